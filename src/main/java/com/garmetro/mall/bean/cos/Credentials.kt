/*
 * Immutable temporary credential triple: session token, secret id and secret key.
 */
package com.garmetro.mall.bean.cos

data class Credentials(
    val sessionToken: String,
    val tmpSecretId: String,
    val tmpSecretKey: String
)
