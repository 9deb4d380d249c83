// Stand-in for EasyPhotos' selection callback (com.huantansheng.easyphotos), which no registry
// here serves.
package com.huantansheng.easyphotos.callback

import com.huantansheng.easyphotos.models.album.entity.Photo

/**
 * EasyPhotos' SelectCallback also declares onCancel(), which this one lacks.
 */
abstract class SelectCallback {
    abstract fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean)
}
