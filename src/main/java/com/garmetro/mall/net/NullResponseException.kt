package com.garmetro.mall.net

/**
 * 响应体为空
 */
class NullResponseException(val code: Int, val msg: String) : Exception(msg)
