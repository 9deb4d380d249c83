package com.garmetro.mall.bean.industry

import java.io.Serializable

/**
 * 品牌；BreedActivity builds the "全部" entry as Brand(breedId, 0, 1, "全部", false).
 */
data class Brand(
    val breedId: Long = 0,
    val id: Long = 0,
    val industryId: Long = 0,
    val name: String = "",
    var isSelect: Boolean = false
) : Serializable
