/*
 * Pairs a numeric type bit with a type name as an immutable value.
 */
package com.garmetro.mall.bean.usercenter

data class MemberTypeVo(
    val typeBit: Number,
    val typeName: String
)
