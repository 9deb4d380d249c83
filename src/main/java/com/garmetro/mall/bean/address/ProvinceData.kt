/*
 * Parses into a tree in which each entry's children hold the next level down, and gives the picker
 * its label through IPickerViewData.
 */
package com.garmetro.mall.bean.address

import com.contrarywind.interfaces.IPickerViewData

/**
 * One entry of assets/region.json at any level (province, city, district); the picker shows label.
 */
data class ProvinceData(
    val label: String = "",
    val value: String = "",
    val children: List<ProvinceData>? = null
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return label
    }
}
