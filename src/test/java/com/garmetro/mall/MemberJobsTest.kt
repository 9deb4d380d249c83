/*
 * Drives the Mine tab and the order-financing form of MainActivity against a ShopServer started
 * per test. mineTab builds MainActivity, selects the mine item and returns the tagged
 * MineFragment, whose binding and stored preferences are then checked for each account and role.
 * openFinancingForm logs in, walks from the home tab's order entry through LargeImgActivity to
 * OrderApplyActivity, and builds each screen from the intent the previous one recorded.
 * fillFinancingForm and choose fill in text fields and bottom-sheet choices, and refused taps
 * submit and reports whether the incomplete-form notice appeared. The financing tests finish by
 * reading the JSON body that the server recorded in financingApplies.
 */
package com.garmetro.mall

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.garmetro.mall.activity.MyOrderActivity
import com.garmetro.mall.activity.OrderApplyActivity
import com.garmetro.mall.adapter.MemberTypeListAdapter
import com.garmetro.mall.fragment.HomeFragment
import com.garmetro.mall.fragment.MineFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shopserver.ShopServer

/** Jobs 26 (mine tab) and 29 (order-financing application). */
@RunWith(RobolectricTestRunner::class)
class MemberJobsTest {
    private lateinit var server: ShopServer
    /**
     * A getter, so the application is looked up again on each access rather than captured before
     * Robolectric sets it up.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() = TestSupport.stop(server)

    private fun mineTab(): MineFragment {
        // Built with no intent; setting selectedItemId acts like tapping the mine item, and the
        // fragment is then found under the tag MainActivity gives it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav).selectedItemId = R.id.navigation_mine
        return main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment
    }

    /** Opens a bottom-sheet list from [row] and taps the rows named [labels]. */
    private fun choose(row: View, vararg labels: String) {
        row.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val rv = sheet.findViewById<RecyclerView>(R.id.rcv)
        // Labels are matched against the sheet's own typeName list, so a label missing from the
        // sheet gives index -1.
        val names = (rv.adapter as MemberTypeListAdapter).data.map { it.typeName }
        labels.forEach { TestSupport.row(rv, names.indexOf(it)).performClick() }
        // Closes the sheet so it does not stay over the form before the next row or field is used.
        sheet.dismiss()
    }

    // ------------------------------------------------------------------ job 26

    @Test
    fun mineTabShowsTheMemberCentreAndSwitchesRole() {
        // Logs in with the seller account; with no stored role the tab first shows the buyer
        // centre.
        TestSupport.login(server, "13800000002", "seller123")
        val mine = mineTab()
        val b = mine.binding
        // Both the name and the reject badge are filled from server replies, so the test polls
        // until both have arrived.
        TestSupport.waitUntil(what = "buyer centre") { b.tvUserName.text == "华东钢材贸易有限公司" && b.tvCountReject.text == "0" }
        assertEquals("切换至卖家", b.tvSwitch.text.toString())
        assertEquals(View.VISIBLE, b.ivAuth.visibility)
        assertEquals(View.GONE, b.rlAuth.visibility)
        assertEquals(View.GONE, b.mrcCredit.visibility)
        assertEquals(listOf("贸易企业", "仓储企业"), mine.memberTypeLabelListAdapter.data.map { it.typeName })
        // The mine tab stores the account's certification status under "certificate"; this account
        // is stored as 3, and the next test sees 2 after its status is set to 2.
        assertEquals(3, SPStaticUtils.getInt("certificate"))
        // The seller buys nothing: every badge is hidden.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(b.tvCountWaitconfirm, b.tvCountReject, b.tvCountTrading).map { it.visibility })

        // Switching role stores "sellerCenter" under user_type and reloads the counts, so the test
        // waits until the reject badge reads 1.
        b.llSwitch.performClick()
        TestSupport.waitUntil(what = "seller centre") { b.tvCountReject.text == "1" }
        assertEquals("sellerCenter", SPStaticUtils.getString("user_type"))
        assertEquals("切换至买家", b.tvSwitch.text.toString())
        // Badge order is waiting-confirm, rejected, trading; in the seller role all three hold
        // non-zero counts and are visible.
        assertEquals(listOf("4", "1", "3"), listOf(b.tvCountWaitconfirm, b.tvCountReject, b.tvCountTrading).map { it.text.toString() })
        assertTrue(listOf(b.tvCountWaitconfirm, b.tvCountReject, b.tvCountTrading).all { it.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, b.mrcCredit.visibility)
        // The credit card shows balance, used and total; here nothing is used, so balance equals
        // total.
        assertEquals(listOf("300000", "0", "300000"), listOf(b.tvCreditBalance, b.tvCreditUsed, b.tvCreditTotal).map { it.text.toString() })
        assertEquals(View.VISIBLE, b.ivAuth.visibility)

        // The third order shortcut opens MyOrderActivity on tab index 3, passed in the INDEX
        // extra.
        b.llOrder3.performClick()
        // Robolectric records the started intent instead of launching the activity;
        // nextStartedActivity takes it off that record.
        val orders = shadowOf(app).nextStartedActivity
        assertEquals(MyOrderActivity::class.java.name, orders.component!!.className)
        assertEquals(3, orders.getIntExtra(MyOrderActivity.INDEX, -1))
    }

    @Test
    fun mineTabPromptsANewMemberAndShowsThePhone() {
        TestSupport.login(server, "13800000003", "user123")
        // Certification under review (2), entry not applied for (1).
        server.account("13800000003")!!.certificationStatus = 2
        // A stored seller role makes the fragment open in the seller centre without a switch
        // click.
        SPStaticUtils.put("user_type", "sellerCenter")
        val b = mineTab().binding
        // An unverified member gets the entry prompt instead of the badge, and the user-name view
        // falls back to the phone number.
        TestSupport.waitUntil(what = "seller centre") { b.tvCountReject.text == "0" && b.tvGoAuth.text == "去入驻" }
        assertEquals("13800000003", b.tvUserName.text.toString())
        assertEquals(View.VISIBLE, b.rlAuth.visibility)
        assertEquals("入驻成功后，可以开设店铺、挂售商品哦", b.tvAuth.text.toString())
        assertEquals("去入驻", b.tvGoAuth.text.toString())
        assertEquals(View.GONE, b.ivAuth.visibility)
        assertEquals(View.GONE, b.mrcCredit.visibility)
        assertEquals(View.GONE, b.rcv.visibility)

        // As a buyer, certification under review shows neither the badge nor the prompt.
        b.llSwitch.performClick()
        TestSupport.waitUntil(what = "buyer centre") { b.tvSwitch.text == "切换至卖家" }
        // In the buyer role a status of 2 hides both the prompt and the badge, and the stored
        // certificate value follows the account.
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.rlAuth.visibility, b.ivAuth.visibility))
        assertEquals(2, SPStaticUtils.getInt("certificate"))
    }

    // ------------------------------------------------------------------ job 29

    private fun type(view: View, id: Int, text: String) = view.findViewById<EditText>(id).setText(text)

    /** Opens the financing form from the home tab's order service page, as a certified member. */
    private fun openFinancingForm(): OrderApplyActivity {
        TestSupport.login(server, "13800000001", "buyer123")
        SPStaticUtils.put("certificate", 3) // as the mine tab stores it for a certified member
        // The home fragment is reached by its tag; its order entry starts LargeImgActivity, whose
        // enter button in turn starts the form.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment).binding.llOrder.performClick()
        val page = Robolectric.buildActivity(LargeImgActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        page.binding.tvEnter.performClick()
        return Robolectric.buildActivity(OrderApplyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Fills the fixed fields of the purchaser and of the first supplier, types included. */
    private fun fillFinancingForm(a: OrderApplyActivity) {
        val b = a.binding
        // Type fields are not typed in; they are picked by label from a bottom sheet, so choose
        // opens the sheet and taps the row.
        choose(b.llCompanyType, "贸易企业")
        b.etCompanyAddress.setText("宝山区友谊路100号")
        b.etCompanyContactName.setText("张采购")
        b.etCompanyContactPhone.setText("13800000001")
        b.etGoodsName.setText("螺纹钢")
        b.etNumber.setText("100")
        b.etAmount.setText("500000")
        b.etWarehouseName.setText("宝山一号库")
        b.etSupplierCompanyName.setText("华东钢材贸易有限公司")
        choose(b.llSupplierCompanyType, "生产企业")
        b.etSupplierCompanyAddress.setText("南京市江宁区")
        b.etSupplierCompanyContactName.setText("李经理")
        b.etSupplierCompanyContactPhone.setText("13800000002")
        b.etSupplierGoodsName.setText("螺纹钢")
        b.etSupplierGoodsNumber.setText("100")
        choose(b.llSupplierDeliveryType, "供应方送货")
        choose(b.llSupplierTransportType, "汽运")
        b.etSupplierTransportCompany.setText("顺达物流")
    }

    /** Taps submit; true when the "请填写完整信息" notice shows (it is then closed). */
    private fun refused(a: OrderApplyActivity): Boolean {
        a.binding.tvSubmit.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The notice counts only while its dialog is still showing and its decor view contains the
        // notice text.
        val shown = dialog.isShowing && TestSupport.texts(dialog.window!!.decorView).contains("请填写完整信息")
        dialog.dismiss()
        return shown
    }

    @Test
    fun financingApplicationIsSent() {
        val a = openFinancingForm()
        val b = a.binding
        // The purchaser's company name is already filled in from the logged-in buyer's account.
        assertEquals("上海宏达建材有限公司", b.tvCompanyName.text.toString())
        fillFinancingForm(a)
        // Two taps add two extra goods rows; the second row's own button then removes it, so the
        // body holds the fixed goods and the first added row, as goods(body) shows.
        b.ivGoodsModify.performClick()
        b.ivGoodsModify.performClick()
        type(b.llGoods.getChildAt(0), R.id.et_goods_name, "盘螺")
        type(b.llGoods.getChildAt(0), R.id.et_number, "20")
        b.llGoods.getChildAt(1).findViewById<View>(R.id.iv_modify).performClick()
        // One extra warehouse row, sent after the fixed warehouse field.
        b.ivWarehouseModify.performClick()
        type(b.llWarehouse.getChildAt(0), R.id.et_warehouse_name, "宝山二号库")
        // An added supplier card that is deleted again leaves llSupplier empty; it holds only
        // added cards, so the fixed first supplier is still sent alone.
        b.tvSupplierAdd.performClick()
        b.llSupplier.getChildAt(0).findViewById<View>(R.id.tv_supplier_delete).performClick()
        assertEquals(0, b.llSupplier.childCount)

        b.tvSubmit.performClick()
        // Success requires both that the server recorded the apply and that the confirmation toast
        // showed.
        TestSupport.waitUntil(what = "financing apply") { server.financingApplies.isNotEmpty() && TestSupport.toast() == "申请已提交，请等待审核" }
        val sent = server.financingApplies.single()
        assertEquals(server.account("13800000001")!!.id, sent.accountId)
        val body = sent.body
        assertEquals("上海宏达建材有限公司", body["companyName"].asString)
        // The chosen type labels are sent as integer codes: the purchaser's chosen label gives 2,
        // and the supplier labels picked in fillFinancingForm give 1 each.
        assertEquals(2, body["companyType"].asInt)
        assertEquals("500000", body["amount"].asString)
        assertEquals(listOf("螺纹钢:100", "盘螺:20"), goods(body))
        assertEquals(listOf("宝山一号库", "宝山二号库"), body.getAsJsonArray("warehouses").map { it.asString })
        val supplier = body.getAsJsonArray("suppliers").single().asJsonObject
        assertEquals(listOf(1, 1, 1), listOf("companyType", "deliveryType", "transportType").map { supplier[it].asInt })
        assertEquals("顺达物流", supplier["transportCompany"].asString)
    }

    /**
     * Flattens each goodsDetails entry to "productName:num" so that lists of goods compare in one
     * assertion.
     */
    private fun goods(o: JsonObject) = o.getAsJsonArray("goodsDetails").map { it.asJsonObject.let { g -> g["productName"].asString + ":" + g["num"].asString } }

    @Test
    fun financingFormWithAnEmptyFieldOrUnchosenTypeIsNotSent() {
        val a = openFinancingForm()
        val b = a.binding
        // Nothing has been filled in yet, so the first submit must be refused.
        assertTrue("empty form", refused(a))

        fillFinancingForm(a)
        // A second supplier: its own fields, types and goods rows are checked too.
        b.tvSupplierAdd.performClick()
        val card = b.llSupplier.getChildAt(0)
        type(card, R.id.et_supplier_company_name, "中原金属材料有限公司")
        type(card, R.id.et_supplier_company_address, "郑州市")
        type(card, R.id.et_supplier_company_contact_name, "赵经理")
        type(card, R.id.et_supplier_company_contact_phone, "13900000002")
        type(card, R.id.et_supplier_goods_name, "盘螺")
        type(card, R.id.et_supplier_goods_number, "20")
        type(card, R.id.et_supplier_transport_company, "中原物流")
        assertTrue("types not chosen", refused(a))

        choose(card.findViewById(R.id.ll_supplier_company_type), "贸易企业")
        choose(card.findViewById(R.id.ll_supplier_delivery_type), "采购商自提")
        choose(card.findViewById(R.id.ll_supplier_transport_type), "船运")
        // Adds an empty goods row to the second supplier, which must also block the submit.
        card.findViewById<View>(R.id.iv_supplier_goods_add).performClick()
        assertTrue("empty goods row", refused(a))
        // Idles so that any request sent by the refused submits would have reached the server;
        // none may be recorded.
        TestSupport.idle()
        assertTrue(server.financingApplies.isEmpty())

        val goodsRows = card.findViewById<android.widget.LinearLayout>(R.id.ll_supplier_goods)
        type(goodsRows.getChildAt(0), R.id.et_goods_name, "线材")
        type(goodsRows.getChildAt(0), R.id.et_number, "5")
        b.tvSubmit.performClick()
        TestSupport.waitUntil(what = "financing apply") { server.financingApplies.isNotEmpty() }
        // Suppliers are sent in form order: index 0 is the fixed supplier and index 1 the added
        // card.
        val second = server.financingApplies.single().body.getAsJsonArray("suppliers")[1].asJsonObject
        assertEquals("中原金属材料有限公司", second["companyName"].asString)
        assertEquals(listOf(2, 2, 2), listOf("companyType", "deliveryType", "transportType").map { second[it].asInt })
        // The card's own goods field comes first and its added goods row after it.
        assertEquals(listOf("盘螺:20", "线材:5"), goods(second))
    }
}
