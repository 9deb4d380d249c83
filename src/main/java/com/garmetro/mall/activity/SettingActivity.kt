package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.garmetro.mall.R
import com.garmetro.mall.base.ActivityManager
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.bus.LogOut2Main
import com.garmetro.mall.databinding.ActivityArticleDetailBinding
import com.garmetro.mall.utils.Util
import org.greenrobot.eventbus.EventBus

/**
 * 设置。No settings layout is checked in, so it uses the article detail layout: the title bar, and
 * the title line as the log out button.
 */
class SettingActivity(private val layoutId: Int = R.layout.activity_article_detail) :
    BaseBindingActivity<ActivityArticleDetailBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        binding.titleBar.tvTitlebar.text = "设置"
        binding.titleBar.rlBack.setOnClickListener { finish() }
        binding.tvArticleTitleSub.visibility = View.GONE
        binding.webview.visibility = View.GONE
        binding.tvArticleTitle.text = "退出登录"
        binding.tvArticleTitle.setOnClickListener {
            Util.clearToken()
            // MainActivity clears the cart and mine tabs when it gets this sticky event.
            EventBus.getDefault().postSticky(LogOut2Main())
            // Back to the main screen: every other screen closes.
            ActivityManager.removeAllExceptMain()
        }
    }

    override fun requestData() {
    }

    override fun loadData() {
    }
}
