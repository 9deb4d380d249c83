/*
 * Leaf level of the picker tree, with no children of its own; the picker shows its label.
 */
package com.garmetro.mall.bean.address

import com.contrarywind.interfaces.IPickerViewData

data class ChildrenX(
    val id: Int,
    val label: String,
    val value: String
) :IPickerViewData{
    override fun getPickerViewText(): String {
        return label
    }
}
