package com.garmetro.mall.bean.pay

/**
 * 提交订单获得到的模型,用于传入付款
 */
data class DoPayModel(

	/**
	 * 企顺贷产品，有值，否则为0
	 */
	val financingProductId: Long,

	/**
	 * 订单ID，提交订单后返回订单ID
	 */
	val orderId: Long,

	/**
	 * 付款方式(
	 *  0 微信app支付
	 *  1 微信扫码支付
	 *  2 支付宝App支付
	 *  3 在线支付(无)
	 *  4 留抵易
	 *  5 微信小程序支付
	 *  6 额度支付
	 * )
	 */
	val payType: Int

)
