/*
 * Builds a parameterized reflection Type, such as a callback's response type. It collects type
 * arguments in the order they are added and passes them with the raw class to Gson's
 * TypeToken.getParameterized.
 */
package com.github.belvirel.rxhttp.typebuilder

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 构造泛型类型，例如 TypeBuilder.newInstance(ServerResponse::class.java).addTypeParam(type).build()
 * 得到 ServerResponse<type>。
 */
class TypeBuilder private constructor(private val rawType: Class<*>) {
    private val typeParams = ArrayList<Type>()

    fun addTypeParam(type: Type): TypeBuilder {
        typeParams.add(type)
        return this
    }

    /**
     * Arguments are applied in the order they were added, so the first addTypeParam fills the raw
     * type's first type parameter.
     */
    fun build(): Type = TypeToken.getParameterized(rawType, *typeParams.toTypedArray()).type

    companion object {
        @JvmStatic
        fun newInstance(rawType: Class<*>): TypeBuilder = TypeBuilder(rawType)
    }
}
