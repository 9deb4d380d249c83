/*
 * Holds nine non-null strings, one for each identity or business document attachment, in one
 * immutable value with data-class equality and copy.
 */
package com.garmetro.mall.bean.usercenter

data class AttachmentVo(
        val businessLicense: String,
        val certificateOfLegalRepresentative: String,
        val idCardFront: String,
        val idCardHandHeld: String,
        val idCardObverse: String,
        val legalIdCardFront: String,
        val legalIdCardHandHeld: String,
        val legalIdCardObverse: String,
        val powerOfAttorney: String
)
