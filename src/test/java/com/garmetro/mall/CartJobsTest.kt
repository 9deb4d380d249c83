/*
 * Robolectric tests cover the cart tab, the order confirm screen, adding an address and the pay
 * screen, each run against a fresh ShopServer. Helpers log in, write cart lines straight into the
 * server's data, then open MainActivity on the cart tab, so the first cart load already sees those
 * lines. From there the tests follow the app's own path from cart to confirm screen to pay screen.
 * They pick up each next activity from the intent the previous one started, then check the screen
 * text and the server's cart lines, orders, stock and account state. Server fields changed
 * mid-test (availableNum, certificationStatus, order status) drive the refusal and notice
 * branches.
 */
package com.garmetro.mall

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.garmetro.mall.activity.AddressAddActivity
import com.garmetro.mall.activity.ApplyActivity
import com.garmetro.mall.activity.OrderConfirmActivity
import com.garmetro.mall.activity.OrderPayActivity
import com.garmetro.mall.fragment.CartFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import shopserver.CartLine
import shopserver.ShopServer
import java.math.BigDecimal

/** Jobs 18-21: the cart tab, order confirm, adding an address and paying. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {
    private lateinit var server: ShopServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() { server = TestSupport.startServer() }

    @After
    fun tearDown() = TestSupport.stop(server)

    /** Logs in, puts [lines] (goods id to quantity) in the stand-in's cart and opens the cart tab from the launcher. */
    private fun cartTab(phone: String, password: String, selected: Int, vararg lines: Pair<Long, Int>): CartFragment {
        // Login comes first, because the cart lines need the account's id.
        TestSupport.login(server, phone, password)
        val account = server.account(phone)!!
        // Cart lines get ids 1..n in argument order and all share the selected flag.
        // server.cartLines later lists them in this insertion order.
        lines.forEachIndexed { i, (goods, num) -> server.data.cartLines.add(CartLine(i + 1L, account.id, goods, num, selected)) }
        // setup().visible() takes the activity to resumed and attaches its window, so clicks and
        // layout work.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<BottomNavigationView>(R.id.nav).selectedItemId = R.id.navigation_car
        val cart = main.supportFragmentManager.findFragmentByTag("CarFragment") as CartFragment
        // The wait counts rows of itemType 2, one per cart line. Shop name rows are left out of
        // the count.
        TestSupport.waitUntil(what = "the cart rows") { cart.shopCartListAdapter.data.count { it.itemType == 2 } == lines.size }
        return cart
    }

    private fun row(rv: RecyclerView, position: Int) = TestSupport.row(rv, position)

    /**
     * Fails with a ClassCastException if the latest dialog is not a MaterialDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /**
     * Gives an empty list when no dialog has been shown.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.window?.let { TestSupport.texts(it.decorView) }.orEmpty()

    private fun waitForToast(text: String) = TestSupport.waitUntil(what = "the toast $text") { TestSupport.toast() == text }

    private fun <T : android.app.Activity> started(cls: Class<T>) = TestSupport.started(cls)

    /**
     * Returns the activity instance built from the intent that was started last.
     */
    private fun <T : android.app.Activity> next(cls: Class<T>): T = started(cls).get()

    /** The confirm screen as the cart's "去下单" opens it, for the cart's selected [lines]. */
    private fun confirmScreen(phone: String, password: String, vararg lines: Pair<Long, Int>): ActivityController<OrderConfirmActivity> {
        // The lines are added selected (1), so submitting goes straight to the confirm screen.
        cartTab(phone, password, 1, *lines).binding.tvSubmit.performClick()
        // Returns the controller, so a test can later drive the screen's lifecycle.
        return started(OrderConfirmActivity::class.java)
    }

    @Test
    fun cartChecksAShopAndAGoodChangesAQuantityAndGoesToConfirm() {
        // Rows: 0 is shop 201, 1 is goods 1, 2 is goods 11, 3 is shop 202, 4 is goods 3. Shops are
        // grouped, so the order differs from the insertion order.
        val cart = cartTab("13800000001", "buyer123", 0, 1L to 2, 3L to 1, 11L to 3)
        val b = cart.binding
        // shop 201 (goods 1 and 11), then shop 202 (goods 3)
        assertEquals("华东钢材贸易有限公司", TestSupport.texts(row(b.rcv, 0))[0])
        assertEquals("中原金属材料有限公司", TestSupport.texts(row(b.rcv, 3))[0])
        // Checking a shop row selects every goods line of that shop on the server.
        row(b.rcv, 0).findViewById<View>(R.id.rl_check).performClick()
        TestSupport.waitUntil(what = "the shop's totals") { b.tvSubmit.text.toString() == "去下单(2)" }
        // The list is in insertion order (goods 1, 3, 11), so only goods 3 stays unselected.
        assertEquals(listOf(1, 0, 1), server.cartLines.map { it.isSelect })
        // 3650 x 2 t x 2 + 3680 x 2 t x 3
        assertEquals(listOf("36680", "10吨"), listOf(b.tvTotalPrice.text.toString(), b.tvTotalWeight.text.toString()))

        // Goods 1 goes to 3 units: 3650 × 6 t + 22080 = 43980, and 6 + 6 = 12 t.
        row(b.rcv, 1).findViewById<View>(R.id.iv_up).performClick()
        TestSupport.waitUntil(what = "the new quantity") { b.tvTotalPrice.text.toString() == "43980" }
        assertEquals(3, server.cartLines[0].buyNum)
        assertTrue(TestSupport.texts(row(b.rcv, 1)).containsAll(listOf("江南钢铁 HRB400E Φ12mm*9m", "3650", "3")))
        assertEquals("12吨", b.tvTotalWeight.text.toString())

        // Row 4 checks goods 3 on its own.
        row(b.rcv, 4).findViewById<View>(R.id.iv_check).performClick()
        TestSupport.waitUntil(what = "the third good") { b.tvSubmit.text.toString() == "去下单(3)" }
        assertEquals(listOf(1, 1, 1), server.cartLines.map { it.isSelect })

        b.tvSubmit.performClick()
        val intent = started(OrderConfirmActivity::class.java).intent
        // The JSON follows the rows' shop grouping (goods 1 and 11, then 3), not the cart's
        // insertion order.
        assertEquals("""[{"buyNum":3,"goodsId":1},{"buyNum":3,"goodsId":11},{"buyNum":1,"goodsId":3}]""",
            intent.getBundleExtra("bundle")!!.getString(OrderConfirmActivity.GOODS_SLECT))
    }

    @Test
    fun cartKeepsQuantitiesInStockDeletesAfterAskingAndChecksBeforeOrdering() {
        // Rows: 0 is shop 202, 1 is goods 3 at quantity 1, 2 is shop 201, 3 is goods 11 at
        // quantity 3.
        val cart = cartTab("13800000001", "buyer123", 0, 3L to 1, 11L to 3)
        val b = cart.binding
        row(b.rcv, 1).findViewById<View>(R.id.iv_down).performClick()
        waitForToast("最少购买一件哦！")
        row(b.rcv, 3).findViewById<View>(R.id.iv_up).performClick()
        waitForToast("最多购买3件哦！")
        // Both refused taps leave the server's quantities unchanged.
        assertEquals(listOf(1, 3), server.cartLines.map { it.buyNum })

        // With nothing selected, submitting shows a dialog instead of a request.
        b.tvSubmit.performClick()
        assertTrue(dialogTexts().contains("请先选购商品~"))
        b.llTotalCheck.performClick()
        TestSupport.waitUntil(what = "all checked") { b.tvSubmit.text.toString() == "去下单(2)" }
        assertEquals(listOf(1, 1), server.cartLines.map { it.isSelect })

        // the stand-in's check refuses goods beyond stock
        server.goods.first { it.id == 11L }.availableNum = 2
        b.tvSubmit.performClick()
        waitForToast("HRB400E Φ10mm*9m 库存不足")
        // an account not yet certified gets the notice, whose button opens the certification form
        server.goods.first { it.id == 11L }.availableNum = 3
        // certificationStatus 1 brings up the not-certified notice.
        server.account("13800000001")!!.certificationStatus = 1
        b.tvSubmit.performClick()
        TestSupport.waitUntil(what = "the notice") { dialogTexts().contains("当前账户未进行企业认证，是否前往认证") }
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        started(ApplyActivity::class.java)

        // A second tap on the check-all control clears every selection.
        b.llTotalCheck.performClick()
        TestSupport.waitUntil(what = "none checked") { b.tvSubmit.text.toString() == "去下单" }
        assertEquals(listOf(0, 0), server.cartLines.map { it.isSelect })

        // A long-click asks first. Only the positive button deletes the line.
        row(b.rcv, 1).performLongClick()
        assertTrue(dialogTexts().contains("确定删除这件商品吗？"))
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        // Two rows remain: shop 201 and goods 11.
        TestSupport.waitUntil(what = "the deletion") { cart.shopCartListAdapter.data.size == 2 }
        assertEquals(listOf(11L), server.cartLines.map { it.goodsId })
        assertEquals("华东钢材贸易有限公司", TestSupport.texts(row(b.rcv, 0))[0])
    }

    @Test
    fun orderConfirmShowsLinesAndAddressAndSavesTheOrder() {
        val confirm = confirmScreen("13800000001", "buyer123", 1L to 2, 3L to 1).get()
        val b = confirm.binding
        // Two shops give 4 adapter rows, each shop a name row plus one line. The screen also needs
        // the address loaded before the texts are checked.
        TestSupport.waitUntil(what = "the lines and address") { confirm.orderConfirmListAdapter.data.size == 4 && confirm.locationData != null }
        val texts = TestSupport.texts(confirm)
        assertTrue(texts.containsAll(listOf("华东钢材贸易有限公司", "江南钢铁 HRB400E Φ12mm*9m", "中原金属材料有限公司", "江南钢铁 HRB400E Φ16mm*12m",
            "宝山区友谊路100号", "张采购 13800000001", "上海宏达建材有限公司", "已认证")))
        // 3650 x 2 t x 2 + 3600 x 3 t x 1
        assertEquals(listOf("25400", "7吨"), listOf(b.tvTotalPrice.text.toString(), b.tvTotalWeight.text.toString()))

        // Submitting saves the order, empties the cart and takes stock. Goods 1 goes from the 50
        // shown on the goods sheet to 48.
        b.tvSubmit.performClick()
        val pay = next(OrderPayActivity::class.java)
        val order = server.orders.last()
        assertEquals(order.id, pay.orderId)
        assertEquals(listOf(1L to 2, 3L to 1), order.lines.map { it.goodsId to it.num })
        // compareTo ignores BigDecimal scale, unlike equals.
        assertEquals(0, order.amount.compareTo(BigDecimal(25400)))
        assertEquals(0, server.cart("13800000001").size)
        assertEquals(48, server.goods.first { it.id == 1L }.availableNum)
        assertTrue(confirm.isFinishing)
    }

    @Test
    fun anAddressAddedFromTheConfirmScreenBecomesItsAddress() {
        val controller = confirmScreen("13800000002", "seller123", 3L to 1)
        val confirm = controller.get()
        val b = confirm.binding
        // This account has no address, so the address card shows the prompt to add one.
        TestSupport.waitUntil(what = "no address") { b.tvLocationAddress.text.toString() == "您还没有默认地址，点击新增一个" }
        TestSupport.waitUntil(what = "the lines") { confirm.orderConfirmListAdapter.data.isNotEmpty() }
        // Submitting without an address is refused with a dialog.
        b.tvSubmit.performClick()
        assertTrue(dialogTexts().contains("请先选择一个地址"))

        // With no address, tapping the card opens the add form.
        b.mcvLocation.performClick()
        val add = next(AddressAddActivity::class.java)
        val a = add.binding
        a.etContactName.setText("李经理")
        a.etContactPhone.setText("13800000002")
        a.tvSave.performClick()
        // The address and region are still empty, so saving is refused.
        assertTrue(dialogTexts().contains("请填写完整信息再提交"))

        a.etAddress.setText("江北区人民路8号")
        a.rlLocation.performClick()
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        fun lists(v: View): List<ListView> = if (v is ListView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList()
        // The picker holds several lists, and every one is clicked at position 1.
        lists(picker.window!!.decorView).forEach { it.performItemClick(null, 1, 1) } // 浙江省, 宁波市, 江北区
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted to the main looper, so the region field is filled before it is
        // read.
        TestSupport.idle()
        assertEquals("浙江省,宁波市,江北区", a.etProvince.text.toString())
        a.cbDefault.isChecked = true
        a.tvSave.performClick()
        waitForToast("新增成功")
        assertTrue(add.isFinishing)
        val saved = server.account("13800000002")!!.addresses.single()
        // regionName joins the three picked names with commas, and the checked box stores
        // isDefault as 1.
        assertEquals(listOf("江北区人民路8号", "李经理", "13800000002", "330205", "浙江省,宁波市,江北区", "1"),
            listOf(saved.address, saved.contactName, saved.contactPhone, saved.regionCode, saved.regionName, saved.isDefault.toString()))

        // Pausing and resuming runs onResume, which reloads the address and picks up the new
        // default.
        controller.pause().resume() // back on the confirm screen
        TestSupport.waitUntil(what = "the new address") { b.tvLocationAddress.text.toString() == "江北区人民路8号" }
        assertEquals("李经理 13800000002", b.tvLocationPhone.text.toString())
    }

    /** The pay screen as the confirm screen opens it, for a new order of goods 1 x 3 (21900: its fee, 65.7, is no exact double). */
    private fun payScreen(): OrderPayActivity {
        val confirm = confirmScreen("13800000001", "buyer123", 1L to 3).get()
        TestSupport.waitUntil(what = "the lines and address") { confirm.goodsResult != null && confirm.locationData != null }
        confirm.binding.tvSubmit.performClick()
        val pay = next(OrderPayActivity::class.java)
        // The pay screen's options arrive asynchronously, after the activity starts.
        TestSupport.waitUntil(what = "the payment options") { pay.orderPayData != null }
        return pay
    }

    @Test
    fun payWithTheBalanceShowsTheAmountsAndTheResult() {
        val pay = payScreen()
        val b = pay.binding
        // The fee of 65.7 is 0.3% of 21900 and the deposit of 2190 is 10%. Together they make the
        // 2255.70 paid now, shown with two decimals.
        assertTrue(TestSupport.texts(pay).containsAll(listOf("21900", "余额¥380000", "应付服务费¥65.7+保证金¥2190", "立即支付 ¥2255.70")))
        assertEquals(listOf("订单服务", "订单融资30天 (年化6.5%, 到期还本付息)", "订单融资90天 (年化7.2%, 按月付息到期还本)"),
            (0..2).map { TestSupport.texts(row(b.rcv, it))[0] })
        b.llPriceDetail.performClick()
        // The financed amount is 21900 − 2190 = 19710.
        assertTrue(dialogTexts().contains("应付保证金：¥2190\n融资金额：¥19710\n应付服务费：¥65.7"))

        // The default choice, order service paid with the balance, leaves the order at status 1
        // with payType 1.
        b.tvPay.performClick()
        TestSupport.waitUntil(what = "the result panel") { b.rlOk.visibility == View.VISIBLE }
        assertEquals("我们会加快为您审核，请留意您的信息", b.tvNotice.text.toString())
        val order = server.orders.last()
        assertEquals(listOf(1, 1), listOf(order.status, order.payType))
        // compareTo ignores scale, so 122255.70 would also match.
        assertEquals(0, server.account("13800000001")!!.usedAmount.compareTo(BigDecimal("122255.7")))
    }

    @Test
    fun payShowsTheCashAmountPaysWithAProductAndShowsTheStandInsRefusal() {
        val pay = payScreen()
        val b = pay.binding
        // Cash asks for the full 21900 and hides the price detail and service lines.
        b.rlCash.performClick()
        assertEquals("立即支付 ¥21900", b.tvPay.text.toString())
        assertEquals(listOf(View.INVISIBLE, View.GONE), listOf(b.llPriceDetail.visibility, b.tvService.visibility))
        // Going back to order service restores the 2255.70 amount.
        b.rlOrderServer.performClick()
        assertEquals("立即支付 ¥2255.70", b.tvPay.text.toString())
        // Picking the 30-day product later gives payType 2 and financingProductId 1.
        row(b.rcv, 1).performClick() // 订单融资30天

        // meanwhile the order was cancelled: the stand-in refuses the payment
        val order = server.orders.last()
        // At status 9 the server refuses the payment, and the result panel stays hidden.
        order.status = 9
        b.tvPay.performClick()
        waitForToast("订单状态已变更，无法支付")
        assertEquals(View.GONE, b.rlOk.visibility)
        // Resetting the status to 0 lets the same tap go through.
        order.status = 0
        b.tvPay.performClick()
        TestSupport.waitUntil(what = "the result panel") { b.rlOk.visibility == View.VISIBLE }
        assertEquals(listOf(1, 2), listOf(order.status, order.payType))
        assertEquals(1L, order.financingProductId)
        assertEquals("订单融资30天", order.payTypeDesc)
    }
}
