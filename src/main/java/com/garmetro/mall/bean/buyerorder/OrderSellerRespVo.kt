/*
 * Groups one seller's goods, as held in the per-seller list of OrderNo.
 */
package com.garmetro.mall.bean.buyerorder

data class OrderSellerRespVo(
    val orderGoodsRespVoList : MutableList<OrderGoodsRespVo>, // 商品
    val sellerId: Long, // 商家ID
    val sellerName: String, // 商家名称
)
