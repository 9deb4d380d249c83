// Stand-in for EasyPhotos' image engine type (com.huantansheng.easyphotos), which no registry here
// serves: what the app's GlideEngine implements to draw a photo into a view.
package com.huantansheng.easyphotos.engine

import android.content.Context
import android.net.Uri
import android.widget.ImageView

/**
 * EasyPhotos' ImageEngine also declares loaders for GIFs and cached bitmaps; only loadPhoto is
 * here.
 */
interface ImageEngine {
    fun loadPhoto(context: Context, uri: Uri, imageView: ImageView)
}
