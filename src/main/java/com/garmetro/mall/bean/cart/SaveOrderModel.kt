package com.garmetro.mall.bean.cart

/**
 * 创建订单请求
 */
data class SaveOrderModel(
        val goodsNums: List<GoodsNum>,
        val needPay: Number,  //买家应付金额
        val receive: Receive,
        val totalWeight: Number
)
