/*
 * Uploads a local file to a Tencent COS bucket on a background coroutine, using the temporary
 * session credentials and location carried in a TXCosItem, and reports the outcome through
 * UploadListener. On success it also records the returned access URL in the shared map, against a
 * storage path. That path comes either from stripping orgUrl out of the URL or from path plus
 * fileName. Callbacks run on the coroutine's thread, not on the caller's.
 */
package com.garmetro.mall.utils

import android.content.Context
import android.text.TextUtils
import com.garmetro.mall.bean.cos.TXCosItem
import com.tencent.cos.xml.ktx.cosBucket
import com.tencent.cos.xml.ktx.cosObject
import com.tencent.cos.xml.ktx.cosService
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.Collections

object TXCosHelper {

    // 访问地址 -> 存储路径
    val map: MutableMap<String,String> = Collections.synchronizedMap(LinkedHashMap())

    interface UploadListener{

        // domain receives the response's orgUrl unchanged and may be null.
        fun onSuccess(remoteUrl:String,domain:String?)

        // Every failure path in uploadFile passes null here.
        fun onFailed(errorMsg:String?)

    }

    fun uploadFile(context: Context, file: File, fileName:String, listener: UploadListener, response:TXCosItem){
        GlobalScope.launch {
            // 创建 CosXmlService 和 COSObject 对象
            val tmpSecretId = response.credentials.tmpSecretId
            val tmpSecretKey = response.credentials.tmpSecretKey
            val sessionToken = response.credentials.sessionToken
            val startTime = response.startTime
            val expiredTime = response.expiredTime
            val regionName = response.regionName
            val bucketName = response.bucketName
            val path = response.path
            val orgUrl = response.orgUrl
            // orgUrl is deliberately not checked, since it is optional; any other missing field
            // fails the upload before a service is built.
            if(tmpSecretId == null || tmpSecretKey == null || sessionToken == null || startTime == null || expiredTime == null || regionName == null || bucketName == null || path == null){
                listener.onFailed(null)
                return@launch
            }

            val cosXmlService = cosService(context) {
                configuration {
                    setRegion(regionName)
                    isHttps(true)
                }
                credentialProvider {
                    lifecycleCredentialProvider {
                        SessionQCloudCredentials(
                            tmpSecretId,
                            tmpSecretKey,
                            sessionToken,
                            startTime,
                            expiredTime
                        )
                    }
                }
            }

            val cosObj = cosObject {
                setBucket(cosBucket {
                    setService(cosXmlService)
                    setName(bucketName)
                })
                // Plain concatenation adds no separator, so path must end with "/" if one is
                // wanted: path "img/" and fileName "a.jpg" give key "img/a.jpg".
                setKey(path+fileName)
            }

            try {
                // Any exception thrown while uploading is caught below and reported as
                // onFailed(null).
                val result: CosXmlResult = cosObj.upload(file)
                // 上传成功后访问到的 COS 资源的 URL
                val accessUrl = result.accessUrl
                if(!TextUtils.isEmpty(accessUrl)){
                    // The listener is told before the map is updated, so it may not yet see this
                    // entry in map.
                    listener.onSuccess(accessUrl,orgUrl)

                    if(orgUrl!=null){
                        // replace removes every occurrence of orgUrl, so an access URL of orgUrl +
                        // "/img/a.jpg" maps to "/img/a.jpg".
                        map.put(accessUrl,accessUrl.replace(orgUrl,""))
                    }else{
                        // Without orgUrl the path is rebuilt with a leading slash, e.g.
                        // "/img/a.jpg".
                        map.put(accessUrl,"/$path$fileName")
                    }
                }else{
                    listener.onFailed(null)
                }

            } catch (e: Exception) {
                // The exception's message is not passed on; it is only printed.
                listener.onFailed(null)
                e.printStackTrace()
            }
        }
    }

}
