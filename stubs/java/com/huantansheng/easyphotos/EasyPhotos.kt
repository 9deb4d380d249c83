// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry here serves: instead of
// its own album it opens the system image picker (ACTION_GET_CONTENT, "image/*") for result
// through the activity's ActivityResultRegistry, copies the picked image into the app's cache
// folder and hands that file's path to the callback. A cancelled pick calls nothing.
package com.huantansheng.easyphotos

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.engine.ImageEngine
import com.huantansheng.easyphotos.models.album.entity.Photo
import java.io.File

object EasyPhotos {

    /**
     * showCamera and imageEngine go unused, unlike EasyPhotos, where they add a camera item and
     * draw the thumbnails of its own album.
     */
    fun createAlbum(activity: ComponentActivity, showCamera: Boolean, imageEngine: ImageEngine) =
        AlbumBuilder(activity)
}

class AlbumBuilder internal constructor(private val activity: ComponentActivity) {

    /**
     * The authority is dropped, while EasyPhotos needs it to share a camera shot through a
     * FileProvider.
     */
    fun setFileProviderAuthority(authority: String) = this

    fun start(callback: SelectCallback) {
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register(
            "easyphotos_pick", ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher.unregister()
            val uri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && uri != null) {
                val resolver = activity.contentResolver
                val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "jpg"
                val dir = File(activity.cacheDir, "easyphotos").apply { mkdirs() }
                val file = File(dir, "IMG_${System.currentTimeMillis()}.$ext")
                resolver.openInputStream(uri)!!.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                callback.onResult(arrayListOf(Photo(file.path)), false)
            }
        }
        launcher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
    }
}
