/*
 * Mutable data holder pairing an id and type string with a checked flag.
 */
package com.garmetro.mall.bean

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class OrderApplyDialogEntity(var id: Int = 0, var isCheck: Boolean = false, var type: String = "")
