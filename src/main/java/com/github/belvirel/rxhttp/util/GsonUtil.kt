/*
 * Wraps one shared Gson instance; toJson returns an empty string for null or for objects whose
 * toString is empty.
 */
package com.github.belvirel.rxhttp.util

import android.text.TextUtils
import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtil {
    private val gson = Gson()

    fun toJson(obj: Any?): String {
        return if (obj == null || TextUtils.isEmpty(obj.toString())) "" else gson.toJson(obj)
    }

    fun <T> fromJson(str: String, type: Type): T {
        return gson.fromJson<T>(str, type)
    }
}
