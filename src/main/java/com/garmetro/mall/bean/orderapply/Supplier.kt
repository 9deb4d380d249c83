package com.garmetro.mall.bean.orderapply

/**
 * 供应商详细信息
 */
data class Supplier(
        val companyAddress: String,
        val companyName: String,
        val companyType: Int,
        val contactName: String,
        val contactPhone: String,
        val deliveryType: Int,
        val goodsDetails: List<GoodsDetail>,
        val transportCompany: String,
        val transportType: Int
)
