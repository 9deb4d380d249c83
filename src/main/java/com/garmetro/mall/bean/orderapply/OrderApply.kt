/*
 * Mutable order-apply data; every field has a default, so an instance can be created empty and
 * filled in field by field.
 */
package com.garmetro.mall.bean.orderapply

/**
 * The suppliers list holds nested OrderApply objects, and the three lists default to null rather
 * than empty, so readers must check for null.
 */
data class OrderApply(
        var amount: String = "0",
        var companyAddress: String = "",
        var companyName: String = "",
        var companyType: Int = 0,
        var contactName: String = "",
        var contactPhone: String = "",
        var deliveryType: Int = 0,
        var goodsDetails: ArrayList<GoodsDetail>? = null,
        var suppliers: ArrayList<OrderApply>? = null,
        var warehouses: ArrayList<String>? = null,
        var transportCompany: String = "",
        var transportType: Int = 0
)
