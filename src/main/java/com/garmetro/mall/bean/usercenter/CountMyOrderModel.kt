/*
 * Carries three order counts as non-null Ints in one immutable value.
 */
package com.garmetro.mall.bean.usercenter

data class CountMyOrderModel(
    val rejectedNum: Int,
    val tradeingNum: Int,
    val waitConfirmNum: Int
)
