// Stand-in for the Tencent COS Android SDK's temporary credentials (com.tencent.qcloud.core.auth),
// which no registry here serves. Times are Unix seconds.
package com.tencent.qcloud.core.auth

class SessionQCloudCredentials(
    val secretId: String,
    val secretKey: String,
    val token: String,
    val startTime: Long,
    val expiredTime: Long
) {
    fun isExpired(): Boolean = System.currentTimeMillis() / 1000 >= expiredTime
}
