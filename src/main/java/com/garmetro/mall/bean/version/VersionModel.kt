package com.garmetro.mall.bean.version

/**
 * 版本实体
 */
data class VersionModel(
    val isForce: Boolean = false, val message: String = "",
    val newest: Boolean = true, val url: String = "",
    val version: String = ""
)
