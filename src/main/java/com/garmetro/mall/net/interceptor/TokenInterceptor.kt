/*
 * Adds two headers to every request passing through this OkHttp interceptor: Authorization with
 * the token saved in shared preferences, or an empty string when none is stored, and a fixed
 * device type.
 */
package com.garmetro.mall.net.interceptor

import com.blankj.utilcode.util.SPStaticUtils
import com.garmetro.mall.constants.KeyConstants
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = SPStaticUtils.getString(KeyConstants.USER_TOKEN, "")
        val builder = chain.request().newBuilder()
        return chain.proceed(
            builder
                .addHeader("Authorization", token)
                .addHeader("GX-deviceType", "android_mobile")
                .build()
        )
    }

}
