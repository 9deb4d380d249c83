/*
 * Binds compact goods tiles for a quick-buy list, each with a two-line name and a rounded image
 * from goodsUrl.
 */
package com.garmetro.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.Good
import com.garmetro.mall.utils.ImageUtil

class HomeFastBuyListAdapter :
    BaseQuickAdapter<Good, BaseViewHolder>(R.layout.item_home_fastbuy_list) {
    override fun convert(holder: BaseViewHolder, item: Good) {
        // The newline puts the brand on the first line and the spec on the second.
        holder.setText(R.id.tv_goods_name, item.brandName + "\n" + item.spec)
        ImageUtil.loadImageToRoundCorner(
            context,
            item.goodsUrl,
            holder.getView(R.id.iv_goods),
            R.drawable.shop1
        )
    }
}
