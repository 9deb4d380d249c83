/*
 * Shows the settings screen, whose only action is logging out: a tap clears the token, tells
 * MainActivity through a sticky event, and closes every screen but the main one.
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import com.garmetro.mall.R
import com.garmetro.mall.base.ActivityManager
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.bus.LogOut2Main
import com.garmetro.mall.databinding.ActivitySettingBinding
import com.garmetro.mall.utils.Util
import org.greenrobot.eventbus.EventBus

/**
 * 设置: the title bar and the log out button.
 */
class SettingActivity(private val layoutId: Int = R.layout.activity_setting) :
    BaseBindingActivity<ActivitySettingBinding>() {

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
        // Each tap repeats all three steps; postSticky keeps the latest LogOut2Main, so a
        // subscriber that registers later still receives it.
        binding.tvLogout.setOnClickListener {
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
