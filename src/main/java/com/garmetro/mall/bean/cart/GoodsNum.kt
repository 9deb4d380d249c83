/*
 * Pairs a goods id with its buy count for SaveOrderModel's goodsNums list.
 */
package com.garmetro.mall.bean.cart

data class GoodsNum(val buyNum: Number,
                    val goodsId: Number)
