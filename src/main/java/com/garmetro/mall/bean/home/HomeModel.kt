/*
 * Immutable pairing of a non-null Good list with BreedGoodsModel entries.
 */
package com.garmetro.mall.bean.home

import com.garmetro.mall.bean.Good

data class HomeModel(
    val fastBuyAreaGoods: List<Good>,
    val breedGoods: List<BreedGoodsModel>
)
