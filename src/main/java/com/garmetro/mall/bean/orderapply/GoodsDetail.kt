/*
 * One product line of an order apply, holding a product name and its quantity as a string that
 * defaults to "0".
 */
package com.garmetro.mall.bean.orderapply

data class GoodsDetail(
        var num: String = "0",
        var productName: String = ""
)
