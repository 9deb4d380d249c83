// Stand-in for the Tencent COS Android SDK's upload result (com.tencent.cos.xml.model), which no
// registry here serves: the URL the stored object is read back from.
package com.tencent.cos.xml.model

/**
 * The SDK's result also carries httpCode, httpMessage and headers; only accessUrl is kept here.
 */
class CosXmlResult(val accessUrl: String)
