/*
 * Holds one buyer order as plain data, with numeric status and pay codes beside their text, and
 * its goods both listed flat and grouped by seller.
 */
package com.garmetro.mall.bean.buyerorder

/**
 * copy() shares the same mutable lists, so editing one copy's goods also changes the other's.
 */
data class OrderNo(
    val accountId: Long,
    val completeTime : Long,
    val confirmTime: Long,
    val createTime: Long,
    val memberId: Long,
    val memberName: String,
    val num: Int,
    val orderCode: String,
    val orderId: Long,
    val orderGoodsRespVoList: MutableList<OrderGoodsRespVo>,
    val orderSellerRespVoList: MutableList<OrderSellerRespVo>, // 商家和商品信息
    val orderStatus: Int,
    val orderStatusDesc: String,
    val payType: Int,
    val payTypeDesc: String,
    val source: Int,
    val auditFlag: Int,
    val opFlag: Int,
    var amount : Number = 0,
    var note : String,
    val sellerId: Long = 0L
)
