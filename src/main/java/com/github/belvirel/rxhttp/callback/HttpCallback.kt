/*
 * Base for RxHttp callbacks. Every method has an empty default, so subclasses override only what
 * they need. type carries the generic response type that erasure would otherwise hide from the
 * parser.
 */
package com.github.belvirel.rxhttp.callback

import java.lang.reflect.Type

/**
 * 请求回调，全部在主线程调用：onStart → onNext 或 onError → onComplete（失败时也调用）。
 * @param type 响应体解析成的类型
 */
abstract class HttpCallback<T>(val type: Type) {

    open fun onStart() {}

    /**
     * 解析后的响应体；空响应体为 null。
     */
    open fun onNext(response: T?) {}

    /**
     * 网络异常、HTTP 错误码或解析失败。
     */
    open fun onError(e: Throwable) {}

    open fun onComplete() {}

    /**
     * @param readBytes 已读取（或已写出）的字节数
     * @param totalBytes 总字节数，未知时为 -1
     */
    open fun onProgress(readBytes: Long, totalBytes: Long) {}
}
