/*
 * A single shared image engine that loads a photo URI into an ImageView through Glide. getInstance
 * creates it on the first call, and lazy synchronizes that creation.
 */
package com.garmetro.mall.utils

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.engine.ImageEngine

/**
 * EasyPhotos 图片加载引擎，用 Glide 绘制
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        private val INSTANCE by lazy { GlideEngine() }

        fun getInstance(): GlideEngine = INSTANCE
    }

    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).into(imageView)
    }
}
