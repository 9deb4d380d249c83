/*
 * Groups four credit figures as Number fields, so any numeric subtype fits.
 */
package com.garmetro.mall.bean.usercenter

data class MemberCreditInfoRespVo(
        val availableAmount: Number,
        val creditAmount: Number,
        val memberId: Number,
        val usedAmount: Number
)
