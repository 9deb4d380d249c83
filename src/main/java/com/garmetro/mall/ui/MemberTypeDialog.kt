/*
 * Shows a bottom sheet of member types that stays open while any number of them are toggled. Each
 * tap flips isCheck on the caller's model, redraws that row and tells the listener, which reads
 * the selection from the same model.
 */
package com.garmetro.mall.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.garmetro.mall.adapter.MemberTypeListAdapter
import com.garmetro.mall.bean.member.MemberTypeModel
import com.garmetro.mall.databinding.DialogSingleCheckTypeBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 公司类型（会员类型）选择弹窗，可多选
 */
object MemberTypeDialog {

    interface OnClickListener {
        fun update()
    }

    /**
     * A tap toggles isCheck on the item in the given list itself, then calls update().
     */
    fun show(context: Context, list: MemberTypeModel, listener: OnClickListener) {
        val dialog = BottomSheetDialog(context)
        val binding = DialogSingleCheckTypeBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        val adapter = MemberTypeListAdapter()
        binding.rcv.layoutManager = LinearLayoutManager(context)
        binding.rcv.adapter = adapter
        adapter.setList(list)
        adapter.setOnItemClickListener { _, _, position ->
            list[position].isCheck = !list[position].isCheck
            // Redraws only the tapped row. The sheet stays open so that several types can be
            // changed.
            adapter.notifyItemChanged(position)
            listener.update()
        }
        dialog.show()
    }
}
