/*
 * Abstract request callback with start, progress, success, failure and completion hooks; each
 * instance also builds a ServerResponse type parameterized by what TypeUtil.getType returns for
 * its runtime class.
 */
package com.garmetro.mall.net

import com.github.belvirel.rxhttp.typebuilder.TypeBuilder
import com.github.belvirel.rxhttp.util.TypeUtil
import java.lang.reflect.Type

/**
 * 带进度、请求状态回调的
 */
abstract class UserHttpCallback<T> {
    val type: Type = TypeBuilder
        .newInstance(
            ServerResponse::class.java
        )
        .addTypeParam(TypeUtil.getType(javaClass))
        .build()

    abstract fun onSuccess(result: T?)
    abstract fun onFailure(code: Int, msg: String?)

    open fun onStart() {}

    /**
     * @param readBytes 当前读取了多少字节
     * @param totalBytes 总字节
     */
    open fun onProgress(readBytes: Long, totalBytes: Long) {}

    open fun onComplete() {}

}
