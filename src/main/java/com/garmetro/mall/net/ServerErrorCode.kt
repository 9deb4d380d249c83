/*
 * Turns any request failure into a code and a message for display. Server-side exceptions keep
 * their own values, and device-side failures get one of the negative codes below.
 */
package com.garmetro.mall.net

import com.google.gson.JsonParseException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 把请求中的异常转换成错误码和提示
 */
object ServerErrorCode {
    /** 网络连接失败 */
    const val NETWORK_ERROR = -1

    /** 数据解析失败 */
    const val PARSE_ERROR = -2

    /** 网络连接超时 */
    const val TIMEOUT_ERROR = -4

    /** 其他异常 */
    const val UNKNOWN_ERROR = -5

    /**
     * ServerException 和 NullResponseException 原样返回各自的 code 和 msg（474 由 ToastUtil.showErrorMsg
     * 处理为登录失效）；网络和解析异常返回本地的错误码。
     */
    fun handleThrowable(e: Throwable): Pair<Int, String> {
        // Branch order matters because SocketTimeoutException, ConnectException and
        // UnknownHostException are all IOException subclasses. They must be tested before the
        // general IOException branch, or a timeout would come out as NETWORK_ERROR instead of
        // TIMEOUT_ERROR.
        return when (e) {
            is ServerException -> Pair(e.code, e.msg ?: "")
            is NullResponseException -> Pair(e.code, e.msg)
            is JsonParseException -> Pair(PARSE_ERROR, "数据解析异常")
            is SocketTimeoutException -> Pair(TIMEOUT_ERROR, "网络连接超时")
            is ConnectException, is UnknownHostException -> Pair(NETWORK_ERROR, "网络连接失败")
            is IOException -> Pair(NETWORK_ERROR, "网络异常：${e.message}")
            else -> Pair(UNKNOWN_ERROR, e.message ?: "未知异常")
        }
    }
}
