/*
 * A UserHttpCallback whose success and failure handlers deliberately do nothing.
 */
package com.garmetro.mall.net

open class DefaultHttpCallback<T> : UserHttpCallback<T>() {

    override fun onSuccess(result: T?) {
        //do nothing...
    }

    override fun onFailure(code: Int, msg: String?) {
        //do nothing...
    }
}
