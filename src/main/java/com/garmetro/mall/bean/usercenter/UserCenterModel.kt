/*
 * Holds one member's user-center profile as a single immutable value: numeric status codes each
 * paired with a display description, nested credit and member info, a list of member types, and
 * registration details.
 */
package com.garmetro.mall.bean.usercenter

/**
 * Every property is a non-null val, so each must be given at construction. The data-class equals
 * compares Number fields by their boxed type, so Int 1 and Long 1 differ.
 */
data class UserCenterModel (
        val certificationStatus                    : Number,
        val certificationStatusDesc    : String,
        val creditApplyStatus                    : Number,
        val creditApplyStatusDesc                    : String,
        val creditStatus                    : Number,
        val creditStatusDesc                : String,
        val entryStatus           : Number,
        val entryStatusDesc                       : String,
        val memberCreditInfoRespVo                        : MemberCreditInfoRespVo,
        val memberInfoVo                        : MemberInfoVo,
        val memberName                             : String,
        val memberType                       : Number,
        val memberTypeDesc                        : String,
        val memberTypeVoList                        : List<MemberTypeVo>,
        val mobile                             : String,
        val registerSource                        : Number,
        val registerTime                        : Number,
        /** 用户名*/
        val userName                             : String
)
