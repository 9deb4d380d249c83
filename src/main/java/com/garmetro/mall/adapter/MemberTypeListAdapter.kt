/*
 * Binds member type choices as rows, each with a checkbox icon and a type name.
 */
package com.garmetro.mall.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.member.MemberTypeModelItem

class MemberTypeListAdapter :
    BaseQuickAdapter<MemberTypeModelItem, BaseViewHolder>(R.layout.item_dialog_member_type_list) {
    override fun convert(holder: BaseViewHolder, item: MemberTypeModelItem) {
        // The checked or unchecked drawable is chosen from isCheck on every bind. The adapter
        // holds no selection state of its own, so toggling a choice means changing isCheck on the
        // item and rebinding the row.
        if (item.isCheck) {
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
        holder.setText(R.id.tv_type_name, item.typeName)
    }

}
