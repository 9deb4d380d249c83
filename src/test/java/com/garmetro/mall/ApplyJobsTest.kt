/*
 * Tests the company certification and seller entry flow. ApplyActivity collects the company form
 * and passes it as an UpdateMember in a bundle to ApplyUploadImageActivity, which uploads nine
 * licence images and submits the whole application to the ShopServer. Helpers open the form from
 * the home tab, tick member types in a sheet, set dates through the MaterialDialog date picker and
 * answer the image picker with a file written to the app's files directory. Screens are only used
 * after their loading dialog goes away, because member types and the upload policy arrive
 * asynchronously. Outcomes are checked in toasts, started intents and the server's stored accounts
 * and uploads.
 */
package com.garmetro.mall

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.date.DatePicker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.garmetro.mall.activity.ApplyActivity
import com.garmetro.mall.activity.ApplyUploadImageActivity
import com.garmetro.mall.bean.member.UpdateMember
import com.garmetro.mall.fragment.HomeFragment
import com.garmetro.mall.fragment.MineFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.net.URL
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

/** Jobs 27 (certification / entry form) and 28 (licence images). */
@RunWith(RobolectricTestRunner::class)
class ApplyJobsTest {
    private lateinit var server: ShopServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() = TestSupport.stop(server)

    /** Opens the form from the home tab's certification shortcut. */
    private fun openForm(): ApplyActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment).binding.llAuth.performClick()
        val form = Robolectric.buildActivity(ApplyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The wait only ends when loading exists and is no longer added. A null loading keeps the
        // loop waiting, since null == false is false.
        TestSupport.waitUntil(what = "member types") { form.loading?.isAdded == false }
        return form
    }

    /** Ticks member types in the sheet that the company type row opens. */
    private fun chooseTypes(form: ApplyActivity, vararg rows: Int) {
        form.binding.rlCompanyType.performClick()
        // The company type row opens a dialog whose list has id rcv. Rows are tapped by adapter
        // position, and the sheet is then dismissed.
        val sheet = ShadowDialog.getLatestDialog()
        val rv = sheet.findViewById<RecyclerView>(R.id.rcv)
        rows.forEach { TestSupport.row(rv, it).performClick() }
        sheet.dismiss()
    }

    /** Opens the date picker from [row], sets the date (month 1-12) and confirms. */
    private fun pickDate(row: View, year: Int, month: Int, day: Int) {
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        (dialog.getCustomView() as DatePicker).setDate(year, month - 1, day)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    private fun fillForm(form: ApplyActivity) {
        val b = form.binding
        // Rows 0 and 2 of the type sheet; the first test shows they become member types 1 and 4.
        chooseTypes(form, 0, 2)
        b.etCompanyName.setText("杭州新材科技有限公司")
        b.etTaxes.setText("91330100MA2B3C4D5E")
        b.etLegal.setText("王新")
        pickDate(b.llCreateDate, 2015, 6, 1)
        b.etRegPrice.setText("500")
        pickDate(b.tvStartTime, 2015, 6, 1)
        pickDate(b.tvEndTime, 2035, 5, 31)
        b.etCompanyAddress.setText("杭州市西湖区文三路1号")
        b.etBankName.setText("工商银行杭州分行")
        b.etBankId.setText("6222020200112233445")
        b.etContactName.setText("王新")
    }

    // ------------------------------------------------------------------ job 27

    @Test
    fun newMemberFillsTheCertificationFormFromMine() {
        TestSupport.login(server, "13800000003", "user123")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the selected item on the navigation view switches tabs as a tap would.
        main.findViewById<BottomNavigationView>(R.id.nav).selectedItemId = R.id.navigation_mine
        val mine = (main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment).binding
        // The prompt row only becomes visible once the member's details arrive for an account not
        // yet certified.
        TestSupport.waitUntil(what = "certification prompt") { mine.rlAuth.visibility == View.VISIBLE }
        assertEquals("您还没有认证，快去认证吧", mine.tvAuth.text.toString())
        mine.rlAuth.performClick()

        val form = Robolectric.buildActivity(ApplyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestSupport.waitUntil(what = "member types") { form.loading?.isAdded == false }
        assertEquals("企业认证", form.binding.titleBar.tvTitlebar.text.toString())
        // The contact phone is filled in from the logged-in account, not typed.
        assertEquals("13800000003", form.binding.tvContactPhone.text.toString())
        fillForm(form)
        // The type row lists the names of the ticked types in row order, each followed by a space.
        assertEquals("生产企业 物流企业 ", form.binding.tvCompanyName.text.toString())
        assertEquals(listOf("2015-06-01", "2015-06-01", "2035-05-31"),
            listOf(form.binding.tvCreateDate, form.binding.tvStartTime, form.binding.tvEndTime).map { it.text.toString() })
        form.binding.tvNext.performClick()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(ApplyUploadImageActivity::class.java.name, next.component!!.className)
        // The form passes its data in the bundle extra named bundle, under update_member, as a
        // serialized UpdateMember.
        val member = next.getBundleExtra("bundle")!!.getSerializable("update_member") as UpdateMember
        assertEquals(listOf(1, 4), member.memberTypeArr)
        assertEquals(listOf("杭州新材科技有限公司", "91330100MA2B3C4D5E", "王新", "500", "王新", "13800000003"),
            listOf(member.memberName, member.taxNumber, member.legalName, member.registeredCapital, member.contactName, member.contactPhone))
        assertEquals(listOf("2015-06-01", "2015-06-01", "2035-05-31"),
            listOf(member.createDate.toLong(), member.openingTime, member.closingTime).map { TimeUtils.millis2String(it, "yyyy-MM-dd") })
    }

    @Test
    fun certificationFormNamesTheFirstMissingOrMalformedField() {
        TestSupport.login(server, "13800000003", "user123")
        // As after a login whose account detail failed: only the token and the login name are stored.
        SPStaticUtils.remove("user_phone")
        val form = openForm()
        val b = form.binding
        assertEquals("13800000003", b.tvContactPhone.text.toString())
        // Clears earlier toasts before tapping, so the result is this tap's toast, or null if it
        // showed none.
        fun next(): String? {
            ShadowToast.reset()
            b.tvNext.performClick()
            return TestSupport.toast()
        }
        assertEquals("请选择公司类型", next())
        // Ticking row 1 twice unticks it again, so no type is chosen and the same message returns.
        chooseTypes(form, 1, 1)
        assertEquals("ticked and unticked", "请选择公司类型", next())
        chooseTypes(form, 1)
        assertEquals("请输入公司名称", next())
        b.etCompanyName.setText("杭州新材科技有限公司")
        // At least 15 characters (the field takes no more than the 20 allowed).
        b.etTaxes.setText("9133010MA2B3C4")
        assertEquals("请输入正确税号", next())
        // 15 characters pass the tax check, so the legal person becomes the next field named.
        b.etTaxes.setText("91330100MA2B3C4")
        assertEquals("请输入法人姓名", next())
        // 20 characters, the longest the field takes; this is the value finally sent.
        b.etTaxes.setText("91330100MA2B3C4D5E6F")
        b.etLegal.setText("王新")
        assertEquals("请选择成立日期", next())
        pickDate(b.llCreateDate, 2015, 6, 1)
        assertEquals("请填写注册资本，个人独资企业可填0", next())
        // Zero is accepted as registered capital.
        b.etRegPrice.setText("0")
        assertEquals("请输入营业期限开始时间", next())
        pickDate(b.tvStartTime, 2015, 6, 1)
        assertEquals("请输入营业期限结束时间", next())
        pickDate(b.tvEndTime, 2035, 5, 31)
        assertEquals("请输入公司地址", next())
        b.etCompanyAddress.setText("杭州市西湖区文三路1号")
        assertEquals("请输入收款银行", next())
        b.etBankName.setText("工商银行杭州分行")
        // 4 digits fail the account number check. With 5 digits the check passes and the contact
        // name becomes the next field named.
        b.etBankId.setText("1234")
        assertEquals("请输入正确的银行账号", next())
        b.etBankId.setText("12345")
        assertEquals("请输入姓名", next())
        b.etContactName.setText("王新")
        // A 30-digit account number is also accepted and sent unchanged.
        b.etBankId.setText("1".repeat(30))
        b.tvNext.performClick()
        val member = shadowOf(app).nextStartedActivity.getBundleExtra("bundle")!!.getSerializable("update_member") as UpdateMember
        assertEquals(listOf("91330100MA2B3C4D5E6F", "1".repeat(30), "13800000003"), listOf(member.taxNumber, member.bankNo, member.contactPhone))
    }

    // ------------------------------------------------------------------ job 28

    /** Fills the form and opens the image screen with it; waits for the upload policy. */
    private fun openUploadScreen(form: ApplyActivity): ApplyUploadImageActivity {
        fillForm(form)
        form.binding.tvNext.performClick()
        val upload = Robolectric.buildActivity(ApplyUploadImageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Waits for the upload policy request to settle, by the same loading-dialog rule as the
        // form.
        TestSupport.waitUntil(what = "upload policy") { upload.loading?.isAdded == false }
        return upload
    }

    /** The nine slots (tap target, placeholder) in the order of ATTACHMENTS below. */
    private fun slots(upload: ApplyUploadImageActivity) = upload.binding.run {
        // Pairs each tap target with the placeholder that hides once its image is uploaded.
        listOf(
            rlBusinessLicense to llBusinessLicense, rlPowerOfAttorney to llPowerOfAttorney, rlIdCardFront to llIdCardFront,
            rlIdCardObverse to llIdCardObverse, rlIdCardHandHeld to llIdCardHandHeld, rlLegalIdCardFront to llLegalIdCardFront,
            rlLegalIdCardObverse to llLegalIdCardObverse, rlLegalIdCardHandHeld to llLegalIdCardHandHeld,
            rlCertificateOfLegalRepresentative to llCertificateOfLegalRepresentative
        )
    }

    /**
     * Keys of attachmentVo in the submitted application, index for index with slots.
     */
    private val attachments = listOf(
        "businessLicense", "powerOfAttorney", "idCardFront", "idCardObverse", "idCardHandHeld",
        "legalIdCardFront", "legalIdCardObverse", "legalIdCardHandHeld", "certificateOfLegalRepresentative"
    )

    /** Taps slot [i], answers the image picker with a file holding "image i", waits for the upload to show. */
    private fun uploadSlot(upload: ApplyUploadImageActivity, i: Int) {
        val (slot, placeholder) = slots(upload)[i]
        // Tapping a slot starts a GET_CONTENT picker for a result; the test answers it with
        // RESULT_OK and a file URI.
        slot.performClick()
        val pick = shadowOf(upload).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Each slot's file holds distinct text, so the stored uploads can be matched back to their
        // slots.
        val file = File(app.filesDir, "picked$i.jpg").apply { writeText("image $i") }
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // An upload counts as done when the slot's placeholder is gone.
        TestSupport.waitUntil(what = "upload $i") { placeholder.visibility == View.GONE }
    }

    /** The image stored at the stand-in for each attachment URL that the stand-in holds for [phone]. */
    private fun sentImages(phone: String, entry: Boolean): List<String> {
        val account = server.account(phone)!!
        // Entry applications and certifications are kept in separate fields of the account.
        val vo = (if (entry) account.entry else account.certification)!!.getAsJsonObject("attachmentVo")
        // Each attachment URL's path is the key of the uploaded bytes on the server. The bytes are
        // read back as text, so index 3, idCardObverse, should come back as image 3.
        return attachments.map { String(server.uploads.getValue(URL(vo[it].asString).path)) }
    }

    @Test
    fun licenceImagesAreUploadedAndTheCertificationIsSent() {
        TestSupport.login(server, "13800000003", "user123")
        val form = openForm()
        val upload = openUploadScreen(form)
        assertEquals("企业认证", upload.binding.titleBar.tvTitlebar.text.toString())
        for (i in 0 until 9) uploadSlot(upload, i)
        // One upload per slot, nine in all, before anything is submitted.
        assertEquals(9, server.uploads.size)
        upload.binding.tvNext.performClick()
        TestSupport.waitUntil(what = "certification") { upload.isFinishing }
        assertEquals("已提交认证，请等待审核", TestSupport.toast())
        // Submitting closes both the image screen and the form behind it.
        assertTrue(form.isFinishing)
        val account = server.account("13800000003")!!
        // Status 2 after submitting; the seller entry test sees 1 before its submission and 2
        // after.
        assertEquals(2, account.certificationStatus)
        assertEquals("杭州新材科技有限公司", account.certification!!["memberName"].asString)
        assertEquals((0 until 9).map { "image $it" }, sentImages("13800000003", false))
    }

    @Test
    fun sellerEntryNeedsAllNineImages() {
        TestSupport.login(server, "13800000003", "user123")
        // Seller mode: the same screens run the entry application, and their titles change.
        SPStaticUtils.put("user_type", "sellerCenter")
        val form = openForm()
        assertEquals("企业入驻", form.binding.titleBar.tvTitlebar.text.toString())
        val upload = openUploadScreen(form)
        // Only eight of the nine slots are filled, so the submission is refused on the device.
        for (i in 0 until 8) uploadSlot(upload, i)
        upload.binding.tvNext.performClick()
        assertEquals("请补齐资料再提交", TestSupport.toast())
        // Lets any posted work run, so the unchanged entryStatus shows that no request went out.
        TestSupport.idle()
        assertEquals(1, server.account("13800000003")!!.entryStatus)

        uploadSlot(upload, 8)
        upload.binding.tvNext.performClick()
        TestSupport.waitUntil(what = "entry") { upload.isFinishing }
        assertEquals("已提交入驻申请，请等待审核", TestSupport.toast())
        assertTrue(form.isFinishing)
        assertEquals(2, server.account("13800000003")!!.entryStatus)
        // The entry application leaves the certification field empty.
        assertNull(server.account("13800000003")!!.certification)
        assertEquals((0 until 9).map { "image $it" }, sentImages("13800000003", true))
    }

    @Test
    fun aFailedTypeOrPolicyRequestLeavesTheFormAndTheImageScreenWorking() {
        TestSupport.login(server, "13800000003", "user123")
        val form = openForm()
        fillForm(form)
        form.binding.tvNext.performClick()
        val next = shadowOf(app).nextStartedActivity
        // Cuts the server off after the form has loaded its types and started the image screen, so
        // only the image screen's requests fail.
        TestSupport.cutOff()
        val upload = Robolectric.buildActivity(ApplyUploadImageActivity::class.java, next).setup().get()
        TestSupport.waitUntil(what = "the policy's failure") { upload.loading?.isAdded == false }
        val (slot, placeholder) = slots(upload)[0]
        slot.performClick()
        val pick = shadowOf(upload).nextStartedActivityForResult
        val file = File(app.filesDir, "picked.jpg").apply { writeText("image") }
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Without a policy the picked image is not uploaded, and its placeholder stays visible.
        TestSupport.waitUntil(what = "the upload's failure") { TestSupport.toast() == "获取上传凭证失败，请重新进入本页" }
        assertEquals(View.VISIBLE, placeholder.visibility)

        // A new form built while still cut off finishes loading with no member types, so the type
        // sheet still opens but lists nothing.
        val retry = Robolectric.buildActivity(ApplyActivity::class.java).setup().get()
        TestSupport.waitUntil(what = "the member types' failure") { retry.loading?.isAdded == false }
        retry.binding.rlCompanyType.performClick()
        assertEquals(0, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rcv).adapter!!.itemCount)
    }

    @Test
    fun aRefusedCertificationShowsTheServersMessageAndStays() {
        // This account is already certified, and the server refuses the new certification. Both
        // screens stay open and nothing is stored.
        TestSupport.login(server, "13800000001", "buyer123")
        val form = openForm()
        val upload = openUploadScreen(form)
        for (i in 0 until 9) uploadSlot(upload, i)
        upload.binding.tvNext.performClick()
        TestSupport.waitUntil(what = "refusal") { TestSupport.toast() == "企业已认证，无需重复提交" }
        assertFalse(upload.isFinishing)
        assertFalse(form.isFinishing)
        assertNull(server.account("13800000001")!!.certification)
    }
}
