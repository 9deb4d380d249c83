/*
 * Has the same fields as DefaultOneAddressModel, but no id, and isDefault is typed Int.
 */
package com.garmetro.mall.bean.address

data class SaveLocation(
    val address: String,
    val contactName: String,
    val contactPhone: String,
    val isDefault: Int,
    val regionCode: String,
    val regionName: String
)
