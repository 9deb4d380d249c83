package com.garmetro.mall.bean.industry

import java.io.Serializable

/**
 * 品类及其品牌；passed whole to BreedActivity, so it and its brands are Serializable.
 */
data class BreedModel(
    val id: Long = 0,
    val name: String = "",
    val brandList: List<Brand> = listOf(),
    var isSelect: Boolean = false
) : Serializable
