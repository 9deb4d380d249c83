/*
 * Shows a modal loading dialog with text set before it appears. setMessage stores the text and
 * returns the fragment for chaining. onCreateView copies the text into the layout, so a later
 * setMessage does not change the text already shown.
 */
package com.garmetro.mall.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garmetro.mall.databinding.FragmentDialogLoadingBinding

/**
 * 加载弹窗
 */
class LoadingDialogFragment : DialogFragment() {

    /**
     * Empty by default, so an unset message shows blank text.
     */
    private var message: String = ""

    fun setMessage(msg: String): LoadingDialogFragment {
        message = msg
        return this
    }

    /**
     * 是否可以按返回键关闭
     */
    fun setIsCanBack(isCanBack: Boolean) {
        isCancelable = isCanBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDialogLoadingBinding.inflate(inflater, container, false)
        binding.tvMsg.text = message
        // Only the back key may close it, not a touch outside.
        dialog?.setCanceledOnTouchOutside(false)
        return binding.root
    }
}
