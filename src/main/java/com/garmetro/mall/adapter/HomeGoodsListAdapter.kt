/*
 * Shows goods grouped under headers in one flat list. Items of type 1 become a header naming the
 * breed, and items of type 2 become a goods row. The adapter does no grouping itself, so the list
 * it receives must already have each header placed before its goods.
 */
package com.garmetro.mall.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.Good
import com.garmetro.mall.utils.ImageUtil

class HomeGoodsListAdapter : BaseMultiItemQuickAdapter<Good, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.item_home_list_group)
        addItemType(2, R.layout.item_home_goods_list_child)
    }

    override fun convert(holder: BaseViewHolder, item: Good) {
        // Only the fields for the row's type are read: a header item needs only breedName, and a
        // goods item needs only the goods fields.
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tv_name, item.breedName)
            }
            2 -> {
                ImageUtil.loadImageToRoundCorner(
                    context,
                    item.goodsUrl,
                    holder.getView(R.id.iv_goods),
                    R.drawable.shop1
                )
                holder.setText(R.id.tv_brandName, item.brandName + " " + item.spec)
                holder.setText(R.id.tv_location, item.deliveryAddress + " " + item.warehouse)
                // The price is shown as its raw toString with no currency sign, unlike the ¥
                // prefix in BreedListAdapter.
                holder.setText(R.id.tv_price, item.price.toString())
            }
        }
    }
}
