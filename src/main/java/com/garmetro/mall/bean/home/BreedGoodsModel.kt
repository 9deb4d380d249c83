/*
 * Immutable holder of nullable brand and good lists, plus id, industry id and name.
 */
package com.garmetro.mall.bean.home

import com.garmetro.mall.bean.Good
import com.garmetro.mall.bean.industry.Brand

data class BreedGoodsModel(
        val brandList: List<Brand>?,
        val goods: List<Good>?,
        val id: Number,
        val industryId: Number,
        val name: String
)
