/*
 * Holds one member's company, legal, contact, bank, tax, region and attachment details as an
 * immutable value with field-wise equality.
 */
package com.garmetro.mall.bean.usercenter

data class MemberInfoVo(
    val attachmentVo: AttachmentVo,
    val bankName: String,
    val bankNo: String,
    val closingTime: Number,
    val companyAddress: String,
    val contactName: String,
    val contactPhone: String,
    val createDate: String,
    val legalName: String,
    val memberId: Number,
    val memberTypeArr: List<Any>,
    val openingTime: Number,
    val regionCode: String,
    val regionName: String,
    val registeredCapital: String,
    val taxNumber: String
)
