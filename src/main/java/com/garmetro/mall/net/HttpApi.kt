/*
 * Sends requests through the RxHttp singleton and turns its callbacks into UserHttpCallback calls,
 * so callers see only a data payload or a (code, message) pair. Each verb method builds a request
 * from context, url, params and tag, enqueues it, and attaches an HttpCallback over
 * ServerResponse<T> built with callback.type. onStart, onProgress and onComplete are forwarded
 * after the base call, and onNext unwraps the envelope. Every failure ends in onError and then a
 * single onFailure: a transport error, a response whose isSuccess() is false, or a null response.
 * simpleHttpCallback builds the same adapter without sending anything.
 */
package com.garmetro.mall.net

import android.content.Context

import com.github.belvirel.rxhttp.RxHttp
import com.github.belvirel.rxhttp.callback.HttpCallback

/**
 * Holds no state; each method works only on its arguments and the RxHttp singleton.
 */
object HttpApi {


    /**
     * get请求
     * @param url String
     * @param params Map<String, Any>?
     * @param tag Any?
     * @param callback UserHttpCallback<T>
     */
    fun <T> httpGet(
        context: Context,
        url: String,
        params: Map<String, Any>?,
        tag: Any? = null,
        callback: UserHttpCallback<T>
    ) {
        // params goes to RxHttp as given, including null, which is what MallFragment passes for
        // breedBrands.
        RxHttp.getInstance().get(context)
            .url(url)
            .params(params)
            .tag(tag)
            .enqueue(object :
                HttpCallback<ServerResponse<T>>(callback.type) {
                // The envelope's data reaches onSuccess only when isSuccess() is true, and that
                // data may itself be null, which is why onSuccess takes T?.
                override fun onNext(response: ServerResponse<T>?) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.data)
                        } else {
                            // This calls the override below, not the library's, so a
                            // server-declared failure is reported like a transport error. For
                            // example, a response with code 500 and msg "x" becomes
                            // ServerException(500, "x") and then whatever pair handleThrowable
                            // returns for it.
                            onError(ServerException(response.code, response.msg))
                        }
                    } else {
                        // A null parsed body becomes NullResponseException with code -3 and
                        // follows the same onError path.
                        onError(NullResponseException(-3, "response data is null"))
                    }
                }

                override fun onStart() {
                    super.onStart()
                    // Forwarded after super.onStart() so the library's own start handling runs
                    // first.
                    callback.onStart()
                }

                // super.onError is not called, so an error has no effect here beyond the one
                // onFailure call.
                override fun onError(e: Throwable) {
                    val pair = ServerErrorCode.handleThrowable(e)
                    callback.onFailure(pair.first, pair.second)
                }

                override fun onComplete() {
                    super.onComplete()
                    // MallFragment ends its refresh indicator in onComplete, so this forward is
                    // needed even when nothing else happens on completion.
                    callback.onComplete()
                }

                override fun onProgress(readBytes: Long, totalBytes: Long) {
                    super.onProgress(readBytes, totalBytes)
                    // readBytes and totalBytes are passed on unchanged after the base class has
                    // seen them.
                    callback.onProgress(readBytes, totalBytes)
                }
            })
    }


    /**
     * post请求，application/json
     * @param url String
     * @param params Map<String, Any>?
     * @param tag Any?
     * @param callback UserHttpCallback<T>
     */
    fun <T> httpPost(
        context: Context,
        url: String,
        params: Map<String, Any>?,
        tag: Any? = null,
        callback: UserHttpCallback<T>
    ) {
        // Same callback translation as httpGet; only the RxHttp builder differs.
        RxHttp.getInstance().post(context)
            .url(url)
            .params(params)
            .tag(tag)
            .enqueue(object :
                HttpCallback<ServerResponse<T>>(callback.type) {
                // Success is decided only by the envelope's isSuccess().
                override fun onNext(response: ServerResponse<T>?) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.data)
                        } else {
                            onError(ServerException(response.code, response.msg))
                        }
                    } else {
                        onError(NullResponseException(-3, "response data is null"))
                    }
                }

                override fun onStart() {
                    super.onStart()
                    callback.onStart()
                }

                // Transport errors, and the ServerException and NullResponseException raised in
                // onNext, all arrive here.
                override fun onError(e: Throwable) {
                    val pair = ServerErrorCode.handleThrowable(e)
                    callback.onFailure(pair.first, pair.second)
                }

                override fun onComplete() {
                    super.onComplete()
                    callback.onComplete()
                }

                override fun onProgress(readBytes: Long, totalBytes: Long) {
                    super.onProgress(readBytes, totalBytes)
                    callback.onProgress(readBytes, totalBytes)
                }
            })
    }


    /**
     * post请求，application/x-www-form-urlencoded
     * @param url String
     * @param params Map<String, Any>?
     * @param tag Any?
     * @param callback UserHttpCallback<T>
     */
    fun <T> httpPostForm(
        context: Context,
        url: String,
        params: Map<String, Any>?,
        tag: Any? = null,
        callback: UserHttpCallback<T>
    ) {
        // Apart from the postForm builder this matches httpPost, so any change to response
        // handling has to be repeated in all six verb methods and in simpleHttpCallback.
        RxHttp.getInstance().postForm(context)
            .url(url)
            .params(params)
            .tag(tag)
            .enqueue(object :
                HttpCallback<ServerResponse<T>>(callback.type) {
                override fun onNext(response: ServerResponse<T>?) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.data)
                        } else {
                            onError(ServerException(response.code, response.msg))
                        }
                    } else {
                        onError(NullResponseException(-3, "response data is null"))
                    }
                }

                override fun onStart() {
                    super.onStart()
                    callback.onStart()
                }

                // handleThrowable returns a pair whose first value becomes the code and whose
                // second becomes the message given to onFailure.
                override fun onError(e: Throwable) {
                    val pair = ServerErrorCode.handleThrowable(e)
                    callback.onFailure(pair.first, pair.second)
                }

                override fun onComplete() {
                    super.onComplete()
                    callback.onComplete()
                }

                override fun onProgress(readBytes: Long, totalBytes: Long) {
                    super.onProgress(readBytes, totalBytes)
                    callback.onProgress(readBytes, totalBytes)
                }
            })
    }

    /**
     * put请求
     * @param url String
     * @param params Map<String, Any>?
     * @param tag Any?
     * @param callback UserHttpCallback<T>
     */
    fun <T> httpPut(
        context: Context,
        url: String,
        params: Map<String, Any>?,
        tag: Any? = null,
        callback: UserHttpCallback<T>
    ) {
        // PUT request with the same params and tag handling as the other verbs.
        RxHttp.getInstance().put(context)
            .url(url)
            .params(params)
            .tag(tag)
            .enqueue(object :
                HttpCallback<ServerResponse<T>>(callback.type) {
                override fun onNext(response: ServerResponse<T>?) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.data)
                        } else {
                            // The response's own code and msg are carried into the exception so
                            // onFailure can report them.
                            onError(ServerException(response.code, response.msg))
                        }
                    } else {
                        onError(NullResponseException(-3, "response data is null"))
                    }
                }

                override fun onStart() {
                    super.onStart()
                    callback.onStart()
                }

                override fun onError(e: Throwable) {
                    val pair = ServerErrorCode.handleThrowable(e)
                    callback.onFailure(pair.first, pair.second)
                }

                override fun onComplete() {
                    super.onComplete()
                    callback.onComplete()
                }

                override fun onProgress(readBytes: Long, totalBytes: Long) {
                    super.onProgress(readBytes, totalBytes)
                    callback.onProgress(readBytes, totalBytes)
                }
            })
    }


    /**
     * delete请求
     * @param url String
     * @param params Map<String, Any>?
     * @param callback UserHttpCallback<T>
     */
    fun <T> httpDelete(
        context: Context,
        url: String,
        params: Map<String, Any>?,
        tag: Any? = null,
        callback: UserHttpCallback<T>
    ) {
        // DELETE request; params and tag are handed to RxHttp as with the other verbs.
        RxHttp.getInstance().delete(context)
            .url(url)
            .params(params)
            .tag(tag)
            .enqueue(object :
                HttpCallback<ServerResponse<T>>(callback.type) {
                override fun onNext(response: ServerResponse<T>?) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.data)
                        } else {
                            onError(ServerException(response.code, response.msg))
                        }
                    } else {
                        onError(NullResponseException(-3, "response data is null"))
                    }
                }

                override fun onStart() {
                    super.onStart()
                    callback.onStart()
                }

                override fun onError(e: Throwable) {
                    val pair = ServerErrorCode.handleThrowable(e)
                    // For example, a NullResponseException(-3, ...) reaches onFailure only as the
                    // pair handleThrowable maps it to; the -3 is never passed on directly.
                    callback.onFailure(pair.first, pair.second)
                }

                override fun onComplete() {
                    super.onComplete()
                    callback.onComplete()
                }

                override fun onProgress(readBytes: Long, totalBytes: Long) {
                    super.onProgress(readBytes, totalBytes)
                    callback.onProgress(readBytes, totalBytes)
                }
            })
    }


    /**
     * 文件上传
     * @param url String
     * @param params Map<String, Any>?
     * @param callback UserHttpCallback<T>
     */
    fun <T> httpUpload(
        context: Context,
        url: String,
        params: Map<String, Any>?,
        tag: Any? = null,
        callback: UserHttpCallback<T>
    ) {
        // With the upload builder, onProgress is how a caller follows the transfer: 512 of 2048
        // bytes reaches callback.onProgress as (512, 2048).
        RxHttp.getInstance().upload(context)
            .url(url)
            .params(params)
            .tag(tag)
            .enqueue(object :
                HttpCallback<ServerResponse<T>>(callback.type) {
                override fun onNext(response: ServerResponse<T>?) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            // A successful upload delivers only the envelope's data, as the other
                            // verbs do.
                            callback.onSuccess(response.data)
                        } else {
                            onError(ServerException(response.code, response.msg))
                        }
                    } else {
                        onError(NullResponseException(-3, "response data is null"))
                    }
                }

                override fun onStart() {
                    super.onStart()
                    callback.onStart()
                }

                override fun onError(e: Throwable) {
                    val pair = ServerErrorCode.handleThrowable(e)
                    callback.onFailure(pair.first, pair.second)
                }

                override fun onComplete() {
                    super.onComplete()
                    callback.onComplete()
                }

                override fun onProgress(readBytes: Long, totalBytes: Long) {
                    super.onProgress(readBytes, totalBytes)
                    callback.onProgress(readBytes, totalBytes)
                }
            })
    }


    /**
     * 实现统一的回调方式，处理成功和失败
     * @param callback UserHttpCallback<T>
     * @return HttpCallback<ServerResponse<T>>
     */
    fun <T> simpleHttpCallback(callback: UserHttpCallback<T>): HttpCallback<ServerResponse<T>> {
        // Same translation as the verb methods, but returned without being enqueued so a caller
        // can attach it to a request built elsewhere. The extension form below would compile to a
        // method with the same JVM signature, which is why it gets a different JVM name.
        return object : HttpCallback<ServerResponse<T>>(callback.type) {
            override fun onNext(response: ServerResponse<T>?) {
                if (response != null) {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.data)
                    } else {
                        // This goes through this object's own onError, so it ends in
                        // callback.onFailure.
                        onError(ServerException(response.code, response.msg))
                    }
                } else
                    onError(NullResponseException(-3, "response data is null"))
            }

            override fun onStart() {
                super.onStart()
                callback.onStart()

            }

            override fun onError(e: Throwable) {
                val pair = ServerErrorCode.handleThrowable(e)
                // The only outcome of an error is this one onFailure call.
                callback.onFailure(pair.first, pair.second)

            }

            override fun onComplete() {
                super.onComplete()
                // Forwarded after the base completion, as in the verb methods.
                callback.onComplete()
            }

            override fun onProgress(readBytes: Long, totalBytes: Long) {
                super.onProgress(readBytes, totalBytes)
                // Progress values reach the caller unchanged.
                callback.onProgress(readBytes, totalBytes)
            }


        }
    }

    /**
     * 供 callback.simpleHttpCallback() 这样调用，同 simpleHttpCallback(callback)
     */
    @JvmName("toSimpleHttpCallback")
    fun <T> UserHttpCallback<T>.simpleHttpCallback(): HttpCallback<ServerResponse<T>> = simpleHttpCallback(this)

}
