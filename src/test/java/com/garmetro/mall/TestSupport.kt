package com.garmetro.mall

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.SPStaticUtils
import com.garmetro.mall.base.ActivityManager
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer
import java.net.ServerSocket

/**
 * Starts the shop server stand-in for one test and points the app at it (the mall.server setting);
 * waits on the main looper for the app's asynchronous replies.
 */
object TestSupport {

    fun startServer(): ShopServer {
        startProviders()
        val server = ShopServer.start()
        System.setProperty("mall.server", server.baseUrl)
        return server
    }

    /**
     * Creates the manifest's content providers, as Android does when the app's process starts
     * (Robolectric leaves them until their first use); utilcodex initialises itself in its provider.
     */
    @Suppress("UNCHECKED_CAST")
    private fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        // androidx FileProvider keeps its roots per authority in a static map; each test has its own
        // app folders, so an earlier test's roots are dropped, as a new process starts without them.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .providers?.forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
    }

    fun stop(server: ShopServer) {
        ActivityManager.finishAll()
        // Requests still on their way fail once the stand-in is gone; their callbacks are run
        // here rather than in the next test's start-up.
        server.stop()
        val end = System.currentTimeMillis() + 300
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        EventBus.getDefault().removeAllStickyEvents()
        // The test's activities are finished but never stopped, so they stay registered: the next
        // test gets a new default bus, as a new process would.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // utilcodex keeps its SharedPreferences in a static field, so the stored token and keys
        // would outlive the test.
        SPStaticUtils.clear()
        System.clearProperty("mall.server")
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Points the app at a local port where nothing listens, so its next requests fail. */
    fun cutOff() = System.setProperty("mall.server", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")

    /** Runs the main looper until [done] holds, or fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10000, what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Lays [rv] out on a tall screen and returns the row at [position]. */
    fun row(rv: RecyclerView, position: Int): View {
        val spec = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        rv.measure(spec(1080), spec(8000))
        rv.layout(0, 0, 1080, 8000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Builds the next screen the app started (MainActivity's permission request, which names no screen, is passed over). */
    fun <T : Activity> started(cls: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        TestSupport.waitUntil(what = cls.simpleName) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component != null }
            intent != null
        }
        if (cls.name != intent!!.component!!.className) throw AssertionError("expected ${cls.name}, started ${intent!!.component!!.className}")
        return Robolectric.buildActivity(cls, intent).setup().visible()
    }

    /**
     * Logs in at the stand-in with a real request and stores what LoginActivity stores (the token,
     * the login name and the account detail's keys). Returns the token.
     */
    fun login(server: ShopServer, phone: String, password: String): String {
        val client = OkHttpClient()
        fun call(request: Request) = client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val login = call(Request.Builder().url(server.baseUrl + "/api/user/login")
            .post(FormBody.Builder().add("account", phone).add("password", password).build()).build())
        val token = login.get("data")?.takeIf { !it.isJsonNull }?.asString ?: throw AssertionError("login failed: $login")
        SPStaticUtils.put("user_token", token)
        SPStaticUtils.put("user_login_name", phone)
        val detail = call(Request.Builder().url(server.baseUrl + "/api/mall/account/detail").header("Authorization", token).build())
            .getAsJsonObject("data")
        SPStaticUtils.put("member_id", detail.get("memberId").asLong.toString())
        SPStaticUtils.put("member_name", detail.get("memberName").asString)
        SPStaticUtils.put("user_id", detail.get("id").asLong.toString())
        SPStaticUtils.put("user_name", detail.get("name").asString)
        SPStaticUtils.put("user_phone", detail.get("phone").asString)
        return token
    }

    /** The text of the latest toast: blankj ToastUtils puts it in the toast's own view, not in setText. */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        t.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }
}
