/*
 * Immutable cart summary: item count, amount due, total weight and shop list.
 */
package com.garmetro.mall.bean.cart

data class ShopCartModel(
    val goodsNum: Number,
    val needPay: Number,
    val shops: List<Shop>,
    val totalWeight: Number
)
