/*
 * Holds one record of plain values, pairing several numeric ids and a status code with their
 * display text.
 */
package com.garmetro.mall.bean.fastbuy

/**
 * As a data class, equality, hashCode and copy cover all 22 properties, and no property accepts
 * null.
 */
data class Data(
    val addedTime: Int,
    val availableNum: Int,
    val brandId: Int,
    val brandName: String,
    val breedId: Int,
    val breedName: String,
    val deliveryAddress: String,
    val factory: String,
    val finishNum: Int,
    val goodsUrl: String,
    val id: Int,
    val industryId: Int,
    val industryName: String,
    val material: String,
    val memberId: Int,
    val memberName: String,
    val price: Int,
    val spec: String,
    val status: Int,
    val statusDesc: String,
    val unitWeight: Int,
    val warehouse: String
)
