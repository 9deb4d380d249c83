package com.garmetro.mall.net

/**
 * 服务端返回的非成功响应，code 和 msg 原样来自服务端
 */
class ServerException(val code: Int, val msg: String?) : Exception(msg)
