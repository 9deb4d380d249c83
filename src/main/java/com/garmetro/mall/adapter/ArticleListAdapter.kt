/*
 * Binds article entries into a RecyclerView that mixes four row layouts. The base multi-item
 * adapter picks each row's layout from the item's type, using the mapping registered in init.
 * convert then fills in the title plus whatever that layout holds: a formatted date, one image, up
 * to three images, or a single card image.
 */
package com.garmetro.mall.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.find.ArticleList
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.utils.ImageUtil

/**
 * 发现->文章列表适配器
 */
class ArticleListAdapter :
    BaseMultiItemQuickAdapter<ArticleList, BaseViewHolder>(null) {

    /**
     * Each type constant must be registered here before rows of that type are bound. The type read
     * from the ArticleList item decides both the inflated layout and the branch taken in convert.
     */
    init {
        addItemType(KeyConstants.MultiItemType.TEXT, R.layout.item_article_list_text)
        addItemType(KeyConstants.MultiItemType.IMG, R.layout.item_article_list_img)
        addItemType(KeyConstants.MultiItemType.IMG_IMG, R.layout.item_article_list_imgs)
        addItemType(KeyConstants.MultiItemType.IMG_TEXT, R.layout.item_article_list_card)
    }


    /**
     * Sets the title for every row type, then fills the parts that only some layouts have. Three
     * branches build the same date text by reading showTime as epoch milliseconds.
     */
    override fun convert(holder: BaseViewHolder, item: ArticleList) {
        holder.setText(R.id.tv_title, item.title)
        when (holder.itemViewType) {
            KeyConstants.MultiItemType.TEXT -> {
                holder.setText(
                    R.id.tv_date,
                    TimeUtils.millis2String(item.showTime.toLong(), "yyyy-MM-dd HH:mm:ss")
                )
            }
            KeyConstants.MultiItemType.IMG -> {
                holder.setText(
                    R.id.tv_date,
                    TimeUtils.millis2String(item.showTime.toLong(), "yyyy-MM-dd HH:mm:ss")
                )
                // Loads the first image URL into iv_img and passes shop1 as the extra drawable
                // argument. This branch reads images[0] directly, so it expects the item to carry
                // at least one image.
                ImageUtil.loadImage(
                    context,
                    item.images[0],
                    holder.getView(R.id.iv_img),
                    R.drawable.shop1
                )

            }
            KeyConstants.MultiItemType.IMG_IMG -> {
                holder.setText(
                    R.id.tv_date,
                    TimeUtils.millis2String(item.showTime.toLong(), "yyyy-MM-dd HH:mm:ss")
                )
                // Each of the three slots is shown only when the list is long enough to fill it,
                // and is hidden with GONE otherwise. The explicit hide is needed because recycled
                // holders keep the visibility from the row they last showed. With two images,
                // iv_img1 and iv_img2 show the first two and iv_img3 is gone.
                if (item.images.size >= 3) {
                    ImageUtil.loadImage(context, item.images[2], holder.getView(R.id.iv_img3))
                    holder.getView<ImageView>(R.id.iv_img3).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.iv_img3).visibility = View.GONE
                }
                if (item.images.size >= 2) {
                    ImageUtil.loadImage(
                        context,
                        item.images[1],
                        holder.getView(R.id.iv_img2)
                    )
                    holder.getView<ImageView>(R.id.iv_img2).apply {
                        visibility = View.VISIBLE
                    }
                } else {
                    holder.getView<ImageView>(R.id.iv_img2).visibility = View.GONE
                }
                if (item.images.isNotEmpty()) {
                    ImageUtil.loadImage(context, item.images[0], holder.getView(R.id.iv_img1))
                    holder.getView<ImageView>(R.id.iv_img1).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.iv_img1).visibility = View.GONE
                }
            }
            // The card layout loads only the first image, and only when one exists; otherwise it
            // leaves the image view untouched.
            KeyConstants.MultiItemType.IMG_TEXT -> {
                if (item.images.isNotEmpty()) {
                    ImageUtil.loadImage(
                        context,
                        item.images[0],
                        holder.getView(R.id.iv_img),
                        R.drawable.shop1
                    )
                }
            }
        }
    }


}
