// Stand-in for ViewBindingKTX (com.dylanc.viewbinding), which no registry here serves: only the
// call that the app's base activity and fragment make.
package com.dylanc.viewbinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * ViewBindingKTX's ViewBindingUtil can also bind an existing view and inflate into a parent; only
 * the plain LayoutInflater form is here.
 */
object ViewBindingUtil {

    /**
     * Walks up the owner's class hierarchy to the first generic superclass whose type argument is a
     * ViewBinding class, and inflates that binding through its static inflate(LayoutInflater).
     */
    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB {
        var clazz: Class<*>? = genericOwner.javaClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            return arg.getMethod("inflate", LayoutInflater::class.java)
                                .invoke(null, layoutInflater) as VB
                        } catch (e: InvocationTargetException) {
                            throw e.targetException
                        }
                    }
                }
            }
            clazz = clazz.superclass
        }
        throw IllegalArgumentException("No ViewBinding type argument on ${genericOwner.javaClass.name}")
    }
}
