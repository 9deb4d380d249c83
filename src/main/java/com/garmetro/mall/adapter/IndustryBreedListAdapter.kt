/*
 * Binds a column of breed names in which the selected row stands out with a visible tab marker,
 * red text and a white background. All other rows get a hidden marker, gray text and a gray2
 * background.
 */
package com.garmetro.mall.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.industry.BreedModel

/**
 * 类描述：右侧品种
 */
class IndustryBreedListAdapter :
    BaseQuickAdapter<BreedModel, BaseViewHolder>(R.layout.item_industry_breed_list) {

    override fun convert(holder: BaseViewHolder, item: BreedModel) {
        val tvBreedName = holder.getView<TextView>(R.id.tv_breedName)
        val ivTab = holder.getView<ImageView>(R.id.iv_tab)
        tvBreedName.text = item.name
        // All three properties are set on both paths because holders are reused. Skipping any one
        // would let a row keep the look of the breed it showed earlier.
        if (item.isSelect) {
            ivTab.visibility = View.VISIBLE
            tvBreedName.setTextColor(ContextCompat.getColor(context, R.color.red))
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        } else {
            // INVISIBLE hides the marker but keeps the space it takes up, unlike GONE.
            ivTab.visibility = View.INVISIBLE
            tvBreedName.setTextColor(ContextCompat.getColor(context, R.color.color_999))
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray2))
        }
    }
}
