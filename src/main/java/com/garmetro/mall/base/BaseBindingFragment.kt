/*
 * Base for view-binding fragments. The binding is inflated in onCreateView and released in
 * onDestroyView, and onViewCreated calls initView, loadData and requestData in that order. It
 * carries the same tagged loading dialog, message dialog and token-based login check as the
 * activity base. It hosts the dialog in childFragmentManager and skips dialogs when the fragment
 * has no context.
 */
package com.garmetro.mall.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SPStaticUtils
import com.dylanc.viewbinding.ViewBindingUtil
import com.garmetro.mall.activity.LoginActivity
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.fragment.dialog.LoadingDialogFragment
import com.garmetro.mall.utils.DialogManager
import com.gyf.immersionbar.components.ImmersionFragment

/**
 * @description  Fragment 基类
 */
abstract class BaseBindingFragment<VB : ViewBinding> : ImmersionFragment() {

    private val mTag = javaClass.simpleName
    /**
     * The binding is nullable so it can be released after onDestroyView. Reading binding outside
     * the span from onCreateView to onDestroyView throws.
     */
    private var _binding: VB? = null
    val binding get() = _binding!!
    var loading: LoadingDialogFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The passed inflater and container are not used; the fragment's own layoutInflater
        // inflates the generic binding.
        _binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        return binding.root
    }

    /**
     * 获取布局的ID
     * @return 布局文件ID
     */
    protected abstract fun getLayoutId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
        requestData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * 初始化沉浸式 每个界面需要单独初始化
     */
    override fun initImmersionBar() {
    }

    /**
     * 设置加载弹窗
     */
    fun showProgressDialog() {
        if (loading == null) {
            // Without a context, no dialog is created and the safe call skips show.
            context?.let {
                loading = DialogManager.initProgressDialog(it)
            }
            loading?.show(childFragmentManager, mTag)
        } else if (!loading!!.isAdded && childFragmentManager.findFragmentByTag(mTag) == null) {
            loading!!.show(childFragmentManager, mTag)
        }
    }

    /**
     * 取消加载弹窗
     */
    fun hideProgressDialog() {
        loading?.dismiss()
    }

    /**
     * 初始化控件
     */
    abstract fun initView()

    /**
     * 加载Fragment
     */
    abstract fun loadData()

    /**
     * 请求服务器数据
     */
    abstract fun requestData()

    /**
     * 弹窗提示
     */
    fun showMsgDialog(msg: String) {
        context?.let {
            DialogManager.showMsgDialog(it, msg, this)
        }
    }

    fun getMemberId(): String {
        return SPStaticUtils.getString(KeyConstants.MEMBER_ID, "").toString()
    }

    /**
     * 是否登录 是否跳转到登录界面
     */
    fun islogin(needLogin: Boolean = false): Boolean {
        val token = SPStaticUtils.getString(KeyConstants.USER_TOKEN, "")
        val mustLogin = token.isNullOrEmpty()
        if (mustLogin && needLogin) {
            startActivity(Intent(context, LoginActivity::class.java))
        }
        return !mustLogin
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and dropped when the fragment is destroyed, so no reference to
        // it outlives the fragment.
        loading?.dismiss()
        loading = null
    }

}
