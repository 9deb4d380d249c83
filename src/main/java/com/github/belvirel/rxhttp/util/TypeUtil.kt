/*
 * Returns the first generic type argument of a class's direct superclass, or the class itself when
 * that superclass is not parameterized.
 */
package com.github.belvirel.rxhttp.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object TypeUtil {
    fun getType(subclass: Class<*>): Type {
        val superClass = subclass.genericSuperclass
        return if (superClass is Class<*>) {
            subclass
        } else (superClass as ParameterizedType).actualTypeArguments[0]
    }
}
