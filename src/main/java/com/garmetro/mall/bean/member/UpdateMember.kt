/*
 * Holds a member's editable company, contact, bank and tax details in one data class that
 * implements Java Serializable.
 */
package com.garmetro.mall.bean.member

import java.io.Serializable

/**
 * attachmentVo and memberTypeArr have no defaults, so every constructor call must supply them;
 * other fields default to empty strings or zero times.
 */
data class UpdateMember(
    var attachmentVo: AttachmentVo,
    var bankName: String = "",
    var bankNo: String = "",
    var closingTime: Long = 0,
    var companyAddress: String = "",
    var contactName: String = "",
    var contactPhone: String = "",
    var createDate: String = "",
    var legalName: String = "",
    var memberName: String = "",
    var memberTypeArr: List<Int>,
    var openingTime: Long = 0,
    var regionCode: String = "",
    var regionName: String = "",
    var registeredCapital: String = "",
    var taxNumber: String = ""
) : Serializable
