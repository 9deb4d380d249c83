/*
 * Immutable holder pairing a list of ArticleList items with numeric page position, size and
 * navigation fields and first, last, previous and next flags.
 */
package com.garmetro.mall.bean.find

/**
 * Counts are typed as Number, so callers must convert with toInt() or toLong() before doing
 * arithmetic or comparisons.
 */
data class ArticleModel(
    val endRow: Number,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val list: List<ArticleList>,
    val navigateFirstPage: Number,
    val navigateLastPage: Number,
    val navigatePages: Number,
    val navigatepageNums: List<Any>,
    val nextPage: Number,
    val pageNum: Number,
    val pageSize: Number,
    val pages: Number,
    val prePage: Number,
    val size: Number,
    val startRow: Number,
    val total: Number
)
