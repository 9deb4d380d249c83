/*
 * Carries an order's payment details: its amounts, code, id, supported pay type, products and
 * optional credit info.
 */
package com.garmetro.mall.bean.pay

data class OrderPayModel(

	val cashAmount: Number,

	/**
	 * 额度信息
	 */
	val creditInfoVo: CreditInfoVo?,

	val earnestAmount: Number,

	val financeAmount: Number,

	val orderAmount: Number,

	val orderCode: String,

	val orderId: Number,

	/**
	 * 支持付款方式
	 */
	val payType: Number,

	val payTypeDesc: String,

	val products: List<Product>,

	val serviceAmount: Number
)
