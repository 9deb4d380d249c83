package com.garmetro.mall.bean.bus

/**
 * 登录失效事件（code 474），msg 为服务器返回的提示
 */
data class TokenInvalid(val msg: String?)
