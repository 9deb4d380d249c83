/*
 * Cart confirm-order data with goods grouped per seller in shops; needPay and totalWeight share
 * names with SaveOrderModel's fields.
 */
package com.garmetro.mall.bean.cart

data class ShopCartConfirmOrderModel(
        val bankName: String,
        val certificationStatus: Number,
        val certificationStatusDesc: String,
        val goodsNum: Number,
        val memberName: String,
        val needPay: Number,
        val shops: List<Shop>,
        val totalWeight: Number
)
