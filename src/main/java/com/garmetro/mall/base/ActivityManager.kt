/*
 * Keeps a process-wide list of live activities, which the base activity adds in onCreate and
 * removes in onDestroy. Callers can then finish every screen, or every screen except the main one.
 */
package com.garmetro.mall.base

import android.app.Activity
import com.garmetro.mall.MainActivity

/**
 * description 活动管理
 */
object ActivityManager {
    private val activities = ArrayList<Activity>()

    /**
     * 添加活动
     */
    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    /**
     * 移除活动
     */
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * 结束所有活动
     */
    fun finishAll() {
        for (activity in activities) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        // After this clear, the later onDestroy removals find nothing left to remove.
        activities.clear()
    }

    /**
     * The iterator's remove lets the list shrink during the walk. MainActivity instances stay in
     * the list.
     */
    fun removeAllExceptMain() {
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (activity !is MainActivity) {
                activity.finish()
                iterator.remove() // 在迭代器中删除元素
            }
        }
    }
}
