package com.garmetro.mall

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.blankj.utilcode.util.SPStaticUtils
import com.garmetro.mall.activity.LoginActivity
import com.garmetro.mall.activity.MyOrderActivity
import com.garmetro.mall.fragment.CartFragment
import com.garmetro.mall.fragment.HomeFragment
import com.garmetro.mall.fragment.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import shopserver.CartLine
import shopserver.ShopServer
import java.io.File
import java.util.zip.ZipFile

/** Jobs 2-4: version check, back twice to exit, expired session. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    private lateinit var server: ShopServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() { server = TestSupport.startServer() }

    @After
    fun tearDown() = TestSupport.stop(server)

    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

    private fun dialogs(title: String) =
        ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().filter { title in TestSupport.texts(it.window!!.decorView) }

    private fun dialogTexts(d: MaterialDialog) = TestSupport.texts(d.window!!.decorView)

    @Test
    fun newVersionDialogDownloadsTheApk() {
        server.latestVersion.versionCode = 2
        server.latestVersion.version = "1.1.0"
        launch()
        TestSupport.waitUntil(what = "the update dialog") { dialogs("有新版本啦").isNotEmpty() }
        val dialog = dialogs("有新版本啦").single()
        assertTrue(dialogTexts(dialog).containsAll(listOf(server.latestVersion.message, "立即更新", "暂不更新")))
        assertTrue(shadowOf(dialog).isCancelable)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        var install: Intent? = null
        TestSupport.waitUntil(what = "the installer") {
            install = shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }
            install != null
        }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        val apk = File(app.getExternalFilesDir(null) ?: app.filesDir, "glapp.apk")
        ZipFile(apk).use { assertEquals("1.1.0 (2)", it.getInputStream(it.getEntry("version.txt")).reader().readText()) }
    }

    @Test
    fun newestVersionShowsNoDialogAndForcedUpdateCannotBeDismissed() {
        val first = launch().get()
        val home = first.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        TestSupport.waitUntil(what = "the home goods") { (home.binding.rcv.adapter?.itemCount ?: 0) > 0 }
        assertTrue(dialogs("有新版本啦").isEmpty())
        server.latestVersion.versionCode = 2
        server.latestVersion.isForce = true
        launch()
        TestSupport.waitUntil(what = "the update dialog") { dialogs("有新版本啦").isNotEmpty() }
        val dialog = dialogs("有新版本啦").single()
        assertEquals(listOf("立即更新"), dialogTexts(dialog).filter { it.endsWith("更新") })
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val main = launch().get()
        fun back() {
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        back()
        assertEquals("再按一次返回键退出" + app.getString(R.string.app_name), TestSupport.toast())
        assertFalse(main.isFinishing)
        back()
        assertTrue(main.isFinishing)
    }

    @Test
    fun expiredSessionAsksToLogInAgainAndClearsCartAndMine() {
        TestSupport.login(server, "13800000001", "buyer123")
        val buyer = server.account("13800000001")!!
        server.data.cartLines.add(CartLine(1, buyer.id, 1, 2, 1))
        val controller = launch()
        val main = controller.get()
        val cart = main.supportFragmentManager.findFragmentByTag("CarFragment") as CartFragment
        val mine = main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment
        main.findViewById<View>(R.id.navigation_mine).performClick()
        TestSupport.waitUntil(what = "the cart and the member name") {
            cart.shopCartListAdapter.data.isNotEmpty() && mine.binding.tvUserName.text.toString() == buyer.memberName
        }
        server.expireTokens()
        // the orders screen opens over the main screen; its request gets 474
        mine.binding.rlMyorder.performClick()
        val orders = shadowOf(app).nextStartedActivity
        assertEquals(MyOrderActivity::class.java.name, orders.component!!.className)
        controller.pause().stop()
        val ordersScreen = Robolectric.buildActivity(MyOrderActivity::class.java, orders).setup().get()
        TestSupport.waitUntil(what = "the login-again dialog") { dialogs("重新登录").isNotEmpty() }
        // each of the screen's requests that gets 474 posts TokenInvalid: take the first dialog
        val dialog = dialogs("重新登录").first()
        assertTrue("登录已过期，请重新登录" in dialogTexts(dialog))
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("", SPStaticUtils.getString("user_token"))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(ordersScreen.isFinishing)
        assertFalse(main.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        controller.restart().resume()
        TestSupport.idle()
        assertTrue(cart.shopCartListAdapter.data.isEmpty())
        assertEquals("登录/注册", mine.binding.tvUserName.text.toString())
        // only the app forgot the session: the stand-in keeps the cart
        assertEquals(1, server.cart("13800000001").size)
    }
}
