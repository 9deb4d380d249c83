/*
 * Immutable record of flat fields, all non-null; price, availableNum, finishNum and unitWeight are
 * Ints, so they hold only whole numbers.
 */
package com.garmetro.mall.bean.home

data class FastBuyAreaBeanItem(
    val addedTime: Int,
    val availableNum: Int,
    val brandId: Int,
    val brandName: String,
    val breedId: Int,
    val breedName: String,
    val deliveryAddress: String,
    val factory: String,
    val finishNum: Int,
    val id: Int,
    val industryId: Int,
    val industryName: String,
    val material: String,
    val memberId: Int,
    val memberName: String,
    val price: Int,
    val spec: String,
    val status: Int,
    val unitWeight: Int,
    val warehouse: String
)
