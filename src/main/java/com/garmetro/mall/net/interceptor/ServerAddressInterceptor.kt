/*
 * Rewrites the origin of each outgoing request whenever the mall.server system property is set,
 * and leaves the rest of the request as it was.
 */
package com.garmetro.mall.net.interceptor

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 系统属性 mall.server（如 "http://127.0.0.1:8765"）设置时，把每个请求的 scheme、host 和 port
 * 换成它，路径和参数不变；未设置时请求地址不变。每次请求都重新读取。
 */
class ServerAddressInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = System.getProperty(SERVER_PROPERTY)
        if (server.isNullOrEmpty()) return chain.proceed(request)
        // toHttpUrl throws IllegalArgumentException when the value is not a well-formed http or
        // https URL, so a malformed property makes every request fail.
        val target = server.toHttpUrl()
        // The target's port is always applied, and when the property names none, HttpUrl supplies
        // the scheme default, e.g. 80 for http.
        val url = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val SERVER_PROPERTY = "mall.server"
    }
}
