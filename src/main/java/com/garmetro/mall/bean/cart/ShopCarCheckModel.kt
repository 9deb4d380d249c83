/*
 * Cart check result; its certificationStatus is typed Int, unlike the Number in
 * ShopCartConfirmOrderModel.
 */
package com.garmetro.mall.bean.cart

data class ShopCarCheckModel(  val certificationNotice: String ,  //认证说明
                               val certificationStatus: Int ,   //认证状态
                               val hasInventory: Boolean//是否有库存
)
