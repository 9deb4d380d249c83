package com.garmetro.mall.bean.industry

import com.garmetro.mall.bean.Good

/**
 * 品类商品分页
 */
data class IndustryShopModel(
    val pageNum: Int = 1,
    val list: List<Good> = listOf(),
    val hasNextPage: Boolean = false
)
