package com.garmetro.mall

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garmetro.mall.base.ActivityManager
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * Starts the shop server stand-in for one test and points the app at it (the mall.server setting);
 * waits on the main looper for the app's asynchronous replies.
 */
object TestSupport {

    fun startServer(): ShopServer {
        val server = ShopServer.start()
        System.setProperty("mall.server", server.baseUrl)
        return server
    }

    fun stop(server: ShopServer) {
        ActivityManager.finishAll()
        idle()
        EventBus.getDefault().removeAllStickyEvents()
        server.stop()
        System.clearProperty("mall.server")
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, or fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10000, what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)
}
