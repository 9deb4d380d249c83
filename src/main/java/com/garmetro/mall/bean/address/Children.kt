/*
 * Middle level of a nested picker tree: it holds ChildrenX entries, and the picker shows its
 * label.
 */
package com.garmetro.mall.bean.address

import com.contrarywind.interfaces.IPickerViewData

data class Children(
    val children: List<ChildrenX>,
    val id: Int,
    val label: String,
    val value: String
) :IPickerViewData{
    override fun getPickerViewText(): String {
        return label
    }
}
