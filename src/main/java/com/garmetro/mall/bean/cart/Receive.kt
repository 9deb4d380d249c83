package com.garmetro.mall.bean.cart

/**
 * 收货人
 */
data class Receive(
        val address: String,

        val contactName: String,
        val contactPhone: String,
        val id: Number,
        val isDefault: Number,
        val regionCode: String,
        val regionName: String
)
