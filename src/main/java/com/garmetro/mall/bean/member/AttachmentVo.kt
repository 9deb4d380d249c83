/*
 * Holds one string per attachment document kind. Every field has a default, so the class can be
 * built with no arguments, and Serializable lets the whole object go through Java serialization.
 */
package com.garmetro.mall.bean.member

import java.io.Serializable

data class AttachmentVo(

    var businessLicense: String = "",
    var certificateOfLegalRepresentative: String = "",
    var idCardFront: String = "",
    var idCardHandHeld: String = "",
    var idCardObverse: String = "",

    var legalIdCardFront: String = "",
    var legalIdCardHandHeld: String = "",
    var legalIdCardObverse: String = "",

    var powerOfAttorney: String = "",

    ) : Serializable
