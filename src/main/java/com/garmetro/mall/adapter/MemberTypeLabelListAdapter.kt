/*
 * Fills one label row per MemberTypeVo with its typeName; convert binds the row view afresh on
 * every call, so nothing is cached on the holder.
 */
package com.garmetro.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmetro.mall.R
import com.garmetro.mall.bean.usercenter.MemberTypeVo
import com.garmetro.mall.databinding.ItemMemberTypeListBinding

/**
 * 我的页面会员类型标签
 */
class MemberTypeLabelListAdapter :
    BaseQuickAdapter<MemberTypeVo, BaseViewHolder>(R.layout.item_member_type_list) {
    override fun convert(holder: BaseViewHolder, item: MemberTypeVo) {
        // The row's root view is the label itself.
        ItemMemberTypeListBinding.bind(holder.itemView).tvLabelName.text = item.typeName
    }
}
