/*
 * Renders a seller's order list as a flat run of typed rows that all use one record type. There is
 * a header row with the seller and order status, a goods row, and a footer row with action
 * buttons. Each record's item type picks the layout, and convert fills only the views that layout
 * holds. Taps on the two footer buttons reach the hosting screen as child clicks.
 */
package com.garmetro.mall.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.buyerorder.OrderGoodsRespVo
import com.garmetro.mall.utils.ImageUtil
import com.garmetro.mall.utils.Util

/**
 * @description 卖家订单列表适配器
 */
class SellerOrderListAdapter : BaseMultiItemQuickAdapter<OrderGoodsRespVo, BaseViewHolder>(null) {

    /**
     * These type numbers must match the item type each record reports; type 3 has no layout
     * registered here.
     */
    init {
        addItemType(1, R.layout.item_order_detail_list_1)
        addItemType(2, R.layout.item_order_detail_list_2)
        addItemType(4, R.layout.iitem_order_list_4)
        addChildClickViewIds(R.id.tv_cancel, R.id.tv_confirm)
    }

    override fun convert(holder: BaseViewHolder, item: OrderGoodsRespVo) {
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tv_seller_name,item.sellerName)
                holder.getView<TextView>(R.id.tv_order_state).visibility = View.VISIBLE
                holder.setText(R.id.tv_order_state, Util.getOrderDesc(item.orderStatus))
            }
            2 -> {
                ImageUtil.loadImageToRoundCorner(context, item.goodsUrl, holder.getView(R.id.iv_goods), R.drawable.shop1)
                holder.setText(R.id.tv_goods_name, "${item.brandName}${item.spec}")
                holder.setText(R.id.tv_goods_weight, "${item.unitWeight}吨 过磅")
                holder.setText(R.id.tv_location, "${item.deliveryAddress} ${item.warehouse}")
                holder.setText(R.id.tv_unit_price, "¥${item.price}/吨")
                holder.setText(R.id.tv_price, "${item.amount}")
            }
            4 -> {
                // The button bar is hidden first so that a recycled footer keeps no buttons from
                // an earlier order. Audit takes precedence: with auditFlag 1 and opFlag 1 the
                // buttons read reject/approve, and with neither flag set to 1 the bar stays gone.
                holder.getView<View>(R.id.ll_btn).visibility = View.GONE
                 if (item.auditFlag == 1) {
                    holder.setText(R.id.tv_cancel, "驳回订单")
                    holder.setText(R.id.tv_confirm, "审核通过")
                    holder.getView<View>(R.id.ll_btn).visibility = View.VISIBLE
                } else if (item.opFlag == 1) {
                    holder.setText(R.id.tv_cancel, "取消订单")
                    holder.setText(R.id.tv_confirm, "交易完成")
                    holder.getView<View>(R.id.ll_btn).visibility = View.VISIBLE
                }
            }
        }
    }
}
