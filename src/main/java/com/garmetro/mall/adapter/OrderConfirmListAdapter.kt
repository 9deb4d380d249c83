/*
 * Binds the rows of an order confirmation list. Type 1 items become a seller header showing
 * memberName, and type 2 items become goods rows with image, name, weight, location and price.
 */
package com.garmetro.mall.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.Good
import com.garmetro.mall.utils.ImageUtil

class OrderConfirmListAdapter :
    BaseMultiItemQuickAdapter<Good, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.item_order_confirm_list_group)
        addItemType(2, R.layout.item_order_confirm_list_child)
    }

    /**
     * Which fields are read depends on the row type: a header item needs only memberName, and a
     * goods item needs only the goods fields.
     */
    override fun convert(holder: BaseViewHolder, item: Good) {
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tv_seller_name, item.memberName)
            }
            2 -> {
                ImageUtil.loadImageToRoundCorner(
                    context,
                    item.goodsUrl,
                    holder.getView(R.id.iv_shop),
                    R.drawable.shop1
                )
                holder.setText(R.id.tv_shop_name, item.brandName + " " + item.spec)
                // The weight is unitWeight followed by the ton unit and a weighing note, so 30
                // shows as 30吨 过磅. The price on the next lines is a plain toString with no
                // currency sign.
                holder.setText(R.id.tv_shop_weight, "${item.unitWeight}吨 过磅")
                holder.setText(R.id.tv_location, item.deliveryAddress + " " + item.warehouse)
                holder.setText(R.id.tv_price, item.price.toString())
            }
        }
    }


}
