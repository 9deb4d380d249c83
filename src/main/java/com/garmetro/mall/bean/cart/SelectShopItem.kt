/*
 * Same two fields as GoodsNum, but a plain class, so equality compares references.
 */
package com.garmetro.mall.bean.cart

class SelectShopItem (val buyNum: Number,  val goodsId: Number )
