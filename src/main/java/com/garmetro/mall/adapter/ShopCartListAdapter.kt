/*
 * Shows the shopping cart as seller group rows and goods rows, both built from Good records whose
 * item type chooses the layout. Both row kinds draw their checkbox through updateCheckedState from
 * the record's isSelect value. Taps on the checkboxes and on the quantity up/down icons are
 * reported as child clicks, so the hosting screen can change the data and rebind.
 */
package com.garmetro.mall.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.Good
import com.garmetro.mall.utils.ImageUtil

/**
 * @description 购物车列表适配器
 */
class ShopCartListAdapter : BaseMultiItemQuickAdapter<Good, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.item_shop_cart_list_group)
        addItemType(2, R.layout.item_shop_cart_list_child)
        addChildClickViewIds(R.id.rl_check, R.id.iv_check, R.id.iv_up, R.id.iv_down)
    }

    override fun convert(holder: BaseViewHolder, item: Good) {
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tv_seller_name, item.memberName)
                updateCheckedState(holder.getView(R.id.iv_check_group), item.isSelect)
            }
            2 -> {
                updateCheckedState(holder.getView(R.id.iv_check), item.isSelect)
                ImageUtil.loadImageToRoundCorner(context, item.goodsUrl, holder.getView(R.id.iv_shop), R.drawable.shop1)
                holder.setText(R.id.tv_shop_name, "${item.brandName} ${item.spec}")
                holder.setText(R.id.tv_shop_weight, "${item.unitWeight}吨 过磅")
                holder.setText(R.id.tv_location, "${item.deliveryAddress} ${item.warehouse}")
                holder.setText(R.id.tv_price, item.price.toString())
                holder.setText(R.id.tv_number, item.buyNum.toString())
            }
        }
    }

    /**
     * Accepts any Number and compares it after toInt. So 1 or 1.5 shows the checked icon, while 0,
     * 2 or 0.9 shows the unchecked one.
     */
    fun updateCheckedState(iv: ImageView, isSelect: Number) {
        if (isSelect.toInt() == 1) {
            iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_cart_checkbox_f))
        } else {
            iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_cart_checkbox_n))
        }
    }
}
