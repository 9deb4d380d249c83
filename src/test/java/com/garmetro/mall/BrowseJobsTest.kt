/*
 * Tests the browsing screens: the home tab's fast-buy and per-breed goods lists and its shortcuts,
 * the mall tab's breeds and brands, and the breed screen's brand filter and paging. It also covers
 * the find tab's articles and detail page and the service pages' apply buttons. BrowseUi holds
 * helpers shared with BuyJobsTest for launching MainActivity with storage permission granted,
 * popping started intents, reading dialog texts and pulling a SmartRefreshLayout. Each test starts
 * a fresh ShopServer and clears stored preferences, then polls for replies that arrive off the
 * main thread. Tests change the server's data, or cut it off, to drive refreshes and failures.
 */
package com.garmetro.mall

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.blankj.utilcode.util.SPStaticUtils
import com.garmetro.mall.BrowseUi.home
import com.garmetro.mall.BrowseUi.idleFor
import com.garmetro.mall.BrowseUi.launchApp
import com.garmetro.mall.BrowseUi.messageDialog
import com.garmetro.mall.BrowseUi.open
import com.garmetro.mall.BrowseUi.pull
import com.garmetro.mall.TestSupport.row
import com.garmetro.mall.BrowseUi.startedIntent
import com.garmetro.mall.BrowseUi.text
import com.garmetro.mall.activity.ApplyActivity
import com.garmetro.mall.activity.ArticleDetailActivity
import com.garmetro.mall.activity.BreedActivity
import com.garmetro.mall.activity.LoginActivity
import com.garmetro.mall.activity.OrderApplyActivity
import com.garmetro.mall.activity.RegisterActivity
import com.garmetro.mall.adapter.BreedBrandListAdapter
import com.garmetro.mall.fragment.FindFragment
import com.garmetro.mall.fragment.HomeFragment
import com.garmetro.mall.fragment.MallFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** Taps and looks of the browse and buy screens, shared by BrowseJobsTest and BuyJobsTest. */
internal object BrowseUi {
    /** Opens the app as the launcher does, with the storage permission that it asks for already granted. */
    fun launchApp(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Granted before launch, so the permission the app asks for is already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // visible() lays the views out, which RecyclerView rows and refresh gestures need.
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
    }

    fun MainActivity.home() = supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment

    /** The next activity that the app started. */
    fun startedIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * A null intent makes Robolectric build the activity with a default intent.
     */
    fun <T : Activity> open(cls: Class<T>, intent: Intent?): T = Robolectric.buildActivity(cls, intent).setup().visible().get()

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The latest MaterialDialog's texts; [tap] presses its positive button. */
    fun messageDialog(tap: Boolean = false): List<String> {
        // The cast fails if the latest dialog is not a MaterialDialog. Texts are read before the
        // tap, which may dismiss the dialog.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val texts = TestSupport.texts(dialog.window!!.decorView)
        if (tap) dialog.getActionButton(WhichButton.POSITIVE).performClick()
        return texts
    }

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Pulls [srl] down to refresh (or up to load more), once its earlier animations have ended. */
    fun pull(srl: SmartRefreshLayout, more: Boolean = false) {
        // Two seconds before and after let earlier refresh animations end and the new one run.
        // autoRefresh and autoLoadMore return false when the layout cannot start the action, which
        // fails the assertion.
        idleFor(2000)
        assertTrue(if (more) srl.autoLoadMore() else srl.autoRefresh())
        idleFor(2000)
    }
}

@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest {
    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // Clears preferences so that no login or setting from an earlier test carries over.
        SPStaticUtils.clear()
    }

    @After
    fun tearDown() = TestSupport.stop(server)

    // Job 11
    @Test
    fun homeShowsFastBuyAndBreedGoodsAndRefreshReloads() {
        val home = launchApp().home()
        val rcv = home.binding.rcv
        // 13 rows: three breed headers, each followed by its goods, ten goods in all.
        TestSupport.waitUntil(what = "home goods") { home.homeGoodsListAdapter.data.size == 13 }
        assertEquals(listOf(1L, 5L, 12L, 15L), home.homeFastBuyListAdapter.data.map { it.id.toLong() })
        // The fast-buy row shows the brand, a line break, then the specification.
        assertEquals("江南钢铁\nHRB400E Φ12mm*9m", row(home.binding.rcvFast, 0).text(R.id.tv_goods_name))
        // Headers (itemType 1) are shown by breed name and goods by id, so the list reads header,
        // its goods, next header.
        assertEquals(
            listOf("螺纹钢", "1", "2", "3", "4", "热轧卷板", "12", "13", "14", "高速线材", "15", "16", "17"),
            home.homeGoodsListAdapter.data.map { if (it.itemType == 1) it.breedName else it.id.toString() })
        assertEquals("螺纹钢", row(rcv, 0).text(R.id.tv_name))
        assertEquals("江南钢铁 HRB400E Φ12mm*9m", row(rcv, 1).text(R.id.tv_brandName))
        assertEquals("3650", row(rcv, 1).text(R.id.tv_price))
        val spans = (rcv.layoutManager as GridLayoutManager).spanSizeLookup
        // Headers take the full two columns and goods one. Position 0 is the first header (2), 1
        // is goods 1 (1), and 5 is the second header after goods 1 to 4 (2).
        assertEquals(listOf(2, 1, 2), listOf(spans.getSpanSize(0), spans.getSpanSize(1), spans.getSpanSize(5)))

        // Changes the price on the server only, so the new price reaching row 1 shows that the
        // pull reloaded the data.
        server.goods.first { it.id == 1L }.price = BigDecimal(3700)
        pull(home.binding.srl)
        TestSupport.waitUntil(what = "refreshed price") { row(rcv, 1).text(R.id.tv_price) == "3700" }

        // With the server stopped the refresh fails, and the toast begins with code -1 rather than
        // an HTTP status.
        server.stop()
        pull(home.binding.srl)
        TestSupport.waitUntil(what = "failed refresh") { TestSupport.toast()?.startsWith("服务器异常：-1") == true }
    }

    // Job 11: the shortcuts
    @Test
    fun homeShortcutsOpenWhatTheyName() {
        val main = launchApp()
        val home = main.home()
        home.binding.llAuth.performClick()
        assertEquals(LoginActivity::class.java.name, startedIntent()!!.component!!.className)
        home.binding.llRegister.performClick()
        assertEquals(RegisterActivity::class.java.name, startedIntent()!!.component!!.className)
        // The five shortcuts all open LargeImgActivity and pass their position, 1 to 5, in the
        // bundle extra.
        listOf(home.binding.llOrder, home.binding.llGy, home.binding.llQg, home.binding.llLog, home.binding.llWarehouse)
            .forEachIndexed { i, shortcut ->
                shortcut.performClick()
                val intent = startedIntent()!!
                assertEquals(LargeImgActivity::class.java.name, intent.component!!.className)
                assertEquals(i + 1, intent.getBundleExtra("bundle")!!.getSerializable(LargeImgActivity.POSITION))
            }
        // The goods shortcut switches to the mall tab instead of starting a screen; the looper
        // runs briefly for the fragment change.
        home.binding.llGoods.performClick()
        idleFor(200)
        assertTrue(main.supportFragmentManager.findFragmentByTag("MallFragment")!!.isVisible)
        assertTrue(home.isHidden)

        // After login the certification shortcut opens the form instead of the login screen.
        TestSupport.login(server, "13800000001", "buyer123")
        home.binding.llAuth.performClick()
        assertEquals(ApplyActivity::class.java.name, startedIntent()!!.component!!.className)
    }

    /** Opens the mall tab and waits for its breeds. */
    private fun mallTab(main: MainActivity): MallFragment {
        main.findViewById<View>(R.id.navigation_mall).performClick()
        val mall = main.supportFragmentManager.findFragmentByTag("MallFragment") as MallFragment
        TestSupport.waitUntil(what = "breeds") { mall.breedListAdapter.data.size == 3 }
        return mall
    }

    // Job 13
    @Test
    fun mallTabShowsBreedsAndTheirBrandsAndOpensABrand() {
        val mall = mallTab(launchApp())
        val breeds = mall.binding.rcvBreed
        val brands = mall.binding.rcvBrand
        assertEquals(listOf("螺纹钢", "热轧卷板", "高速线材"), (0..2).map { row(breeds, it).text(R.id.tv_breedName) })
        // The marker shows on the selected breed, and the first one is selected at start.
        assertEquals(View.VISIBLE, row(breeds, 0).findViewById<View>(R.id.iv_tab).visibility)
        assertEquals(listOf("江南钢铁", "北岭钢铁", "东海钢铁"), (0..2).map { row(brands, it).text(R.id.tv_brandName) })

        // Selecting the second breed moves the marker and reloads the brand list for it.
        row(breeds, 1).performClick()
        assertEquals(View.INVISIBLE, row(breeds, 0).findViewById<View>(R.id.iv_tab).visibility)
        assertEquals(View.VISIBLE, row(breeds, 1).findViewById<View>(R.id.iv_tab).visibility)
        assertEquals(listOf("江南钢铁", "西川钢铁"), mall.brandListAdapter.data.map { it.name })

        row(brands, 1).performClick()
        val breed = open(BreedActivity::class.java, startedIntent())
        assertEquals("热轧卷板", breed.binding.titleBar.tvTitlebar.text.toString())
        // The breed screen opens titled by the breed, with the tapped brand already selected.
        assertEquals(listOf("西川钢铁"), (breed.binding.rcvBrand.adapter as BreedBrandListAdapter)
            .data.filter { it.isSelect }.map { it.name })
        TestSupport.waitUntil(what = "brand goods") { breed.breedListAdapter.data.isNotEmpty() }
        assertEquals("西川钢铁 SPHC 2.5*1250*C", row(breed.binding.rcvShop, 0).text(R.id.tv_breedName))
    }

    @Test
    fun mallTabWithNoBreedsShowsNone() {
        // Empties the server's breeds before the tab loads.
        server.data.breeds.clear()
        val main = launchApp()
        main.findViewById<View>(R.id.navigation_mall).performClick()
        val mall = main.supportFragmentManager.findFragmentByTag("MallFragment") as MallFragment
        // An empty list gives no condition to poll for, so the test sleeps while the reply is
        // posted, then runs the looper.
        Thread.sleep(1000) // the empty list reaches the main looper
        TestSupport.idle()
        assertEquals(0, mall.breedListAdapter.data.size)
    }

    // Job 14
    @Test
    fun breedScreenFiltersByBrandPagesAndRefreshes() {
        val mall = mallTab(launchApp())
        row(mall.binding.rcvBrand, 0).performClick()
        val breed = open(BreedActivity::class.java, startedIntent())
        val goods = breed.breedListAdapter
        // The breed screen puts an all-brands entry before the breed's brands.
        assertEquals(listOf("全部", "江南钢铁", "北岭钢铁", "东海钢铁"), (0..3).map { row(breed.binding.rcvBrand, it).text(R.id.tv_brandName) })
        TestSupport.waitUntil(what = "brand goods") { goods.data.isNotEmpty() }
        assertEquals(listOf(1L, 2L, 3L, 4L, 11L), goods.data.map { it.id.toLong() })

        row(breed.binding.rcvBrand, 0).performClick()
        // With all brands selected, the first page holds ten goods in the server's order.
        TestSupport.waitUntil(what = "all goods") { goods.data.size == 10 }
        assertEquals(server.goods.take(10).map { it.id }, goods.data.map { it.id.toLong() })
        pull(breed.binding.srl, more = true)
        // The second page adds one, eleven goods in all.
        TestSupport.waitUntil(what = "page 2") { goods.data.size == 11 }
        idleFor(2000)
        // There are no more pages, so load-more cannot start again.
        assertFalse("no page 3", breed.binding.srl.autoLoadMore())
        pull(breed.binding.srl)
        // Refreshing goes back to page 1 and replaces the list with its ten goods.
        TestSupport.waitUntil(what = "page 1 again") { goods.data.size == 10 }

        // Tapping a goods row opens a sheet for it, not a new screen.
        row(breed.binding.rcvShop, 2).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals("江南钢铁 HRB400E Φ16mm*12m", sheet.findViewById<TextView>(R.id.tv_breedName).text.toString())
    }

    /** Opens the find tab and waits for its first page. */
    private fun findTab(main: MainActivity): FindFragment {
        main.findViewById<View>(R.id.navigation_find).performClick()
        val find = main.supportFragmentManager.findFragmentByTag("FindFragment") as FindFragment
        TestSupport.waitUntil(what = "articles") { find.articleListAdapter.data.size == 10 }
        return find
    }

    // Job 15
    @Test
    fun findTabListsArticlesByTypeWithPagingAndRefresh() {
        val find = findTab(launchApp())
        val articles = find.articleListAdapter
        assertEquals((1L..10L).toList(), articles.data.map { it.id.toLong() })
        // itemType picks the row layout; a type 4 row shows three images, checked on row 2.
        assertEquals(listOf(1, 2, 4), articles.data.take(3).map { it.itemType })
        val threeImages = row(find.binding.rcv, 2)
        assertEquals("热轧卷板的常用规格", threeImages.text(R.id.tv_title))
        assertEquals(View.VISIBLE, threeImages.findViewById<View>(R.id.iv_img3).visibility)

        pull(find.binding.srl, more = true)
        TestSupport.waitUntil(what = "page 2") { articles.data.size == 11 }
        pull(find.binding.srl)
        TestSupport.waitUntil(what = "page 1 again") { articles.data.size == 10 }

        // Each type tab reloads the list with only that type's articles: three info articles, then
        // two activity articles, both of layout type 3.
        find.binding.tvInfo.performClick()
        TestSupport.waitUntil(what = "info articles") { articles.data.size == 3 }
        assertEquals(listOf("本周钢材价格小幅上涨" to 1, "华东地区库存周报" to 2, "钢厂检修计划汇总" to 4), articles.data.map { it.title to it.itemType })
        find.binding.tvActive.performClick()
        TestSupport.waitUntil(what = "activity articles") { articles.data.size == 2 }
        assertEquals(listOf("新用户首单免服务费" to 3, "年终采购节" to 3), articles.data.map { it.title to it.itemType })
        assertEquals("新用户首单免服务费", row(find.binding.rcv, 0).text(R.id.tv_title))
    }

    @Test
    fun aLateReplyForTheTypeLeftBehindIsDropped() {
        val find = findTab(launchApp())
        // The reply for this tab is posted to the main looper but not yet run when the server is
        // cut off and another tab is chosen. The list keeping its first-page types afterwards
        // shows that the reply for the abandoned type was dropped and the failed request changed
        // nothing.
        find.binding.tvKnow.performClick()
        Thread.sleep(1000) // its reply reaches the main looper, where it waits
        TestSupport.cutOff()
        ShadowToast.reset()
        find.binding.tvActive.performClick()
        TestSupport.waitUntil(what = "the failure") { TestSupport.toast() != null }
        assertEquals(listOf(1, 2, 4), find.articleListAdapter.data.take(3).map { it.itemType })
    }

    // Job 16
    @Test
    fun articleDetailShowsTheArticleFromTheServer() {
        val find = findTab(launchApp())
        row(find.binding.rcv, 1).performClick()
        val detail = open(ArticleDetailActivity::class.java, startedIntent())
        // The expected texts come from the server's article 2, the row tapped.
        val article = server.data.articles.first { it.id == 2L }
        assertEquals("过磅与理计的区别", detail.binding.tvArticleTitle.text.toString())
        // The subtitle joins the author and showTime, formatted in the default time zone.
        assertEquals("作者：平台编辑部  |  " + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(article.showTime)),
            detail.binding.tvArticleTitleSub.text.toString())
        val web = shadowOf(detail.binding.webview)
        // The body is loaded as HTML with a base URL once the detail request answers.
        TestSupport.waitUntil(what = "article html") { web.lastLoadDataWithBaseURL != null }
        assertEquals(article.content, web.lastLoadDataWithBaseURL.data)
    }

    /** Taps the home shortcut of service page [position] (1-5) and opens the page. */
    private fun servicePage(main: MainActivity, position: Int): LargeImgActivity {
        val home = main.home().binding
        // Position 1 to 5 picks the shortcut at index position - 1.
        listOf(home.llOrder, home.llGy, home.llQg, home.llLog, home.llWarehouse)[position - 1].performClick()
        return open(LargeImgActivity::class.java, startedIntent())
    }

    // Job 17
    @Test
    fun orderServicePageOpensTheFinancingApplicationForACertifiedMember() {
        TestSupport.login(server, "13800000001", "buyer123")
        val main = launchApp()
        // certificate 3 is stored once the member details load; with it, page 1's button opens the
        // financing form directly.
        TestSupport.waitUntil(what = "member centre") { SPStaticUtils.getInt("certificate", 0) == 3 }
        val page = servicePage(main, 1)
        // sWidth above zero means the large image has been decoded.
        TestSupport.waitUntil(what = "service image") { page.binding.ivLarge.sWidth > 0 }
        assertEquals("点击申请", page.binding.tvEnter.text.toString())
        page.binding.tvEnter.performClick()
        assertEquals(OrderApplyActivity::class.java.name, startedIntent()!!.component!!.className)
    }

    // Job 17: the apply buttons' rules
    @Test
    fun servicePagesApplyButtonsFollowLoginAndCertification() {
        val main = launchApp()
        // Logged out, the order page's button leads to the login screen.
        servicePage(main, 1).binding.tvEnter.performClick()
        assertEquals(LoginActivity::class.java.name, startedIntent()!!.component!!.className)
        // Page 3 shows its image with no bottom bar, so it has no apply button.
        val market = servicePage(main, 3)
        assertTrue(market.binding.ivLarge.hasImage())
        assertEquals(View.GONE, market.binding.llBottom.visibility)

        TestSupport.login(server, "13800000003", "user123")
        main.findViewById<View>(R.id.navigation_mine).performClick()
        TestSupport.waitUntil(what = "member centre") { SPStaticUtils.getInt("certificate", 0) == 1 }
        // Pages 2, 4 and 5 open the form even though this account's certificate is 1.
        for (position in listOf(2, 4, 5)) {
            val page = servicePage(main, position)
            assertEquals("申请入驻", page.binding.tvEnter.text.toString())
            page.binding.tvEnter.performClick()
            assertEquals(ApplyActivity::class.java.name, startedIntent()!!.component!!.className)
        }
        val order = servicePage(main, 1)
        order.binding.tvEnter.performClick()
        // With certificate 1 the order page asks whether to certify, and confirming opens the
        // form.
        assertTrue(messageDialog(tap = true).contains("当前账户未进行企业认证，是否前往认证"))
        assertEquals(ApplyActivity::class.java.name, startedIntent()!!.component!!.className)

        // Marks the certification as under review on the server, then leaves and re-enters Mine so
        // the app stores certificate 2.
        server.account("13800000003")!!.certificationStatus = 2
        main.findViewById<View>(R.id.navigation_home).performClick()
        main.findViewById<View>(R.id.navigation_mine).performClick()
        TestSupport.waitUntil(what = "member centre again") { SPStaticUtils.getInt("certificate", 0) == 2 }
        order.binding.tvEnter.performClick()
        // Under review, the dialog only informs; pressing its button starts nothing.
        val notice = messageDialog(tap = true)
        assertTrue(notice.toString(), notice.containsAll(listOf("当前账户企业认证审核中，请稍后再来", "我知道了")))
        assertNull(startedIntent())
    }
}
