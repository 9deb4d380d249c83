/*
 * Holds an API reply's code, message and payload; success means the code equals 200.
 */
package com.garmetro.mall.net

import java.io.Serializable

/**
 * Description: 接口返回对象
 */
class ServerResponse<T>(
    val code: Int, val msg: String?,
    val data: T
) : Serializable {
    //是否请求成功
    fun isSuccess(): Boolean = code == STATUS_OK

    companion object {
        const val STATUS_OK = 200
    }

}
