/*
 * Holds a code, a message and a numeric data value; only data can be reassigned.
 */
package com.garmetro.mall.bean

import androidx.annotation.Keep

@Keep
data class BaseModel(
    val code: Int,
    var data: Number,
    val msg: String
)
