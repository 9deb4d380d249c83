/*
 * Adapts a Retrofit call so that results reach a DefaultCallback on the main thread: onStart, then
 * onSuccess or onError, then onCompleted. A success status with a non-null body counts as success,
 * and anything else becomes an HttpError. Binding adds a lifecycle observer that cancels at the
 * chosen event. cancel sets a flag that every queued callback checks before running. unbind
 * removes the observer after completion or cancel.
 */
package com.obnovia.retrofit

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import retrofit2.Response

/**
 * 包装 retrofit2.Call：回调在主线程执行；绑定生命周期后，到该事件时取消请求且不再回调。
 */
class Call<T>(private val delegate: retrofit2.Call<T>) {

    /**
     * Written by cancel and read on the main thread where each callback runs.
     */
    @Volatile
    private var canceled = false
    private var lifecycle: Lifecycle? = null
    private var observer: LifecycleEventObserver? = null

    /**
     * 到 event 时取消请求，之后不再回调
     */
    fun bindToLifecycle(provider: AndroidLifecycle, event: Lifecycle.Event): Call<T> {
        // Ignores every event except the chosen one; binding to ON_DESTROY, for example, cancels
        // only when the owner is destroyed.
        val observer = LifecycleEventObserver { _, e ->
            if (e == event) cancel()
        }
        this.lifecycle = provider.lifecycle
        this.observer = observer
        provider.lifecycle.addObserver(observer)
        return this
    }

    fun cancel() {
        canceled = true
        delegate.cancel()
        unbind()
    }

    fun enqueue(callback: DefaultCallback<T>) {
        runOnMain { callback.onStart(this) }
        delegate.enqueue(object : retrofit2.Callback<T> {
            override fun onResponse(call: retrofit2.Call<T>, response: Response<T>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    runOnMain {
                        callback.onSuccess(this@Call, body)
                        callback.onCompleted(this@Call, null)
                        unbind()
                    }
                } else {
                    // A 2xx with a null body, such as 204 No Content, becomes HttpError 暂无数据 with
                    // an empty body. A failed status carries the error body text, and string()
                    // reads and closes that body.
                    val error = if (response.isSuccessful) HttpError("暂无数据", "")
                    else HttpError("HTTP ${response.code()} ${response.message()}", response.errorBody()?.string() ?: "")
                    fail(callback, error)
                }
            }

            // A canceled call also lands here, but the canceled flag stops its callbacks.
            override fun onFailure(call: retrofit2.Call<T>, t: Throwable) {
                // 转换器抛出的 HttpError 原样传递，网络异常包装成 HttpError
                fail(callback, t as? HttpError ?: HttpError(t.message ?: "网络异常", t))
            }
        })
    }

    private fun fail(callback: DefaultCallback<T>, error: HttpError) {
        runOnMain {
            callback.onError(this, error)
            callback.onCompleted(this, error)
            unbind()
        }
    }

    /**
     * 在主线程执行；已取消的请求不再回调
     */
    private fun runOnMain(block: () -> Unit) {
        val task = Runnable {
            if (!canceled) {
                block()
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    private fun unbind() {
        val lifecycle = lifecycle ?: return
        val observer = observer ?: return
        // Lifecycle observers must be removed on the main thread, so a call from another thread
        // posts the removal.
        if (Looper.myLooper() == Looper.getMainLooper()) lifecycle.removeObserver(observer)
        else mainHandler.post { lifecycle.removeObserver(observer) }
        // Clearing observer makes a second unbind return early, as when cancel follows completion.
        this.observer = null
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
