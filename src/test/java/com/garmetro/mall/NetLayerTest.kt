/*
 * Exercises the app's two HTTP paths against a ShopServer started per test. HttpApi requests
 * report through UserHttpCallback start, success or failure, and complete hooks, and the test
 * checks which hooks fire for a good reply, a refused login and a failed request.
 * GsonResponseBodyConverter is called directly to show that a data field which does not fit the
 * target type becomes an HttpError unless the target is BaseModel. Retrofit calls from
 * RetrofitFactory are recorded by Recorder, covering a request without login, requests after
 * login, and a call bound to an activity lifecycle that is destroyed before the reply arrives.
 */
package com.garmetro.mall

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.garmetro.mall.bean.BaseModel
import com.garmetro.mall.bean.bus.TokenInvalid
import com.garmetro.mall.bean.cart.ShopCarCheckModel
import com.garmetro.mall.bean.home.HomeModel
import com.garmetro.mall.net.ApiConstants
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.net.retrofit.ArrayApi
import com.garmetro.mall.net.retrofit.converter.GsonResponseBodyConverter
import com.google.gson.Gson
import com.obnovia.retrofit.AndroidLifecycle
import com.obnovia.retrofit.Call
import com.obnovia.retrofit.DefaultCallback
import com.obnovia.retrofit.HttpError
import com.obnovia.retrofit.RetrofitFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer

/** The two HTTP layers, driven by the app's own requests against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetLayerTest {
    private lateinit var server: ShopServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Media type used both for converter test bodies and for the JSON request bodies sent through
     * ArrayApi.
     */
    private val json = "application/json; charset=utf-8".toMediaType()

    @Before
    fun setUp() { server = TestSupport.startServer() }

    @After
    fun tearDown() = TestSupport.stop(server)

    @Test
    fun rxHttpRepliesReachSuccessFailureAndComplete() {
        val events = mutableListOf<String>()
        var home: HomeModel? = null
        // A good reply fires start, success and complete in that order, with the parsed HomeModel
        // passed to onSuccess.
        HttpApi.httpGet(app, ApiConstants.breedGoods, null, null, object : UserHttpCallback<HomeModel>() {
            override fun onStart() { events += "start" }
            override fun onSuccess(result: HomeModel?) { home = result; events += "success" }
            override fun onFailure(code: Int, msg: String?) { events += "failure $code" }
            override fun onComplete() { events += "complete" }
        })
        TestSupport.waitUntil { "complete" in events }
        assertEquals(listOf("start", "success", "complete"), events)
        assertEquals(server.data.breeds.map { it.name }, home!!.breedGoods.map { it.name })

        events.clear()
        // The wrong password makes the server refuse the login; the failure hook gets code 500 and
        // a non-empty message.
        val login = mapOf("account" to "13800000001", "password" to "wrong")
        val callback = object : UserHttpCallback<String>() {
            override fun onSuccess(result: String?) { events += "success" }
            override fun onFailure(code: Int, msg: String?) { events += "failure $code $msg" }
            override fun onComplete() { events += "complete" }
        }
        HttpApi.httpPostForm(app, ApiConstants.login, login, null, callback)
        TestSupport.waitUntil { "complete" in events }
        // This callback does not record onStart, so exactly the failure and the completion are
        // expected.
        assertEquals(2, events.size)
        assertTrue(events[0], events[0].startsWith("failure 500 ") && events[0].length > "failure 500 ".length)

        events.clear()
        // After TestSupport.cutOff, the same GET must end in onFailure followed by onComplete,
        // with no success.
        TestSupport.cutOff()
        HttpApi.httpGet(app, ApiConstants.breedGoods, null, null, object : UserHttpCallback<HomeModel>() {
            override fun onSuccess(result: HomeModel?) { events += "success" }
            override fun onFailure(code: Int, msg: String?) { events += "failure" }
            override fun onComplete() { events += "complete" }
        })
        TestSupport.waitUntil { "complete" in events }
        assertEquals(listOf("failure", "complete"), events)
    }

    @Test
    fun dataThatDoesNotMapIsAnErrorUnlessABaseModelIsExpected() {
        // A factory, because a ResponseBody can be read only once and each converter needs its
        // own.
        val reply = { """{"code":200,"msg":"操作成功","data":[1]}""".toResponseBody(json) }
        val error = assertThrows(HttpError::class.java) {
            // The data field [1] cannot map to a ShopCarCheckModel, so the converter throws an
            // HttpError whose message is checked next.
            GsonResponseBodyConverter<ShopCarCheckModel>(Gson(), ShopCarCheckModel::class.java).convert(reply())
        }
        assertEquals("数据异常", error.message)
        // With BaseModel as the target, the same reply converts and only the envelope's msg is
        // read.
        assertEquals("操作成功", GsonResponseBodyConverter<BaseModel>(Gson(), BaseModel::class.java).convert(reply())!!.msg)
    }

    /** Records a Retrofit call's callbacks as text. */
    private class Recorder<T> : DefaultCallback<T>() {
        val events = mutableListOf<String>()
        var value: T? = null
        override fun onStart(call: Call<T>?) { events += "start" }
        override fun onSuccess(call: Call<T>?, t: T) { value = t; events += "success" }
        override fun onError(call: Call<T>?, error: HttpError?) { events += "error ${error?.message}" }
        override fun onCompleted(call: Call<T>?, t: Throwable?) { events += "completed" }
    }

    @Test
    fun retrofitRepliesReachSuccessOrErrorAndBoundCallsGoQuiet() {
        // The same ArrayApi instance is used for all calls; the tokens the server accepts are set
        // by login, not by this instance.
        val api = RetrofitFactory.create(ArrayApi::class.java)
        val goods = """[{"goodsId":1,"buyNum":1}]"""

        val anonymous = Recorder<ShopCarCheckModel>()
        // Sent before any login: the callback sees the expired-login error, and a sticky
        // TokenInvalid event carrying the same message is posted on the default EventBus.
        api.shopCartCheck(goods.toRequestBody(json)).enqueue(anonymous)
        TestSupport.waitUntil { "completed" in anonymous.events }
        assertEquals(listOf("start", "error 登录已过期，请重新登录", "completed"), anonymous.events)
        assertEquals("登录已过期，请重新登录", EventBus.getDefault().getStickyEvent(TokenInvalid::class.java).msg)

        TestSupport.login(server, "13800000001", "buyer123")
        val check = Recorder<ShopCarCheckModel>()
        api.shopCartCheck(goods.toRequestBody(json)).enqueue(check)
        TestSupport.waitUntil { "completed" in check.events }
        assertEquals(listOf("start", "success", "completed"), check.events)
        // After login, the check reply carries the buyer's certification status, 3.
        assertEquals(3, check.value!!.certificationStatus)

        val address = server.account("13800000001")!!.addresses.first().id
        // The order body names the goods and, as the receiving address, the id of the buyer's
        // first saved address.
        val order = """{"goodsNums":$goods,"receive":{"id":$address}}"""
        val saved = Recorder<Long>()
        api.shopCartSaveOrder(order.toRequestBody(json)).enqueue(saved)
        TestSupport.waitUntil { "completed" in saved.events }
        // The save reply's value is the new order's id, which is the largest id the server now
        // holds.
        assertEquals(server.orders.maxOf { it.id }, saved.value)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val bound = Recorder<ShopCarCheckModel>()
        api.shopCartCheck(goods.toRequestBody(json))
            .bindToLifecycle(AndroidLifecycle.createLifecycleProvider(controller.get()), Lifecycle.Event.ON_DESTROY)
            .enqueue(bound)
        // The activity is destroyed right after the call is sent; the sleep gives the reply time
        // to arrive, and the idle runs anything it posted to the main looper.
        controller.destroy()
        Thread.sleep(500)
        TestSupport.idle()
        // Only start may be recorded; any success, error or completed entry would mean the bound
        // call still reported after destroy.
        assertEquals(listOf("start"), bound.events)
    }
}
