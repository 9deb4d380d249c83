/*
 * Groups a seller's goods under its id and name; ShopCartConfirmOrderModel holds a list of these.
 */
package com.garmetro.mall.bean.cart

import com.garmetro.mall.bean.Good

data class Shop(
        val goods: List<Good>,
        val sellerId: Number,
        val sellerName: String
)
