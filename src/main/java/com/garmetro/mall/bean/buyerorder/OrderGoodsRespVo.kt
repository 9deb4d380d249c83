/*
 * Holds one goods line of a buyer's order, with its order-level fields (status, code, seller)
 * stored on the same row so a list can show each line alone.
 */
package com.garmetro.mall.bean.buyerorder

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every parameter has a default, so the class can be built with no arguments. itemType comes from
 * MultiItemEntity; a multi-type list adapter reads it to choose the row layout, and it is var so
 * it can be set after building.
 */
data class OrderGoodsRespVo(
    val amount : Number = 0,
    val brandId : Long = 0,
    val brandName : String = "",
    val breedId : Long = 0,
    val breedName : String = "",
    val deliveryAddress : String = "",
    val factory : String = "",
    val goodsId : Long = 0,
    val goodsUrl : String = "",
    val industryId : Long = 0,
    val industryName : String = "",
    val material : String = "",
    val num : Int = 0,
    var orderId : Long = 0,
    val price : Number = 0,
    var sellerId : Long = 0,
    var sellerName : String = "",
    val spec : String = "",
    val unitWeight : Number = 0,
    val warehouse : String = "",
    val weight : Number = 0,
    var orderStatus: Int = 0,
    var auditFlag: Int = 0,
    var opFlag: Int = 0,
    var orderCode:String = "",
    override var itemType: Int = 0,
) : MultiItemEntity
