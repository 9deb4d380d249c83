/*
 * Shows the order list as a row of status tabs over a pager. initView builds two parallel lists,
 * the status strings handed to each tab's fragment and the tab titles, so position n in one
 * matches position n in the other. It then fills the pager, links the tab strip to it and opens on
 * the tab asked for by start().
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import com.garmetro.mall.R
import com.garmetro.mall.adapter.vp.GeneralViewPagerAdapter
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.databinding.ActivityMyOrderBinding
import com.garmetro.mall.fragment.MyOrderFragment
import com.garmetro.mall.fragment.SellerOrderFragment
import com.garmetro.mall.utils.Util
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 我的订单：one tab per order status, the buyer's or the seller's orders by the current role.
 */
class MyOrderActivity(private val layoutId: Int = R.layout.activity_my_order) :
    BaseBindingActivity<ActivityMyOrderBinding>() {

    companion object {
        /**
         * Intent extra key for the starting tab position, read once at the end of initView.
         */
        const val INDEX = "index"

        /**
         * index 0 is all orders; 1 to 6 are the statuses in orderStatusList.
         */
        fun start(context: Context, index: Int) {
            val intent = Intent(context, MyOrderActivity::class.java)
            intent.putExtra(INDEX, index)
            context.startActivity(intent)
        }
    }

    /**
     * The tabs after "全部", in the order of Util.getOrderDesc: 待支付, 待确认, 已驳回, 交易中, 已完成, 已取消.
     */
    private val orderStatusList = listOf(0, 1, 2, 3, 4, 9)

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        binding.titleBar.tvTitlebar.text = "我的订单"
        binding.titleBar.rlBack.setOnClickListener { finish() }
        // An empty status asks for all orders.
        val states = listOf("") + orderStatusList.map { it.toString() }
        // Built from the same list as states, so titles[i] names the tab whose fragment got
        // states[i]; e.g. position 3 gets status "2" and the title Util.getOrderDesc(2).
        val titles = listOf("全部") + orderStatusList.map { Util.getOrderDesc(it) }
        val adapter = GeneralViewPagerAdapter(this)
        states.forEach {
            adapter.addFragment(
                if (Util.isUserType()) MyOrderFragment.newInstance(it) else SellerOrderFragment.newInstance(it)
            )
        }
        // Every tab's fragment stays while the screen is open, so no reply arrives after its page's view is gone.
        binding.viewpager.offscreenPageLimit = states.size - 1
        binding.viewpager.adapter = adapter
        // attach() throws IllegalStateException if the pager has no adapter yet, so it comes after
        // the adapter is set; it then makes one tab per page.
        TabLayoutMediator(binding.tablayout, binding.viewpager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        // Without smooth scrolling the pager opens straight on the tab; ViewPager2 clamps the
        // index, so a missing extra gives tab 0 and an index past 6 lands on the last tab.
        binding.viewpager.setCurrentItem(intent.getIntExtra(INDEX, 0), false)
    }

    override fun requestData() {
    }

    override fun loadData() {
    }
}
