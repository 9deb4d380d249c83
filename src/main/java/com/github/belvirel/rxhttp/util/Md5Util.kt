/*
 * Computes lowercase hex MD5 digests, either of a string's UTF-8 bytes through Okio or of a file's
 * contents streamed in chunks.
 */
package com.github.belvirel.rxhttp.util

import java.io.File
import java.security.MessageDigest
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import okio.buffer
import okio.source

object Md5Util {
    fun getMD5(str: String): String {
        return str.encodeUtf8().md5().hex()
    }

    fun getMD5(file: File?): String? {
        if (file != null && file.exists()) {
            val messageDigest = MessageDigest.getInstance("MD5")
            file.source().buffer().use { source ->
                val bufferSize = 1024
                val buffer = ByteArray(bufferSize)
                // Reads up to 1024 bytes per pass until read returns -1, so the file is never held
                // whole in memory.
                while (true) {
                    val read = source.read(buffer, 0, bufferSize)
                    if (read == -1) {
                        break
                    }
                    messageDigest.update(buffer, 0, read)
                }
            }
            return messageDigest.digest().toByteString().hex()
        }
        // A null or nonexistent file yields null rather than a digest.
        return null
    }
}
