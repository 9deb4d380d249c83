/*
 * Top level of the picker tree: it holds Children entries, and the picker shows its label.
 */
package com.garmetro.mall.bean.address

import com.contrarywind.interfaces.IPickerViewData

data class ProvinceItemItem(
    val children: List<Children>,
    val id: Int,
    val label: String,
    val value: String
) :IPickerViewData{
    override fun getPickerViewText(): String {
        return label

    }
}
