/*
 * Boots MainActivity through the package's launch intent under Robolectric and checks its bottom
 * navigation. The first test checks that the launcher entry resolves to MainActivity and that the
 * bar carries five titled tabs in a fixed order. The second test clicks every tab in turn and
 * expects exactly one of the five tagged fragments to be unhidden each time. It then waits for the
 * mall list to fill from the server and checks that the home page's goods shortcut switches both
 * the fragment and the selected tab to the mall. A fresh ShopServer is started before each test
 * and stopped after it.
 */
package com.garmetro.mall

import android.content.Intent
import android.os.Looper
import android.view.View
import com.garmetro.mall.fragment.MallFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    /**
     * Assigned in setUp and stopped in tearDown; the second test compares the mall list against
     * this server's breed data.
     */
    private lateinit var server: ShopServer

    @Before
    fun setUp() { server = TestSupport.startServer() }

    @After
    fun tearDown() = TestSupport.stop(server)

    @Test
    fun launcherOpensMainActivityWithFiveTabs() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Checks that the launcher entry in the manifest points at MainActivity before the
        // activity is built from that same intent.
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav)
        assertEquals(listOf("首页", "商城", "发现", "购物车", "我的"),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
    }

    @Test
    fun tabsShowTheirFragmentsAndHomeGoodsShortcutOpensMall() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val tags = listOf("HomeFragment", "MallFragment", "FindFragment", "CarFragment", "MineFragment")
        // A fragment counts as shown when it is not hidden; the !! fails the test if any of the
        // five tags was never added to the fragment manager.
        fun shown() = tags.filter { activity.supportFragmentManager.findFragmentByTag(it)!!.isHidden.not() }
        assertEquals(listOf("HomeFragment"), shown())
        // The clicks start at the mall tab and end at home, so item i must show tags[(i + 1) % 5];
        // for example i = 4 (home) wraps to tags[0].
        val items = listOf(R.id.navigation_mall, R.id.navigation_find, R.id.navigation_car, R.id.navigation_mine, R.id.navigation_home)
        items.forEachIndexed { i, item ->
            activity.findViewById<View>(item).performClick()
            TestSupport.idle()
            assertEquals(listOf(tags[(i + 1) % 5]), shown())
        }
        // the Mall tab lists the stand-in's breeds
        val mall = activity.supportFragmentManager.findFragmentByTag("MallFragment") as MallFragment
        // Polls until the breed adapter holds one row per server breed; before the first reply the
        // adapter may be null, which counts as 0.
        TestSupport.waitUntil(what = "the breeds") { (mall.binding.rcvBreed.adapter?.itemCount ?: 0) == server.data.breeds.size }
        activity.findViewById<View>(R.id.ll_goods).performClick()
        // Advances the main looper's clock by 100 ms so the work posted by the shortcut click runs
        // before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("MallFragment"), shown())
        // The tab selection must follow as well, not only which fragment is visible.
        assertTrue(activity.findViewById<BottomNavigationView>(R.id.nav).selectedItemId == R.id.navigation_mall)
    }
}
