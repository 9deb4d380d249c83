/*
 * One address with contact and region details; isDefault and id are typed as Number.
 */
package com.garmetro.mall.bean.address

data class DefaultOneAddressModel(
    val address: String,
    val contactName: String,
    val contactPhone: String,
    val isDefault: Number,
    val regionCode: String,
    val regionName: String,
    val id:Number
)
