/*
 * Drives the buyer and seller order screens reached from the Mine tab against a ShopServer started
 * per test. myOrders logs in, opens MainActivity on the mine item, switches to the seller role
 * when asked and taps an entry that starts MyOrderActivity. list polls the resumed tab page until
 * its RecyclerView holds the expected order ids, and row and tap locate an order's head row or
 * button row by itemType and click a button in it. After each action the test reads the server's
 * orders back to check their status and note. Further tests cover tab paging and removal, refresh
 * failure, progress dialogs, leaving the screen early, and the two order detail screens.
 */
package com.garmetro.mall

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garmetro.mall.activity.MyOrderActivity
import com.garmetro.mall.activity.OrderDetailActivity
import com.garmetro.mall.activity.SellerOrderDetailActivity
import com.garmetro.mall.adapter.vp.GeneralViewPagerAdapter
import com.garmetro.mall.bean.buyerorder.OrderGoodsRespVo
import com.garmetro.mall.fragment.MineFragment
import com.garmetro.mall.fragment.MyOrderFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** Jobs 22-25: my orders, order detail, seller orders and seller order detail. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    private lateinit var server: ShopServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() { server = TestSupport.startServer() }

    @After
    fun tearDown() = TestSupport.stop(server)

    /** Logs in (as a buyer, the role a fresh install starts in), opens the Mine tab, switches to seller if asked and taps [entry]. */
    private fun myOrders(phone: String, password: String, seller: Boolean = false, entry: (MineFragment) -> View = { it.binding.rlMyorder }): ActivityController<MyOrderActivity> {
        TestSupport.login(server, phone, password)
        // Clears any stored role so the Mine tab always starts as buyer and the seller flag is the
        // only way to switch.
        SPStaticUtils.remove("user_type")
        // visible() attaches the window so that RecyclerView rows are laid out and can be fetched
        // and clicked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<BottomNavigationView>(R.id.nav).selectedItemId = R.id.navigation_mine
        val mine = main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment
        if (seller) {
            mine.binding.llSwitch.performClick()
            TestSupport.waitUntil(what = "the seller role") { mine.binding.tvSwitch.text.toString() == "切换至买家" }
        }
        entry(mine).performClick()
        // Takes the activity started by the entry tap and returns its controller, so tests can
        // drive its lifecycle.
        return TestSupport.started(MyOrderActivity::class.java)
    }

    private fun <T : Activity> next(cls: Class<T>): T = TestSupport.started(cls).get()

    /** The shown tab's list, once it holds the orders [ids] (in this order). */
    private fun list(activity: MyOrderActivity, vararg ids: Long): RecyclerView {
        lateinit var rv: RecyclerView
        TestSupport.waitUntil(what = "orders ${ids.toList()}") {
            // Re-read on each poll, because the shown page is whichever fragment is resumed and
            // has a view at that moment.
            rv = activity.supportFragmentManager.fragments.first { it.isResumed && it.view != null }.requireView().findViewById(R.id.rcv)
            orders(rv) == ids.toList()
        }
        return rv
    }

    @Suppress("UNCHECKED_CAST")
    private fun data(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<OrderGoodsRespVo, *>).data

    /**
     * Only head rows (itemType 1) name an order once, so their ids give the list's orders in
     * display order; distinct guards against repeated ids.
     */
    private fun orders(rv: RecyclerView) = data(rv).filter { it.itemType == 1 }.map { it.orderId }.distinct()

    /** The row of [orderId] of [itemType] (1 the order's head row, 4 its buttons). */
    private fun row(rv: RecyclerView, orderId: Long, itemType: Int): View {
        // Scrolls first so the RecyclerView binds the row before it is fetched; a missing order
        // gives position -1.
        val position = data(rv).indexOfFirst { it.orderId == orderId && it.itemType == itemType }
        rv.scrollToPosition(position)
        return TestSupport.row(rv, position)
    }

    /** Taps a button of [orderId]; with a [reason], types it in the dialog and submits; waits for the result's toast. */
    private fun tap(rv: RecyclerView, orderId: Long, button: Int, reason: String? = null) {
        // The toast count is taken before the click, so the wait ends only on a toast from this
        // action.
        val toasts = ShadowToast.shownToastCount()
        row(rv, orderId, 4).findViewById<View>(button).performClick()
        if (reason != null) {
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            dialog.getInputField().setText(reason)
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
        }
        TestSupport.waitUntil(what = "the result of order $orderId") { ShadowToast.shownToastCount() > toasts }
        assertEquals("操作成功", TestSupport.toast())
        // After a successful action, that order's button bar is hidden.
        assertEquals(View.GONE, row(rv, orderId, 4).findViewById<View>(R.id.ll_btn).visibility)
    }

    private fun order(id: Long) = server.orders.first { it.id == id }

    /**
     * Formats epoch millis the same way the detail screens show times, so the strings can be
     * matched exactly.
     */
    private fun time(millis: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(millis))

    /**
     * Reads the first item of the primary clip as text; the !! fails the test if nothing was
     * copied.
     */
    private fun clipboard() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun buyerOrdersByStatusPageByPageAreConfirmedOrRejected() {
        val activity = myOrders("13800000001", "buyer123").get()
        val tabs = activity.binding.tablayout
        assertEquals(listOf("全部", "待支付", "待确认", "已驳回", "交易中", "已完成", "已取消"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // The first page holds ten orders, 1001 to 1010.
        val rv = list(activity, *(1001L..1010L).toList().toLongArray())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // autoLoadMore returns true when it starts loading; the two seconds of idling around it
        // let the animation finish, after which the second page adds 1011 and 1012.
        assertTrue((rv.parent as SmartRefreshLayout).autoLoadMore()) // pull up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        list(activity, *(1001L..1012L).toList().toLongArray())
        assertEquals(listOf("订单编号：${order(1002).orderCode}", "待确认"), TestSupport.texts(row(rv, 1002, 1)))
        assertTrue(TestSupport.texts(rv).containsAll(listOf("中原金属材料有限公司", "江南钢铁HRB400E Φ16mm*12m", "¥3600/吨", "10800")))
        // A pending order offers reject and approve buttons.
        assertEquals(listOf("驳回订单", "审核通过"), TestSupport.texts(row(rv, 1002, 4)))

        // Approving moves order 1002 to status 3; rejecting 1003 with a reason moves it to 2 and
        // stores the reason as the note.
        tap(rv, 1002, R.id.tv_confirm)
        assertEquals(3, order(1002).status)
        tap(rv, 1003, R.id.tv_cancel, "规格不符")
        assertEquals(listOf(2, "规格不符"), listOf(order(1003).status, order(1003).note))

        tabs.getTabAt(2)!!.select() // its page loaded with the screen; a pull-down shows the changes
        val pending = list(activity, 1002, 1003, 1004, 1012)
        assertTrue((pending.parent as SmartRefreshLayout).autoRefresh())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After the pull-down, the two orders acted on above have left the pending tab.
        list(activity, 1004, 1012)
    }

    @Test
    fun leavingTheOrdersScreenBeforeItsListArrivesCrashesNothing() {
        val controller = myOrders("13800000001", "buyer123")
        assertTrue(controller.get().supportFragmentManager.fragments.any { it.view != null }) // its page has asked for the list
        // Pauses, stops and destroys the activity before its list request can be answered.
        controller.pause().stop().destroy()
        Thread.sleep(1000) // the stand-in's reply reaches the main looper meanwhile
        TestSupport.idle() // and runs here: a callback that reads a destroyed page's binding throws
    }

    @Test
    fun jumpingToTheLastTabKeepsTheFirstTabsPage() {
        val activity = myOrders("13800000001", "buyer123").get()
        // The resumed order page of the first tab.
        val first = activity.supportFragmentManager.fragments.first { it is MyOrderFragment && it.isResumed }
        activity.binding.tablayout.getTabAt(6)!!.select()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(6, activity.binding.viewpager.currentItem)
        // After jumping six tabs away, the first page still has its view.
        assertTrue(first.view != null)
    }

    @Test
    fun removingATabsPageShowsTheNextPageInItsPlace() {
        val activity = myOrders("13800000001", "buyer123").get()
        list(activity, *(1001L..1010L).toList().toLongArray())
        val first = activity.supportFragmentManager.fragments.first { it is MyOrderFragment && it.isResumed }
        (activity.binding.viewpager.adapter as GeneralViewPagerAdapter).removeFragment(0)
        TestSupport.idle()
        assertFalse(first.isAdded)
        assertEquals(6, activity.supportFragmentManager.fragments.count { it is MyOrderFragment })
    }

    @Test
    fun aFailedPullEndsTheRefreshOfBuyerAndSellerLists() {
        // Runs the same check for the buyer list and then for the seller list.
        for (seller in listOf(false, true)) {
            val activity = (if (seller) myOrders("13800000002", "seller123", seller = true) else myOrders("13800000001", "buyer123")).get()
            val srl = list(activity, *(1001L..1010L).toList().toLongArray()).parent as SmartRefreshLayout
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            TestSupport.cutOff()
            ShadowToast.reset()
            assertTrue(srl.autoRefresh())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Waits for the failure toast, then idles so the refresh can end; its state must be
            // back to None rather than stuck refreshing.
            TestSupport.waitUntil(what = "the failure") { TestSupport.toast() != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(RefreshState.None, srl.state)
            // Sets the mall.server system property to the server's base URL again, so the next
            // pass can load its list.
            System.setProperty("mall.server", server.baseUrl)
        }
    }

    @Test
    fun overlappingRequestsShareOneProgressDialog() {
        val activity = myOrders("13800000001", "buyer123").get()
        val page = activity.supportFragmentManager.fragments.first { it is MyOrderFragment && it.isResumed } as MyOrderFragment
        // Two requests are started in turn, each idled; the one loading dialog must still be added
        // after the second call.
        page.showProgressDialog()
        TestSupport.idle()
        page.showProgressDialog() // a second request starts while the first one's dialog shows
        TestSupport.idle()
        assertTrue(page.loading!!.isAdded)
    }

    @Test
    fun tradingOrdersAreCompletedOrCancelledWithAReasonButNotAnEmptyOne() {
        // The fourth order shortcut opens the list on the trading tab.
        val activity = myOrders("13800000001", "buyer123") { it.binding.llOrder4 }.get()
        assertEquals("交易中", activity.binding.tablayout.run { getTabAt(selectedTabPosition)!!.text })
        val rv = list(activity, 1006, 1007, 1008)
        assertEquals(listOf("取消订单", "交易完成"), TestSupport.texts(row(rv, 1006, 4)))
        tap(rv, 1006, R.id.tv_confirm)
        // Completing a trading order sets its status to 4.
        assertEquals(4, order(1006).status)

        row(rv, 1007, 4).findViewById<View>(R.id.tv_cancel).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The dialog's confirm button stays disabled while the reason is empty and turns on and
        // off again with the text.
        assertFalse(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)
        dialog.getInputField().setText("不再需要")
        assertTrue(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)
        dialog.getInputField().setText("")
        assertFalse(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)
        // Editing the reason alone leaves the server order unchanged; only the submit in tap sends
        // it.
        assertEquals(3, order(1007).status)
        tap(rv, 1007, R.id.tv_cancel, "不再需要")
        // Cancelling with a reason sets status 9 and stores the reason as the note.
        assertEquals(listOf(9, "不再需要"), listOf(order(1007).status, order(1007).note))
    }

    @Test
    fun orderDetailShowsATradingOrderAndCopiesItsCodeAndACancelledOrdersReason() {
        val activity = myOrders("13800000001", "buyer123").get()
        val rv = list(activity, *(1001L..1010L).toList().toLongArray())
        // A pending order's head row opens no detail screen; only a toast shows.
        row(rv, 1002, 1).performClick()
        assertEquals("暂无订单详情", TestSupport.toast())

        row(rv, 1007, 1).performClick()
        val detail = next(OrderDetailActivity::class.java)
        val b = detail.binding
        val o = order(1007)
        // The code, address and payment fields are filled by separate replies, so the wait needs
        // all three.
        TestSupport.waitUntil(what = "the order, its address and payment") {
            b.tvOrderCode.text.isNotEmpty() && b.tvLocationAddress.text.isNotEmpty() && b.tvServiceAmount.text.isNotEmpty()
        }
        // Q235B coils: 3900 x 25 t and 3880 x 25 t
        assertTrue(TestSupport.texts(detail).containsAll(listOf("交易中", "华东钢材贸易有限公司", "江南钢铁Q235B 3.0*1500*C", "¥3900/吨", "97500",
            "中原金属材料有限公司", "江南钢铁Q235B 4.75*1500*C", "97000", "宝山区友谊路100号", "张采购 13800000001",
            "194500", "现金支付", o.orderCode, time(o.createTime), time(o.confirmTime), "19450", "175050", "583.5")))
        // A trading order has neither a completion time nor a reason to show.
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.rlCompleteTime.visibility, b.tvOrderReason.visibility))
        b.tvCopy.performClick()
        assertEquals(o.orderCode, clipboard())
        assertEquals("已复制", TestSupport.toast())

        activity.binding.tablayout.getTabAt(6)!!.select()
        // The cancelled tab holds only order 1011; its detail screen shows the stored cancel
        // reason.
        row(list(activity, 1011), 1011, 1).performClick()
        val cancelled = next(OrderDetailActivity::class.java)
        TestSupport.waitUntil(what = "the cancelled order") { cancelled.binding.tvOrderState.text.toString() == "已取消" }
        assertEquals("采购计划变更", cancelled.binding.tvOrderReason.text.toString())
        assertEquals(View.VISIBLE, cancelled.binding.tvOrderReason.visibility)
    }

    @Test
    fun sellerVerifiesRejectsCompletesAndCancelsItsOrders() {
        val activity = myOrders("13800000002", "seller123", seller = true).get()
        val rv = list(activity, *(1001L..1010L).toList().toLongArray())
        // the buyer's name and the seller's own goods only (order 1002 also holds goods of shop 202)
        assertEquals(listOf("上海宏达建材有限公司", "待确认"), TestSupport.texts(row(rv, 1002, 1)))
        // Goods rows are itemType 2; under order 1002 the seller sees only goods id 2, its own.
        assertEquals(listOf(2L), data(rv).filter { it.orderId == 1002L && it.itemType == 2 }.map { it.goodsId.toLong() })
        assertEquals(listOf("驳回订单", "审核通过"), TestSupport.texts(row(rv, 1002, 4)))

        tap(rv, 1002, R.id.tv_confirm)
        tap(rv, 1003, R.id.tv_cancel, "库存不足")
        tap(rv, 1006, R.id.tv_confirm)
        tap(rv, 1007, R.id.tv_cancel, "无法按期交货")
        // Each order ends in the status set by the seller's action: approved 3, rejected 2,
        // completed 4, cancelled 9.
        assertEquals(listOf(3, 2, 4, 9), listOf(1002L, 1003L, 1006L, 1007L).map { order(it).status })
        assertEquals(listOf("库存不足", "无法按期交货"), listOf(order(1003).note, order(1007).note))
    }

    @Test
    fun sellerOrderDetailShowsTheSellersPartOfTheOrder() {
        val activity = myOrders("13800000002", "seller123", seller = true).get()
        val rv = list(activity, *(1001L..1010L).toList().toLongArray())
        row(rv, 1007, 1).performClick()
        val detail = next(SellerOrderDetailActivity::class.java)
        val b = detail.binding
        val o = order(1007)
        TestSupport.waitUntil(what = "the order, its address and payment") {
            b.tvOrderCode.text.isNotEmpty() && b.tvLocationAddress.text.isNotEmpty() && b.tvServiceAmount.text.isNotEmpty()
        }
        val texts = TestSupport.texts(detail)
        assertTrue(texts.containsAll(listOf("交易中", "江南钢铁Q235B 3.0*1500*C", "¥3900/吨", "97500", "宝山区友谊路100号", "张采购 13800000001",
            "现金支付", o.orderCode, time(o.createTime), time(o.confirmTime))))
        // The item sold by the other shop in the same order must not appear on the seller's detail
        // screen.
        assertFalse(texts.contains("江南钢铁Q235B 4.75*1500*C"))
        b.tvCopy.performClick()
        assertEquals(o.orderCode, clipboard())
    }
}
