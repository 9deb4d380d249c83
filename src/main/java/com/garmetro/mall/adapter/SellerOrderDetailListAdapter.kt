/*
 * Binds each order goods record into the second order-detail item layout. It shows a
 * round-cornered goods image with a placeholder drawable as fallback, brand and spec joined with
 * no separator, the unit weight in tons, the delivery address with the warehouse, the unit price
 * per ton and the line amount.
 */
package com.garmetro.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.buyerorder.OrderGoodsRespVo
import com.garmetro.mall.utils.ImageUtil

/**
 * @description 卖家订单详情商品列表适配器
 */
class SellerOrderDetailListAdapter : BaseQuickAdapter<OrderGoodsRespVo, BaseViewHolder>(R.layout.item_order_detail_list_2, null) {

    override fun convert(holder: BaseViewHolder, item: OrderGoodsRespVo) {
        ImageUtil.loadImageToRoundCorner(context, item.goodsUrl, holder.getView(R.id.iv_goods), R.drawable.shop1)
        holder.setText(R.id.tv_goods_name, "${item.brandName}${item.spec}")
        holder.setText(R.id.tv_goods_weight, "${item.unitWeight}吨 过磅")
        holder.setText(R.id.tv_location, "${item.deliveryAddress} ${item.warehouse}")
        holder.setText(R.id.tv_unit_price, "¥${item.price}/吨")
        holder.setText(R.id.tv_price, "${item.amount}")
    }
}
