/*
 * Describes one goods line of an order as read-only values: classification, seller, storage and
 * pricing figures, plus orderId and shopCartId identifiers.
 */
package com.garmetro.mall.bean.order

/**
 * The generated equals and hashCode use all twenty-one fields.
 */
data class OrderGoodsRespVo(
    val amount: Int,
    val brandId: Int,
    val brandName: String,
    val breedId: Int,
    val breedName: String,
    val deliveryAddress: String,
    val factory: String,
    val goodsId: Int,
    val industryId: Int,
    val industryName: String,
    val material: String,
    val num: Int,
    val orderId: Int,
    val price: Int,
    val sellerId: Int,
    val sellerName: String,
    val shopCartId: Int,
    val spec: String,
    val unitWeight: Int,
    val warehouse: String,
    val weight: Int
)
