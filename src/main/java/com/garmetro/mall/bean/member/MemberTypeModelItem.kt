/*
 * Data class whose equality includes the mutable isCheck flag, not only typeBit.
 */
package com.garmetro.mall.bean.member

data class MemberTypeModelItem(val typeBit:Int,val typeName:String,var isCheck:Boolean = false)
