/*
 * One financing option; only isSelect is mutable, and it defaults to false.
 */
package com.garmetro.mall.bean.pay

data class Product(

	val amount: Number,

	val financingProductId: Number,

	val productName: String,

	val ratio: Number,

	val repayType: Number,

	val repayTypeDesc: String,

	var isSelect : Boolean = false
)
