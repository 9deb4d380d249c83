package com.garmetro.mall.net.retrofit

/**
 * 服务端响应的 code 和 msg
 */
class Tip(val code: Int, val message: String)
