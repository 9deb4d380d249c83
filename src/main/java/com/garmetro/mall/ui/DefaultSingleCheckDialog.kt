/*
 * Shows a bottom sheet listing the given entries as check rows. A tap marks only the tapped entry
 * as checked in the caller's list, passes that entry's type to the listener and closes the sheet.
 */
package com.garmetro.mall.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.garmetro.mall.adapter.MemberTypeListAdapter
import com.garmetro.mall.bean.OrderApplyDialogEntity
import com.garmetro.mall.bean.member.MemberTypeModelItem
import com.garmetro.mall.databinding.DialogSingleCheckTypeBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 单选弹窗；hands back the chosen entry's label (its type), which Util.getCompanyType,
 * getDeliveryType and getTransportType match.
 */
object DefaultSingleCheckDialog {

    interface OnClickListener {
        fun update(name: String)
    }

    fun show(context: Context, list: List<OrderApplyDialogEntity>, listener: OnClickListener) {
        val dialog = BottomSheetDialog(context)
        val binding = DialogSingleCheckTypeBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        // The rows reuse the member type list's check row: id, label and check state.
        val adapter = MemberTypeListAdapter()
        binding.rcv.layoutManager = LinearLayoutManager(context)
        binding.rcv.adapter = adapter
        // The adapter gets new MemberTypeModelItem copies, so the tap handler updates the caller's
        // entities rather than these rows. The sheet closes right after a tap, so the rows are not
        // redrawn.
        adapter.setList(list.map { MemberTypeModelItem(it.id, it.type, it.isCheck) })
        adapter.setOnItemClickListener { _, _, position ->
            list.forEachIndexed { index, entity -> entity.isCheck = index == position }
            listener.update(list[position].type)
            dialog.dismiss()
        }
        dialog.show()
    }
}
