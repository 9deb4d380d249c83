// Stand-in for EasyPhotos' picked photo (com.huantansheng.easyphotos), which no registry here
// serves: the path of the picked image's file.
package com.huantansheng.easyphotos.models.album.entity

/**
 * EasyPhotos' Photo also holds the uri, name, size and more; here only the path.
 */
class Photo(val path: String)
