package com.garmetro.mall

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private lateinit var server: ShopServer

    @Before
    fun setUp() { server = TestSupport.startServer() }

    @After
    fun tearDown() = TestSupport.stop(server)

    @Test
    fun launcherOpensMainActivityWithFiveTabs() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav)
        assertEquals(listOf("首页", "商城", "发现", "购物车", "我的"),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
    }
}
