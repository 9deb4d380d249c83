package com.obnovia.retrofit

/**
 * 请求失败：服务端返回非 200 的 code、HTTP 错误或网络异常。
 * @param msg 提示信息，也可以通过 message 读取
 * @param body 失败时的数据，如 Tip、原始 JSON 或异常
 */
class HttpError(val msg: String, val body: Any) : RuntimeException(msg)
