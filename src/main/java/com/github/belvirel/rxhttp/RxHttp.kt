/*
 * Builds and runs OkHttp requests through one shared client and delivers parsed results to an
 * HttpCallback on the main thread. A method call returns an HttpRequest, the caller sets url,
 * params and tag on it, and enqueue does the rest. enqueue builds a body suited to the method,
 * sends the request, reads the response with progress reports and parses it into callback.type.
 * Every outcome ends in onComplete after either onNext or onError. No callback runs once the
 * context is a destroyed Activity.
 */
package com.github.belvirel.rxhttp

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garmetro.mall.net.interceptor.ServerAddressInterceptor
import com.garmetro.mall.net.interceptor.TokenInterceptor
import com.github.belvirel.rxhttp.callback.HttpCallback
import com.github.belvirel.rxhttp.util.GsonUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import java.io.File
import java.io.IOException

/**
 * 网络请求入口：RxHttp.getInstance().get(context).url(url).params(map).tag(tag).enqueue(callback)
 */
class RxHttp private constructor() {

    /**
     * Interceptors run in the order they are added, so TokenInterceptor gets the request with its
     * URL as built. ServerAddressInterceptor changes the origin only after that.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(TokenInterceptor())
        .addInterceptor(ServerAddressInterceptor())
        .build()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * get请求，参数拼在url上
     */
    fun get(context: Context) = HttpRequest(context, Method.GET)

    /**
     * post请求，application/json
     */
    fun post(context: Context) = HttpRequest(context, Method.POST)

    /**
     * post请求，application/x-www-form-urlencoded
     */
    fun postForm(context: Context) = HttpRequest(context, Method.POST_FORM)

    /**
     * put请求，application/json
     */
    fun put(context: Context) = HttpRequest(context, Method.PUT)

    /**
     * delete请求，application/json
     */
    fun delete(context: Context) = HttpRequest(context, Method.DELETE)

    /**
     * 文件上传，multipart/form-data；File 类型的参数作为文件，其余作为表单字段
     */
    fun upload(context: Context) = HttpRequest(context, Method.UPLOAD)

    enum class Method { GET, POST, POST_FORM, PUT, DELETE, UPLOAD }

    /**
     * A new instance has an empty url until url() is called. enqueue without it fails while
     * building the request and reports through onError.
     */
    inner class HttpRequest internal constructor(private val context: Context, private val method: Method) {
        private var url = ""
        private var params: Map<String, Any>? = null
        private var tag: Any? = null

        fun url(url: String): HttpRequest {
            this.url = url
            return this
        }

        fun params(params: Map<String, Any>?): HttpRequest {
            this.params = params
            return this
        }

        fun tag(tag: Any?): HttpRequest {
            this.tag = tag
            return this
        }

        /**
         * onStart is scheduled before the request is built, so even an invalid url gives onStart,
         * onError, onComplete. Posts to one handler run in order, so this order holds off the main
         * thread too.
         */
        fun <T> enqueue(callback: HttpCallback<T>) {
            runOnMain { callback.onStart() }
            val request = try {
                // The upload progress lambda is called on OkHttp's writing thread, so each report
                // is moved to the main thread.
                buildRequest { read, total -> runOnMain { callback.onProgress(read, total) } }
            } catch (e: Exception) {
                // 非法的url等
                runOnMain {
                    callback.onError(e)
                    callback.onComplete()
                }
                return
            }
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    runOnMain {
                        callback.onError(e)
                        callback.onComplete()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response on both the parsing path and the throwing path.
                    val result: T? = try {
                        response.use {
                            // A non-2xx status is thrown as an IOException so it reaches onError
                            // like a network failure. For example, a 404 gives a message starting
                            // with HTTP 404.
                            if (!it.isSuccessful) throw IOException("HTTP ${it.code} ${it.message}")
                            // Download progress goes to the same onProgress as upload progress,
                            // with readBody's byte counts.
                            GsonUtil.fromJson<T>(readBody(it) { read, total -> runOnMain { callback.onProgress(read, total) } }, callback.type)
                        }
                    } catch (e: Exception) {
                        runOnMain {
                            callback.onError(e)
                            callback.onComplete()
                        }
                        return
                    }
                    runOnMain {
                        callback.onNext(result)
                        callback.onComplete()
                    }
                }
            })
        }

        private fun buildRequest(progress: (Long, Long) -> Unit): Request {
            val builder = Request.Builder().tag(tag)
            val params = params
            // GET returns early with params as query parameters. Every other branch falls through
            // and sets the url as given at the end.
            when (method) {
                Method.GET -> {
                    val urlBuilder = url.toHttpUrl().newBuilder()
                    // Each value is sent as its toString, so a list such as listOf(1, 2) becomes
                    // [1, 2], and addQueryParameter percent-encodes it.
                    params?.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value.toString()) }
                    return builder.url(urlBuilder.build()).get().build()
                }
                Method.POST -> builder.post(ProgressRequestBody(jsonBody(params), progress))
                Method.PUT -> builder.put(ProgressRequestBody(jsonBody(params), progress))
                Method.DELETE -> builder.delete(ProgressRequestBody(jsonBody(params), progress))
                Method.POST_FORM -> {
                    val form = FormBody.Builder()
                    params?.forEach { (key, value) -> form.add(key, value.toString()) }
                    builder.post(ProgressRequestBody(form.build(), progress))
                }
                Method.UPLOAD -> {
                    val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
                    params?.forEach { (key, value) ->
                        if (value is File) {
                            // A File value becomes a file part named after the file, and its bytes
                            // are read only when the body is written.
                            multipart.addFormDataPart(key, value.name, value.asRequestBody(STREAM))
                        } else {
                            multipart.addFormDataPart(key, value.toString())
                        }
                    }
                    builder.post(ProgressRequestBody(multipart.build(), progress))
                }
            }
            // The url is parsed here for non-GET methods, so an invalid url throws and enqueue
            // reports it through onError.
            return builder.url(url).build()
        }

        /**
         * 回调都在主线程执行；已在主线程时直接执行；context 是已销毁的 Activity 时不再回调
         */
        private fun runOnMain(block: () -> Unit) {
            // The check happens when the block runs, not when it is posted, so a callback queued
            // before the Activity is destroyed is dropped. A context that is not an Activity
            // always runs the block.
            val run = { if ((context as? Activity)?.isDestroyed != true) block() }
            // On the main thread the block runs at once, so callbacks made there keep their call
            // order.
            if (Looper.myLooper() == Looper.getMainLooper()) run() else mainHandler.post(run)
        }
    }

    private fun jsonBody(params: Map<String, Any>?): RequestBody = GsonUtil.toJson(params).toRequestBody(JSON)

    /**
     * 读取响应体，边读边报告进度
     */
    private fun readBody(response: Response, progress: (Long, Long) -> Unit): String {
        // A response without a body reads as an empty string and reports no progress.
        val body = response.body ?: return ""
        // The value is -1 when the length is unknown, and it is passed to onProgress as
        // totalBytes.
        val total = body.contentLength()
        val buffer = Buffer()
        var read = 0L
        val source = body.source()
        while (true) {
            // Reads up to 8192 bytes per step. For example, a 20000-byte body read in full steps
            // reports 8192, 16384 and then 20000.
            val count = source.read(buffer, 8192)
            if (count == -1L) break
            read += count
            progress(read, total)
        }
        // Decodes with the charset from Content-Type, or UTF-8 when none is given.
        return buffer.readString(body.contentType()?.charset() ?: Charsets.UTF_8)
    }

    /**
     * 写出请求体时报告进度
     */
    private class ProgressRequestBody(
        private val body: RequestBody,
        private val progress: (Long, Long) -> Unit
    ) : RequestBody() {
        override fun contentType() = body.contentType()

        override fun contentLength() = body.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            // Counts bytes as they pass from the buffered wrapper to the real sink, so reports
            // come per flushed segment rather than per write of the inner body.
            val countingSink = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    progress(written, total)
                }
            }.buffer()
            body.writeTo(countingSink)
            // flush pushes the last partial segment through write. Without it those bytes would
            // stay buffered, never reach the sink, and the final report would fall short of total.
            countingSink.flush()
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val STREAM = "application/octet-stream".toMediaType()

        /**
         * Created on the first getInstance, and every caller shares one client and its connection
         * pool.
         */
        private val INSTANCE by lazy { RxHttp() }

        @JvmStatic
        fun getInstance(): RxHttp = INSTANCE
    }
}
