/*
 * Feeds a mutable list of fragments to a ViewPager2 and refreshes the whole adapter after each add
 * or remove. Page identity follows each fragment's hashCode. createFragment returns the stored
 * instance, and containsItem lets the pager drop the state of pages no longer in the list.
 */
package com.garmetro.mall.adapter.vp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * @description viewpager适配器 ，带删除和刷新
 */
class GeneralViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private val mFragmentList = ArrayList<Fragment>()

    /**
     * 添加一个Fragment进来
     */
    fun addFragment(fragment: Fragment) {
        mFragmentList.add(fragment)
        notifyDataSetChanged()
    }

    /**
     * 移除一个Fragment
     */
    fun removeFragment(position: Int) {
        // Positions at or past the end are ignored; on an empty list the bound is -1.
        if (position <= mFragmentList.size - 1) {
            mFragmentList.removeAt(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = mFragmentList.size

    override fun createFragment(position: Int): Fragment {
        return mFragmentList[position]
    }

    // Each fragment is its own item, so a removal drops its page instead of the last position's.
    override fun getItemId(position: Int): Long = mFragmentList[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = mFragmentList.any { it.hashCode().toLong() == itemId }
}
