/*
 * Drives the account screens end to end under Robolectric against a ShopServer started fresh for
 * each test. It covers logging in by SMS code and by password, registering, resetting a forgotten
 * password, the agreement links and logging out from settings. Each test builds MainActivity or an
 * account screen, types into its view binding and taps. It then polls with TestSupport.waitUntil,
 * because server replies arrive off the main thread. Screens the app starts are taken from the
 * application's started-activity queue and built by next, and results are read from toasts, view
 * texts, SPStaticUtils preferences and the server's own records.
 */
package com.garmetro.mall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.SPStaticUtils
import com.garmetro.mall.activity.ForgetPwdActivity
import com.garmetro.mall.activity.LoginActivity
import com.garmetro.mall.activity.RegisterActivity
import com.garmetro.mall.activity.SettingActivity
import com.garmetro.mall.activity.WebViewActivity
import com.garmetro.mall.base.startActivityForResult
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
import shopserver.CartLine
import shopserver.ShopServer
import java.time.Duration

/** Jobs 5-10: log in by SMS code or password, register, forgotten password, agreement pages, settings. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Started in setUp and stopped in tearDown, so every test sees the server's initial accounts,
     * codes and cart.
     */
    private lateinit var server: ShopServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * buyer is an account the server already knows, while newPhone is one it does not, so a
     * registration with it can succeed.
     */
    private val buyer = "13800000001"
    private val newPhone = "13900000009"

    @Before
    fun setUp() { server = TestSupport.startServer() }

    @After
    fun tearDown() = TestSupport.stop(server)

    /**
     * Builds MainActivity with the launch intent the launcher would send and runs it through
     * create, start and resume.
     */
    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

    /**
     * The default argument pops the app's next started intent, so each call consumes one start.
     * The class-name check fails the test if the app opened a different screen than expected.
     */
    private fun <T : Activity> next(cls: Class<T>, intent: Intent = shadowOf(app).nextStartedActivity): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Looks the tab up by its fragment tag, so it only works after MainActivity has set its tabs
     * up.
     */
    private fun mine(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment

    /** The Mine tab of a new main screen, its header tapped: the login screen over it. */
    private fun loginFromMine(): Triple<ActivityController<MainActivity>, MineFragment, LoginActivity> {
        val controller = launch()
        controller.get().findViewById<View>(R.id.navigation_mine).performClick()
        val mine = mine(controller.get())
        mine.binding.rlInfo.performClick()
        // The main screen is paused and stopped as if covered by the login screen. A later
        // restart().resume() then runs its return path, where the tests expect the Mine header to
        // show the member.
        controller.pause().stop()
        return Triple(controller, mine, next(LoginActivity::class.java))
    }

    /**
     * Builds the login screen from an explicit intent rather than one the app started; next still
     * checks the class.
     */
    private fun openLogin() = next(LoginActivity::class.java, Intent(app, LoginActivity::class.java))

    /**
     * Polls until the latest toast equals text; used where the toast comes from a server reply
     * that lands later.
     */
    private fun waitForToast(text: String) = TestSupport.waitUntil(what = "the toast $text") { TestSupport.toast() == text }

    @Test
    fun logInWithSmsCode() {
        val (controller, mine, login) = loginFromMine()
        val b = login.binding
        b.etUser.setText(buyer)
        b.tvCaptcha.performClick()
        // The countdown only starts once the server has answered, so the test waits for its first
        // value, 60s.
        TestSupport.waitUntil(what = "the countdown") { b.tvCaptcha.text.toString() == "60s" }
        assertEquals("短信已发送，请注意查收", TestSupport.toast())
        // Advancing the main looper by one second ticks the countdown once, from 60s to 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("59s", b.tvCaptcha.text.toString())
        // Reads the code the server issued for this phone and types it into the password field,
        // which takes the code in SMS mode.
        b.etPwd.setText(server.smsCode(buyer))
        b.tvLogin.performClick()
        TestSupport.waitUntil(what = "the login") { login.isFinishing }
        assertEquals("登录成功 ", TestSupport.toast())
        // After a successful login the server no longer holds a code for the phone, so each code
        // works once.
        assertNull(server.smsCode(buyer))
        // Six preference keys written by the login are read back in order and compared with the
        // account's details.
        assertEquals(listOf(buyer, "101", "上海宏达建材有限公司", "1", "张采购", buyer),
            listOf("user_login_name", "member_id", "member_name", "user_id", "user_name", "user_phone").map { SPStaticUtils.getString(it) })
        // Brings the stopped main screen back to the front, which refreshes the Mine header with
        // the stored member name.
        controller.restart().resume()
        TestSupport.waitUntil(what = "the member name") { mine.binding.tvUserName.text.toString() == "上海宏达建材有限公司" }
    }

    @Test
    fun logInWithPassword() {
        val (controller, mine, login) = loginFromMine()
        val b = login.binding
        // One tap switches the screen into password mode: the code button hides, the hint asks for
        // a password and the link turns into the forgotten-password link.
        b.tvNormalLogin.performClick()
        assertEquals(View.GONE, b.tvCaptcha.visibility)
        assertEquals("请输入密码", b.etPwd.hint.toString())
        assertEquals("忘记密码", b.tvNormalLogin.text.toString())
        b.etUser.setText("13800000002")
        b.etPwd.setText("seller123")
        b.tvLogin.performClick()
        TestSupport.waitUntil(what = "the login") { login.isFinishing }
        // The member id differs from the SMS test's, showing that the password account was the one
        // logged in.
        assertEquals("201", SPStaticUtils.getString("member_id"))
        controller.restart().resume()
        TestSupport.waitUntil(what = "the member name") { mine.binding.tvUserName.text.toString() == "华东钢材贸易有限公司" }
    }

    @Test
    fun loginChecksItsFieldsAndShowsTheStandInsMessages() {
        val login = openLogin()
        val b = login.binding
        // With the phone field empty, the code request is refused on the device, so the toast is
        // there at once without waiting.
        b.tvCaptcha.performClick()
        assertEquals("请输入正确的手机号码", TestSupport.toast())
        b.etUser.setText("13900000000")
        b.tvCaptcha.performClick()
        // An unregistered number reaches the server, and its refusal is shown with status 500 and
        // the server's message. The button keeps its label because no countdown started.
        waitForToast("服务器异常：500\n该手机号未注册，请先注册")
        assertEquals("获取验证码", b.tvCaptcha.text.toString())
        b.etUser.setText(buyer)
        b.tvLogin.performClick()
        // In SMS mode, a login with an empty code field is refused on the device.
        assertEquals("请输入正确的验证码", TestSupport.toast())
        b.tvCaptcha.performClick()
        TestSupport.waitUntil(what = "the code") { server.smsCode(buyer) != null }
        // Chooses a six-digit code sure to differ from the issued one: if the server issued 000000
        // the test types 111111, otherwise 000000.
        b.etPwd.setText(if (server.smsCode(buyer) == "000000") "111111" else "000000")
        b.tvLogin.performClick()
        waitForToast("服务器异常：500\n验证码错误")
        // In password mode the login is refused on the device before any server call.
        b.tvNormalLogin.performClick()
        b.tvLogin.performClick()
        assertEquals("请输入正确的密码", TestSupport.toast())
        // A password the server does not accept for this account; the refusal keeps the screen
        // open and stores no token.
        b.etPwd.setText("buyer999")
        b.tvLogin.performClick()
        waitForToast("服务器异常：500\n账号或密码错误")
        assertFalse(login.isFinishing)
        // An empty token shows that no login got through during the whole test.
        assertEquals("", SPStaticUtils.getString("user_token"))
    }

    @Test
    fun registerFromHomeThenLogIn() {
        val main = launch().get()
        (main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment).binding.llRegister.performClick()
        val register = next(RegisterActivity::class.java)
        val b = register.binding
        b.etUser.setText(newPhone)
        b.tvCaptcha.performClick()
        TestSupport.waitUntil(what = "the countdown") { b.tvCaptcha.text.toString() == "60s" }
        b.etCaptcha.setText(server.smsCode(newPhone))
        b.etPwd.setText("new123")
        b.etNickName.setText("李新")
        // Ticks the agreement box, which the registration needs before it is sent.
        b.ivAgree.performClick()
        b.tvSubmit.performClick()
        TestSupport.waitUntil(what = "the registration") { register.isFinishing }
        assertEquals("注册成功", TestSupport.toast())
        // The server's stored account holds the password and nickname that were typed.
        val account = server.account(newPhone)!!
        assertEquals(listOf("new123", "李新"), listOf(account.password, account.userName))
        // Logging in with the new account shows the registration can be used; the stored user name
        // is the nickname given at registration.
        TestSupport.login(server, newPhone, "new123")
        assertEquals("李新", SPStaticUtils.getString("user_name"))
    }

    @Test
    fun registerChecksEachFieldInOrderAndTheAgreement() {
        val register = next(RegisterActivity::class.java, Intent(app, RegisterActivity::class.java))
        val b = register.binding
        // Each step fills one more field and submits, and the toast must name the first field
        // still missing, so the checks run in the form's field order. The last step taps the
        // agreement box twice, ticking then unticking it, so the agreement message shows again.
        listOf<Pair<() -> Unit, String>>(
            {} to "请输入正确的手机号码",
            { b.etUser.setText(newPhone) } to "请输入验证码",
            { b.etCaptcha.setText("123456") } to "请输入密码",
            { b.etPwd.setText("new123") } to "请输入昵称",
            { b.etNickName.setText("李新") } to "您还未同意《平台服务协议》和《隐私政策》,请注册前仔细阅读相关协议",
            { b.ivAgree.performClick(); b.ivAgree.performClick(); Unit } to "您还未同意《平台服务协议》和《隐私政策》,请注册前仔细阅读相关协议"
        ).forEach { (fill, message) ->
            fill()
            b.tvSubmit.performClick()
            assertEquals(message, TestSupport.toast())
        }
        // A single tap now leaves the box ticked, so the form reaches the server, which refuses it
        // because no code was ever requested for this phone.
        b.ivAgree.performClick()
        b.tvSubmit.performClick()
        waitForToast("服务器异常：500\n请先获取验证码")
        // The refused registration created no account.
        assertNull(server.account(newPhone))
        // Asking for a code for an already registered number is refused, and the button keeps its
        // label.
        b.etUser.setText(buyer)
        b.tvCaptcha.performClick()
        waitForToast("服务器异常：500\n该手机号已注册")
        assertEquals("获取验证码", b.tvCaptcha.text.toString())
    }

    @Test
    fun forgottenPasswordIsResetAndThePhoneHandedBackToLogin() {
        val login = openLogin()
        val b = login.binding
        // The first tap switches to password mode; the second, on what is now the
        // forgotten-password link, starts ForgetPwdActivity for a result.
        b.tvNormalLogin.performClick()
        b.tvNormalLogin.performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        val forget = next(ForgetPwdActivity::class.java, request.intent)
        val f = forget.binding
        f.etUser.setText(buyer)
        f.tvCaptcha.performClick()
        TestSupport.waitUntil(what = "the countdown") { f.tvCaptcha.text.toString() == "60s" }
        f.etCaptcha.setText(server.smsCode(buyer))
        f.etPwd.setText("buyer456")
        f.tvSubmit.performClick()
        TestSupport.waitUntil(what = "the reset") { forget.isFinishing }
        assertEquals("密码已修改，请重新登录", TestSupport.toast())
        assertEquals("buyer456", server.account(buyer)!!.password)
        // Robolectric does not pass results between separately built activities, so the test hands
        // the reset screen's result code and intent to the login screen itself. The login screen
        // then fills in the phone from that result.
        shadowOf(login).receiveResult(request.intent, shadowOf(forget).resultCode, shadowOf(forget).resultIntent)
        assertEquals(buyer, b.etUser.text.toString())
        // After the reset the old password is refused and only the new one logs in.
        b.etPwd.setText("buyer123")
        b.tvLogin.performClick()
        waitForToast("服务器异常：500\n账号或密码错误")
        b.etPwd.setText("buyer456")
        b.tvLogin.performClick()
        TestSupport.waitUntil(what = "the login") { login.isFinishing }
    }

    @Test
    fun forResultStartsHandTheirValuesToTheOpenedScreen() {
        val login = openLogin()
        // Two overloads of the startActivityForResult extension are tried: one takes key-value
        // pairs, the other a ready Bundle. Both must put the phone among the started intent's
        // extras.
        login.startActivityForResult<ForgetPwdActivity>(ForgetPwdActivity.REQUEST_CODE_LOGIN, "phone" to buyer)
        assertEquals(buyer, shadowOf(login).nextStartedActivityForResult.intent.getStringExtra("phone"))
        login.startActivityForResult<ForgetPwdActivity>(ForgetPwdActivity.REQUEST_CODE_LOGIN, bundleOf("phone" to newPhone))
        assertEquals(newPhone, shadowOf(login).nextStartedActivityForResult.intent.getStringExtra("phone"))
    }

    @Test
    fun forgottenPasswordChecksItsFieldsAndTheCode() {
        val forget = next(ForgetPwdActivity::class.java, Intent(app, ForgetPwdActivity::class.java))
        val f = forget.binding
        f.etUser.setText("13900000000")
        f.tvCaptcha.performClick()
        waitForToast("服务器异常：500\n该手机号未注册")
        f.etUser.setText(buyer)
        f.tvSubmit.performClick()
        assertEquals("请输入验证码", TestSupport.toast())
        f.etCaptcha.setText("123456")
        f.tvSubmit.performClick()
        assertEquals("请输入密码", TestSupport.toast())
        f.etPwd.setText("buyer456")
        f.tvSubmit.performClick()
        waitForToast("服务器异常：500\n请先获取验证码")
        assertEquals("buyer123", server.account(buyer)!!.password)
        assertFalse(forget.isFinishing)
    }

    @Test
    fun agreementAndPrivacyLinksOpenTheirPages() {
        val login = openLogin()
        // Both screens are built before any link is tapped; the login and register screens point
        // their links to different hosts.
        val register = next(RegisterActivity::class.java, Intent(app, RegisterActivity::class.java))
        listOf(
            login.binding.tvXy to "https://www.mall.example/Agreement",
            login.binding.tvZc to "https://www.mall.example/PrivacyPolicy",
            register.binding.tvXy to "https://www.shop.example/Agreement",
            register.binding.tvZc to "https://www.shop.example/PrivacyPolicy"
        ).forEach { (link, url) ->
            link.performClick()
            // Each tap starts one WebViewActivity, built here from the queued intent; the shadow
            // web view records the last URL it was asked to load.
            val page = next(WebViewActivity::class.java)
            assertEquals(url, shadowOf(page.binding.webview).lastLoadedUrl)
        }
    }

    @Test
    fun settingsLogOutClearsCartAndMine() {
        TestSupport.login(server, buyer, "buyer123")
        // Puts one cart line straight into the server's data under the buyer's account id, so the
        // cart tab has something to show and later to clear.
        server.data.cartLines.add(CartLine(1, server.account(buyer)!!.id, 1, 2, 1))
        val controller = launch()
        val main = controller.get()
        // The cart tab is looked up by the tag CarFragment.
        val cart = main.supportFragmentManager.findFragmentByTag("CarFragment") as CartFragment
        val mine = mine(main)
        main.findViewById<View>(R.id.navigation_mine).performClick()
        // Waits for both the cart list and the Mine header, since they fill from separate replies.
        TestSupport.waitUntil(what = "the cart and the member name") {
            cart.shopCartListAdapter.data.isNotEmpty() && mine.binding.tvUserName.text.toString() == "上海宏达建材有限公司"
        }
        mine.binding.ivSetting.performClick()
        controller.pause().stop()
        val setting = next(SettingActivity::class.java)
        assertEquals("设置", setting.binding.titleBar.tvTitlebar.text.toString())
        setting.binding.tvLogout.performClick()
        // Logging out finishes the settings screen at once and empties the stored token.
        assertTrue(setting.isFinishing)
        assertEquals("", SPStaticUtils.getString("user_token"))
        // Returning to the main screen makes the cart and Mine tabs drop what they showed for the
        // logged-out account.
        controller.restart().resume()
        TestSupport.idle()
        assertTrue(cart.shopCartListAdapter.data.isEmpty())
        assertEquals("登录/注册", mine.binding.tvUserName.text.toString())
        // logged out, the header and the settings icon both offer the login screen
        mine.binding.rlInfo.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        mine.binding.ivSetting.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Logging out clears only what the app shows: the server still holds the buyer's one cart
        // line.
        assertEquals(1, server.cart(buyer).size)
    }
}
