/*
 * Binds goods rows that show an image, brand with spec, place and price, each read straight from a
 * Good.
 */
package com.garmetro.mall.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.Good
import com.garmetro.mall.utils.ImageUtil

/**
 * 类描述：右侧品种
 */
class BreedListAdapter : BaseQuickAdapter<Good, BaseViewHolder>(R.layout.item_home_list_child) {
    override fun convert(holder: BaseViewHolder, item: Good) {
        // Uses the holder's own view context rather than the adapter's, and passes shop1 as the
        // extra drawable alongside goodsUrl.
        ImageUtil.loadImageToRoundCorner(
            holder.itemView.context,
            item.goodsUrl,
            holder.getView(R.id.iv_breed),
            R.drawable.shop1
        )
        // Each text joins two fields with a space. The price gets a ¥ prefix, so 3500 shows as
        // ¥3500.
        holder.getView<TextView>(R.id.tv_breedName).text = item.brandName + " " + item.spec
        holder.getView<TextView>(R.id.tv_location).text = item.deliveryAddress + " " + item.warehouse
        holder.getView<TextView>(R.id.tv_price).text = "¥" + item.price
    }
}
