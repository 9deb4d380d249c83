package com.garmetro.mall.bean.find

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Describe:发现-->文章
 */
data class ArticleList(
        val author: String,
        val content: String,
        val id: Number,
        val images: List<String>,
        val platformType: Number,
        val showTime: Number,
        val summary: String,
        val title: String,
        val topStatus: Number,
        val type: Number,
        override var itemType: Int
) : MultiItemEntity, Serializable
