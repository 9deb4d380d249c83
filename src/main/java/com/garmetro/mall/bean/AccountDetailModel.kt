/*
 * Immutable account record; @Keep stops code shrinking from renaming or removing it.
 */
package com.garmetro.mall.bean

import androidx.annotation.Keep

@Keep
data class AccountDetailModel(
    val id: Int,
    val memberId: Int,
    val memberName: String,
    val name: String,
    val phone: String
)
