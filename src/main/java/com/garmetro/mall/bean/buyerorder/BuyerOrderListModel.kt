package com.garmetro.mall.bean.buyerorder

/**
 * 订单分页（买家和卖家订单列表共用）
 */
data class BuyerOrderListModel(
    val pageNum: Int = 1,
    val hasNextPage: Boolean = false,
    val list: List<OrderNo> = listOf()
)
