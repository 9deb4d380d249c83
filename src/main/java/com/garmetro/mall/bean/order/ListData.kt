/*
 * Holds one order record as read-only values, nesting its goods lines as OrderGoodsRespVo entries
 * and its log entries as OrderLogRespVo items.
 */
package com.garmetro.mall.bean.order

/**
 * The generated equality compares every field, including both nested lists.
 */
data class ListData(
    val accountId: Int,
    val amount: Int,
    val auditFlag: Int,
    val completeTime: Int,
    val confirmTime: Int,
    val memberId: Int,
    val memberName: String,
    val num: Int,
    val opFlag: Int,
    val orderCode: String,
    val orderGoodsRespVoList: List<OrderGoodsRespVo>,
    val orderId: Int,
    val orderLogRespVoList: List<OrderLogRespVo>,
    val orderStatus: Int,
    val orderStatusDesc: String,
    val payType: Int,
    val payTypeDesc: String,
    val sellerId: Int,
    val source: Int
)
