/*
 * Wraps a LifecycleOwner's Lifecycle so that Call.bindToLifecycle can observe it. The factory is
 * the only way to construct one.
 */
package com.obnovia.retrofit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Activity 或 Fragment 的生命周期，供 Call.bindToLifecycle 使用
 */
class AndroidLifecycle private constructor(val lifecycle: Lifecycle) {

    companion object {
        @JvmStatic
        fun createLifecycleProvider(owner: LifecycleOwner): AndroidLifecycle = AndroidLifecycle(owner.lifecycle)
    }
}
