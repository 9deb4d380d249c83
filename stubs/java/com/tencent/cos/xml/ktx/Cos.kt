// Stand-in for the Tencent COS Android SDK's Kotlin DSL (com.tencent.cos.xml.ktx), which no
// registry here serves: cosService / cosBucket / cosObject and a suspend upload, as TXCosHelper
// calls them. The upload PUTs the file's bytes to "<mall.server>/cos/<bucket>/<key>" when the
// system property mall.server is set (the shop server stand-in keeps them and serves GET on the
// same path), else to "http(s)://<bucket>.cos.<region>.myqcloud.com/<key>"; the access URL is the
// upload URL.
package com.tencent.cos.xml.ktx

import android.content.Context
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * context is unused here, unlike the SDK, whose service needs an Android context.
 */
fun cosService(context: Context, init: COSServiceBuilder.() -> Unit): COSService =
    COSServiceBuilder().apply(init).build()

fun cosBucket(init: COSBucket.() -> Unit): COSBucket = COSBucket().apply(init)

fun cosObject(init: COSObject.() -> Unit): COSObject = COSObject().apply(init)

class COSConfiguration {
    internal var regionName = ""
    internal var useHttps = true

    fun setRegion(region: String) {
        regionName = region
    }

    fun isHttps(https: Boolean) {
        useHttps = https
    }
}

/** Hands out the credentials each time an upload needs them. */
class CredentialProvider(internal val fetch: () -> SessionQCloudCredentials)

class COSServiceBuilder {
    private val config = COSConfiguration()
    private var provider: CredentialProvider? = null

    fun configuration(init: COSConfiguration.() -> Unit) {
        config.init()
    }

    fun credentialProvider(init: COSServiceBuilder.() -> CredentialProvider) {
        provider = init()
    }

    fun lifecycleCredentialProvider(fetch: () -> SessionQCloudCredentials) = CredentialProvider(fetch)

    internal fun build() = COSService(config, provider ?: throw IllegalStateException("credentialProvider not set"))
}

class COSService internal constructor(
    internal val config: COSConfiguration,
    internal val provider: CredentialProvider
) {
    internal val client = OkHttpClient()
}

class COSBucket {
    internal lateinit var cosService: COSService
    internal lateinit var bucketName: String

    fun setService(service: COSService) {
        cosService = service
    }

    fun setName(name: String) {
        bucketName = name
    }
}

class COSObject {
    private lateinit var cosBucket: COSBucket
    private lateinit var objectKey: String

    fun setBucket(bucket: COSBucket) {
        cosBucket = bucket
    }

    fun setKey(key: String) {
        objectKey = key
    }

    /** Stores the file under this object's key; throws on a missing file, expired credentials or a failed PUT. */
    suspend fun upload(file: File): CosXmlResult = withContext(Dispatchers.IO) {
        val service = cosBucket.cosService
        if (!file.isFile) throw FileNotFoundException(file.path)
        // The credentials are only checked for expiry: the PUT below carries no signature or
        // session token, which COS needs for any write unless the bucket allows anonymous writes.
        val credentials = service.provider.fetch()
        if (credentials.isExpired()) throw IOException("COS credentials expired at ${credentials.expiredTime}")

        val server = System.getProperty("mall.server")
        val key = objectKey.removePrefix("/")
        val url = if (!server.isNullOrEmpty()) {
            "${server.trimEnd('/')}/cos/${cosBucket.bucketName}/$key"
        } else {
            val scheme = if (service.config.useHttps) "https" else "http"
            "$scheme://${cosBucket.bucketName}.cos.${service.config.regionName}.myqcloud.com/$key"
        }
        val type = (URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream").toMediaTypeOrNull()
        val request = Request.Builder().url(url).put(file.asRequestBody(type)).build()
        service.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("COS upload failed: HTTP ${response.code} for $url")
        }
        CosXmlResult(url)
    }
}
