/*
 * Immutable storage record grouping bucket, region, path and URL with temporary Credentials and
 * validity times.
 */
package com.garmetro.mall.bean.cos

data class TXCosItem(
    val bucketName: String,
    val credentials: Credentials,
    val expiration: String,
    val expiredTime: Long,
    val orgUrl: String,
    val path: String,
    val regionName: String,
    val requestId: String,
    val startTime: Long
)
