/*
 * Wraps Glide so an image from a URL string or a resource id is loaded into an ImageView,
 * optionally with rounded corners. Every method uses one resource as both the loading placeholder
 * and the failure image, white by default. The rounded variants apply a
 * RoundedCornersTransformation to the loaded bitmap, with a fixed radius of 15 unless the radius
 * overload is used.
 */
package com.garmetro.mall.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garmetro.mall.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object ImageUtil {

    fun loadImageToRoundCorner(
        context: Context,
        imgUrl: String,
        view: ImageView,
        resourceId: Int = R.color.white
    ) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load is cleared
        // when it ends.
        Glide.with(context)
            .load(imgUrl)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCornersTransformation(
                        15,
                        0
                    )
                )
            )
            .placeholder(resourceId)
            .error(resourceId)
            .into(view)
    }

    /**
     * Same as the string overload, but loads a resource id.
     */
    fun loadImageToRoundCorner(
        context: Context,
        imgUrl: Int,
        view: ImageView,
        resourceId: Int = R.color.white
    ) {
        Glide.with(context)
            .load(imgUrl)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCornersTransformation(
                        15,
                        0
                    )
                )
            )
            .placeholder(resourceId)
            .error(resourceId)
            .into(view)
    }

    /**
     * radius follows the defaulted resourceId, so to keep the white default callers must name it,
     * e.g. loadImageToRoundCorner(ctx, id, view, radius = 8).
     */
    fun loadImageToRoundCorner(
        context: Context,
        imgUrl: Int,
        view: ImageView,
        resourceId: Int = R.color.white,
        radius:Int
    ) {
        Glide.with(context)
            .load(imgUrl)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCornersTransformation(
                        radius,
                        0
                    )
                )
            )
            .placeholder(resourceId)
            .error(resourceId)
            .into(view)
    }


    /**
     * Plain load with no transformation.
     */
    fun loadImage(
        context: Context,
        imgUrl: String,
        view: ImageView,
        resourceId: Int = R.color.white
    ) {
        Glide.with(context)
            .load(imgUrl)
            .placeholder(resourceId)
            .error(resourceId)
            .into(view)
    }

    fun loadImage(
        context: Context,
        imgUrl: Int,
        view: ImageView,
        resourceId: Int = R.color.white
    ) {
        Glide.with(context)
            .load(imgUrl)
            .placeholder(resourceId)
            .error(resourceId)
            .into(view)
    }
}
