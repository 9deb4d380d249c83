/*
 * Builds one lazily created Retrofit instance and creates API interfaces from it. The instance
 * uses the app base URL, the token and server-address interceptors, the project's Gson converter
 * and an adapter for this package's Call. Interface methods that return Call<X> go through
 * CallAdapterFactory, and other return types fall to Retrofit's built-in adapters.
 */
package com.obnovia.retrofit

import com.garmetro.mall.net.ApiConstants
import com.garmetro.mall.net.interceptor.ServerAddressInterceptor
import com.garmetro.mall.net.interceptor.TokenInterceptor
import com.garmetro.mall.net.retrofit.converter.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 创建接口实例：RetrofitFactory.create(ArrayApi::class.java)
 */
object RetrofitFactory {

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ApiConstants.appDomain)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(TokenInterceptor())
                    .addInterceptor(ServerAddressInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory)
            .build()
    }

    @JvmStatic
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    /**
     * 接口方法返回 com.obnovia.retrofit.Call
     */
    private object CallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null lets Retrofit try its other adapters for every return type except
            // Call.
            if (getRawType(returnType) != Call::class.java) return null
            // For Call<out Foo> this gives Foo, which the converter parses the body into. A raw
            // Call with no type argument fails this cast.
            val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any, Call<Any>> {
                override fun responseType(): Type = responseType

                // Wraps the Retrofit call without starting it, so nothing is sent until enqueue.
                override fun adapt(call: retrofit2.Call<Any>): Call<Any> = Call(call)
            }
        }
    }
}
