/*
 * Renders a buyer's orders as a flat list of typed rows. Type 1 holds the order number and status
 * text, type 2 the seller, type 3 one goods line, and type 4 the action buttons. The adapter only
 * renders each item by its type; whoever fills the data builds the sequence of rows for an order.
 * The two buttons registered in init report their clicks through the adapter's child click
 * listener.
 */
package com.garmetro.mall.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.buyerorder.OrderGoodsRespVo
import com.garmetro.mall.utils.ImageUtil
import com.garmetro.mall.utils.Util

/**
 * 买家订单适配器
 */
class MyOrderListAdapter :
    BaseMultiItemQuickAdapter<OrderGoodsRespVo, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.iitem_order_list_1)
        addItemType(2, R.layout.iitem_order_list_2)
        addItemType(3, R.layout.iitem_order_list_3)
        addItemType(4, R.layout.iitem_order_list_4)
        // Registering tv_cancel and tv_confirm lets the base adapter forward their clicks to its
        // child click listener, along with the row position.
        addChildClickViewIds(R.id.tv_cancel, R.id.tv_confirm)
    }

    override fun convert(holder: BaseViewHolder, item: OrderGoodsRespVo) {
        when (holder.itemViewType) {
            1 -> { //订单编号信息
                holder.setText(R.id.tv_order_no, "订单编号：${item.orderCode}")
                holder.setText(R.id.tv_order_state, Util.getOrderDesc(item.orderStatus))
            }
            2 -> { //卖家信息
                holder.setText(R.id.tv_seller_name, item.sellerName)
            }
            3 -> { //商品信息
                ImageUtil.loadImageToRoundCorner(
                    context,
                    item.goodsUrl,
                    holder.getView(R.id.iv_goods),
                    R.drawable.shop1
                )
                holder.setText(R.id.tv_goods_name, "${item.brandName}${item.spec}")

                // Weight and unit price are shown per ton, while tv_price shows the item's amount
                // field as is.
                holder.setText(R.id.tv_goods_weight, "${item.unitWeight}吨 过磅")
                holder.setText(R.id.tv_location, "${item.deliveryAddress} ${item.warehouse}")
                holder.setText(R.id.tv_unit_price, "¥${item.price}/吨")
                holder.setText(R.id.tv_price, "${item.amount}")
            }
            // The button bar is hidden first so that a recycled row does not keep it. auditFlag 1
            // takes priority and returns early, so opFlag is not checked in that case. With
            // auditFlag 1 and opFlag 1, the buttons read reject and approve; with both flags 0,
            // the bar stays hidden. The same two views carry either pair of meanings, so a click
            // handler has to check the same flags.
            4 -> {
                holder.getView<View>(R.id.ll_btn).visibility = View.GONE
                if (item.auditFlag == 1) {
                    holder.setText(R.id.tv_cancel, "驳回订单")
                    holder.setText(R.id.tv_confirm, "审核通过")
                    holder.getView<View>(R.id.ll_btn).visibility = View.VISIBLE
                    return
                }
                if (item.opFlag == 1) { //1为可以取消/完成交易
                    holder.setText(R.id.tv_cancel, "取消订单")
                    holder.setText(R.id.tv_confirm, "交易完成")
                    holder.getView<View>(R.id.ll_btn).visibility = View.VISIBLE
                }
            }
        }
    }


}
