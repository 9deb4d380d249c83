/*
 * Binds an order's detail rows from OrderGoodsRespVo. Type 1 shows the seller name, and type 2
 * shows a goods line with image, name, weight, place, unit price and amount. These are the same
 * seller and goods rows as MyOrderListAdapter, without the order header or the buttons.
 */
package com.garmetro.mall.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.buyerorder.OrderGoodsRespVo
import com.garmetro.mall.utils.ImageUtil

/**
 * 订单详情适配器
 */
class OrderDetailListAdapter :
    BaseMultiItemQuickAdapter<OrderGoodsRespVo, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.item_order_detail_list_1)
        addItemType(2, R.layout.item_order_detail_list_2)
    }

    override fun convert(holder: BaseViewHolder, item: OrderGoodsRespVo) {
        when (holder.itemViewType) {
            1 -> { //卖家信息
                holder.setText(R.id.tv_seller_name, item.sellerName)
            }
            2 -> { //商品信息
                ImageUtil.loadImageToRoundCorner(
                    context,
                    item.goodsUrl,
                    holder.getView(R.id.iv_goods),
                    R.drawable.shop1
                )
                // Brand and spec are joined with no separator, unlike the space used in the goods
                // lists.
                holder.setText(R.id.tv_goods_name, "${item.brandName}${item.spec}")
                holder.setText(R.id.tv_goods_weight, "${item.unitWeight}吨 过磅")
                holder.setText(R.id.tv_location, "${item.deliveryAddress} ${item.warehouse}")
                // The unit price gets a ¥ prefix and a per-ton suffix, so 3500 shows as ¥3500/吨,
                // while tv_price shows the amount with neither.
                holder.setText(R.id.tv_unit_price, "¥${item.price}/吨")
                holder.setText(R.id.tv_price, "${item.amount}")
            }
        }
    }


}
