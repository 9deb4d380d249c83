/*
 * Robolectric tests drive the goods sheet dialog that opens from the home screen's goods, against
 * a ShopServer started fresh for each test. Each test launches the app, waits for the home list,
 * taps a row to open the sheet, then taps its controls and checks both the sheet's text and the
 * server's cart, stock and account data. Changing server values mid-test (price, availableNum,
 * certificationStatus) steers the app into different branches: the sheet's own stock checks,
 * refusals from the server, or the certification notices. The app's requests finish
 * asynchronously, so assertions on their effects come after TestSupport.waitUntil.
 */
package com.garmetro.mall

import android.app.Dialog
import android.view.View
import com.blankj.utilcode.util.SPStaticUtils
import com.garmetro.mall.BrowseUi.home
import com.garmetro.mall.BrowseUi.launchApp
import com.garmetro.mall.BrowseUi.messageDialog
import com.garmetro.mall.BrowseUi.open
import com.garmetro.mall.BrowseUi.startedIntent
import com.garmetro.mall.BrowseUi.text
import com.garmetro.mall.TestSupport.row
import com.garmetro.mall.activity.ApplyActivity
import com.garmetro.mall.activity.LoginActivity
import com.garmetro.mall.activity.OrderConfirmActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer
import java.math.BigDecimal

/** Job 12: the goods sheet (ShopDetailDialog), opened from the home screen's goods. */
@RunWith(RobolectricTestRunner::class)
class BuyJobsTest {
    /**
     * Replaced in every setUp, so no cart, stock or account change carries over between tests.
     */
    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // Clears stored preferences, so each test starts with no login left by an earlier test.
        SPStaticUtils.clear()
    }

    @After
    fun tearDown() = TestSupport.stop(server)

    /** Launches the app and waits for the home goods (rows: 1-4 goods 1-4, 6-8 goods 12-14). */
    private fun home(): MainActivity {
        val main = launchApp()
        // Waits for exactly 13 items, so the row positions listed above are in place before any
        // tap.
        TestSupport.waitUntil(what = "home goods") { main.home().homeGoodsListAdapter.data.size == 13 }
        return main
    }

    /** Taps the home grid row at [position] and returns the sheet it opens. */
    private fun sheet(main: MainActivity, position: Int): Dialog {
        row(main.home().binding.rcv, position).performClick()
        // The sheet is taken as the latest dialog right after the click, with no wait in between.
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Reads a view's text by id from the dialog's decor view.
     */
    private fun Dialog.text(id: Int) = window!!.decorView.text(id)

    /**
     * Each click is handled before the next one, so repeated taps step the quantity one at a time.
     */
    private fun Dialog.tap(id: Int, times: Int = 1) = repeat(times) { findViewById<View>(id).performClick() }

    @Test
    fun goodsSheetAddsTheChosenQuantityToTheCart() {
        TestSupport.login(server, "13800000001", "buyer123")
        // The price is set before the home list loads, so the sheet for row 2 shows cents: 2 t per
        // unit × 3620.05 = 7240.10.
        server.goods.first { it.id == 2L }.price = BigDecimal("3620.05")
        val main = home()
        // Fast row 0 opens goods 1, as the cart line asserted below shows.
        row(main.home().binding.rcvFast, 0).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("江南钢铁 HRB400E Φ12mm*9m", sheet.text(R.id.tv_breedName))
        assertEquals("江苏张家港 港区一号库", sheet.text(R.id.tv_location))
        assertEquals("¥3650", sheet.text(R.id.tv_price))
        assertEquals("华东钢材贸易有限公司", sheet.text(R.id.tv_company))
        assertEquals("剩余库存50", sheet.text(R.id.tv_kucun))
        // The sheet starts at one unit, and one unit is 2 t: 2 × 3650 = 7300.00. Two taps up give
        // 3 units, 6 t and 21900.00.
        assertEquals("7300.00", sheet.text(R.id.tv_total_price))

        sheet.tap(R.id.iv_up, 2)
        assertEquals(listOf("3", "6.00", "21900.00"), listOf(R.id.tv_number, R.id.tv_total_weight, R.id.tv_total_price).map { sheet.text(it) })
        sheet.tap(R.id.tv_dialog_addcart)
        TestSupport.waitUntil(what = "cart line") { server.cart("13800000001").isNotEmpty() }
        // The cart line carries the sheet's chosen quantity of 3, not the starting 1.
        assertEquals(listOf(1L to 3), server.cart("13800000001").map { it.goodsId to it.buyNum })
        TestSupport.waitUntil(what = "toast") { TestSupport.toast() == "已加入购物车" }
        // A successful add closes the sheet.
        assertFalse(sheet.isShowing)

        val cents = sheet(main, 2)
        assertEquals("7240.10", cents.text(R.id.tv_total_price))
        cents.tap(R.id.iv_up, 2)
        assertEquals(listOf("3", "6.00", "21720.30"), listOf(R.id.tv_number, R.id.tv_total_weight, R.id.tv_total_price).map { cents.text(it) })
    }

    @Test
    fun goodsSheetQuantityLimitsStockAndLogin() {
        val main = home()
        // Row 7 is goods 13, following the row map on home().
        val sheet = sheet(main, 7)
        assertEquals("江南钢铁 Q235B 4.75*1500*C", sheet.text(R.id.tv_breedName))
        // Tapping down at 1 leaves the number at 1, so the quantity never drops below one.
        sheet.tap(R.id.iv_down)
        assertEquals("1", sheet.text(R.id.tv_number))
        // Five taps reach 6 with no toast. The sixth tap is refused with a toast, and the number
        // stays at 6.
        sheet.tap(R.id.iv_up, 5)
        assertEquals(0, ShadowToast.shownToastCount())
        sheet.tap(R.id.iv_up)
        assertEquals("已超过最大库存数！", TestSupport.toast())
        // Each unit is 25 t (150 / 6) at 3880 per t (582000 / 150). Stepping back to 5 units gives
        // 125 t × 3880 = 485000.
        assertEquals(listOf("6", "150.00", "582000.00"), listOf(R.id.tv_number, R.id.tv_total_weight, R.id.tv_total_price).map { sheet.text(it) })
        sheet.tap(R.id.iv_down)
        assertEquals(listOf("5", "125.00", "485000.00"), listOf(R.id.tv_number, R.id.tv_total_weight, R.id.tv_total_price).map { sheet.text(it) })

        // With no login, adding starts LoginActivity instead of sending the add request.
        sheet.tap(R.id.tv_dialog_addcart)
        assertEquals(LoginActivity::class.java.name, startedIntent()!!.component!!.className)
        TestSupport.login(server, "13800000001", "buyer123")
        // Stock drops to 2 after the sheet has loaded. The sheet's own check against its older
        // stock passes, and the server refuses the 5 units. The toast joins the 500 status line
        // and the server's message.
        server.goods.first { it.id == 13L }.availableNum = 2
        sheet.tap(R.id.tv_dialog_addcart)
        TestSupport.waitUntil(what = "refusal") { !sheet.isShowing }
        assertEquals("服务器异常：500\n库存不足，加入购物车失败", TestSupport.toast())

        // Row 8 is goods 14, which has no stock. Adding and buying are both refused at once, with
        // no wait, each with its own toast. Nothing reaches the cart.
        val empty = sheet(main, 8)
        assertEquals("剩余库存0", empty.text(R.id.tv_kucun))
        empty.tap(R.id.tv_dialog_addcart)
        assertEquals("库存不足，加入购物车失败！", TestSupport.toast())
        empty.tap(R.id.tv_dialog_buy)
        assertEquals("库存不足，无法购买！", TestSupport.toast())
        assertTrue(server.cart("13800000001").isEmpty())
    }

    @Test
    fun buyNowOpensTheOrderConfirmScreenWithTheChosenGoods() {
        TestSupport.login(server, "13800000001", "buyer123")
        val sheet = sheet(home(), 1)
        // One tap up gives 2 units, which is 4 t. 4 × 3650 = 14600, as the confirm screen shows.
        sheet.tap(R.id.iv_up)
        sheet.tap(R.id.tv_dialog_buy)
        TestSupport.waitUntil(what = "order confirm") { !sheet.isShowing }
        // Robolectric records the started intent without launching it, so open() builds
        // OrderConfirmActivity from that intent.
        val confirm = open(OrderConfirmActivity::class.java, startedIntent())
        TestSupport.waitUntil(what = "confirmed goods") { confirm.binding.tvTotalWeight.text.toString() == "4吨" }
        assertEquals("14600", confirm.binding.tvTotalPrice.text.toString())
        // Buying now goes straight to the confirm screen and leaves the cart untouched.
        assertTrue(server.cart("13800000001").isEmpty())
    }

    @Test
    fun buyNowShowsTheCertificationNotice() {
        // This account gets the not-certified notice. Tapping the notice's button starts
        // ApplyActivity, and the sheet stays open.
        TestSupport.login(server, "13800000003", "user123")
        val main = home()
        val sheet = sheet(main, 1)
        sheet.tap(R.id.tv_dialog_buy)
        TestSupport.waitUntil(what = "notice") { ShadowDialog.getLatestDialog() != sheet }
        assertTrue(messageDialog(tap = true).containsAll(listOf("当前账户未进行企业认证，是否前往认证", "去认证")))
        assertEquals(ApplyActivity::class.java.name, startedIntent()!!.component!!.className)
        assertTrue(sheet.isShowing)

        // Status 2 switches to the under-review notice, whose button starts no activity.
        server.account("13800000003")!!.certificationStatus = 2
        val again = sheet(main, 2)
        again.tap(R.id.tv_dialog_buy)
        TestSupport.waitUntil(what = "notice") { ShadowDialog.getLatestDialog() != again }
        val notice = messageDialog(tap = true)
        assertTrue(notice.toString(), notice.containsAll(listOf("当前账户企业认证审核中，请稍后再来", "我知道了")))
        assertNull(startedIntent())

        // Stock is zeroed after the home list loaded, so the sheet still shows the old stock. The
        // refusal therefore comes from the server: the sheet closes, and the toast names the
        // goods.
        server.goods.first { it.id == 3L }.availableNum = 0
        val gone = sheet(main, 3)
        gone.tap(R.id.tv_dialog_buy)
        TestSupport.waitUntil(what = "refusal") { !gone.isShowing }
        assertEquals("HRB400E Φ16mm*12m 库存不足", TestSupport.toast())
    }
}
