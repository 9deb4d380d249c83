/*
 * Supplies Gson-based converters to Retrofit for both request and response bodies, and declines
 * File types so that another registered factory can handle them.
 */
package com.garmetro.mall.net.retrofit.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.File
import java.lang.reflect.Type

class GsonConverterFactory private constructor(
    //Gson对象
    private val gson: Gson
) : Converter.Factory() {
    //服务端到客户端
    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null makes Retrofit try the next factory, so only File is left to others,
        // while every other response type goes through the code-checking converter.
        if (type == File::class.java) return null
        // Any is only the erased type parameter; the converter parses into the type that is passed
        // to it.
        return GsonResponseBodyConverter<Any>(gson, type)
    }

    //客户端到服务端
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (type == File::class.java) return null
        //使用Gson的TypeAdapter
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter(gson, adapter)
    }

    companion object {
        /**
         * JvmOverloads gives Java callers a create() with no arguments that uses a default Gson,
         * while an explicit null is rejected below.
         */
        @JvmOverloads
        fun create(gson: Gson? = Gson()): GsonConverterFactory {
            if (gson == null) throw NullPointerException("gson == null")
            return GsonConverterFactory(gson)
        }
    }
}
