/*
 * Carries credit-line data: available amount, member name and activation flag.
 */
package com.garmetro.mall.bean.pay

data class CreditInfoVo(

	/**
	 * 额度
	 */
	val availableAmount: Number,

	/**
	 * 用户名
	 */
	val memberName: String,

	/**
	 * 额度激活状态.true激活,false未激活
	 */
	val isValid : Boolean

)
