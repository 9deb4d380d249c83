/*
 * Binds brand rows for a list that highlights the selected brand: each row shows the brand name,
 * red when the Brand is marked selected and gray otherwise.
 */
package com.garmetro.mall.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.industry.Brand
import com.garmetro.mall.utils.ImageUtil

/**
 * 类描述：右侧品牌
 */
class BreedBrandListAdapter :
    BaseQuickAdapter<Brand, BaseViewHolder>(R.layout.item_breed_brand_list) {

    override fun convert(holder: BaseViewHolder, item: Brand) {
        // The image argument is the shop1 drawable, not a field of the item, so every row gets the
        // same picture at radius 80.
        ImageUtil.loadImageToRoundCorner(
            context,
            R.drawable.shop1,
            holder.getView(R.id.iv_brand),
            radius = 80
        )
        holder.getView<TextView>(R.id.tv_brandName).text = item.name
        // Both branches set a color so that a recycled row does not keep the highlight of the
        // brand it showed before.
        if (item.isSelect) {
            holder.getView<TextView>(R.id.tv_brandName)
                .setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            holder.getView<TextView>(R.id.tv_brandName)
                .setTextColor(ContextCompat.getColor(context, R.color.color_999))
        }
    }
}
