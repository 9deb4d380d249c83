/*
 * Binds selectable payment products as rows with a checkbox and a name. When the product is tied
 * to a financing product, the financing terms are added to the name.
 */
package com.garmetro.mall.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.pay.Product

class ProductListAdapter :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_order_pay_product) {
    override fun convert(holder: BaseViewHolder, item: Product) {
        // The checkbox drawable follows isSelect on every bind, so selection lives only in the
        // Product items.
        if (item.isSelect) {
            holder.setImageDrawable(
                R.id.iv_check,
                ContextCompat.getDrawable(context, R.drawable.icon_cart_checkbox_f)
            )
        } else {
            holder.setImageDrawable(
                R.id.iv_check,
                ContextCompat.getDrawable(context, R.drawable.icon_cart_checkbox_n)
            )
        }
        // A financingProductId of zero shows the plain name. Any other value appends the rate and
        // repay type, so ratio 8 with repay text X gives the name followed by (年化8%, X).
        if (item.financingProductId.toLong() == 0L) {
            holder.setText(R.id.tv_product_name, item.productName)
        } else {
            holder.setText(
                R.id.tv_product_name,
                item.productName + " (年化${item.ratio}%, ${item.repayTypeDesc})"
            )
        }

    }

}
