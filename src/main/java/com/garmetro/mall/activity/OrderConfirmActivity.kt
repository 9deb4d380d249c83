/*
 * Confirms a cart order before payment. The goods selection arrives as a JSON string inside a
 * nested Bundle and is posted unchanged to the confirm endpoint. The response is flattened into
 * shop header rows and goods rows for the list and kept in goodsResult. Each time the screen
 * resumes, it fetches the default address into locationData. Submitting needs both values: it
 * builds a SaveOrderModel from the goods rows, posts it, and opens OrderPayActivity with the
 * returned Long.
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.adapter.OrderConfirmListAdapter
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.Good
import com.garmetro.mall.bean.address.DefaultOneAddressModel
import com.garmetro.mall.bean.cart.GoodsNum
import com.garmetro.mall.bean.cart.Receive
import com.garmetro.mall.bean.cart.SaveOrderModel
import com.garmetro.mall.bean.cart.ShopCartConfirmOrderModel
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityOrderConfirmBinding
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.net.retrofit.ArrayApi
import com.garmetro.mall.utils.ToastUtil
import com.obnovia.retrofit.AndroidLifecycle
import com.obnovia.retrofit.Call
import com.obnovia.retrofit.DefaultCallback
import com.obnovia.retrofit.HttpError
import com.obnovia.retrofit.RetrofitFactory

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 商品下单确定
 */
class OrderConfirmActivity @JvmOverloads constructor(private val layoutId: Int = R.layout.activity_order_confirm) :
    BaseBindingActivity<ActivityOrderConfirmBinding>() {

    /**
     * Created in initRcv; the confirm response's success handler writes into it, so initRcv must
     * have run before that response arrives.
     */
    lateinit var orderConfirmListAdapter: OrderConfirmListAdapter

    companion object {
        /**
         * Key for the goods JSON inside the nested bundle stored under KeyConstants.BUNDLE.
         */
        const val GOODS_SLECT = "goods_select"
        /**
         * Wraps the JSON in a Bundle that is then put under KeyConstants.BUNDLE, because initView
         * reads it back from that nested bundle and not from a top-level extra.
         */
        fun start(context: Context, goods: String) {
            val bundle = Bundle()
            bundle.putString(GOODS_SLECT, goods)
            val intent = Intent(context, OrderConfirmActivity::class.java)
            intent.putExtra(KeyConstants.BUNDLE, bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Raw selection JSON, sent as-is as the body of the confirm request.
     */
    lateinit var goodsSelectJson: String
    /**
     * Assigned only in buildListData; parseRequestData reads it to find the goods rows.
     */
    lateinit var goodsList: ArrayList<Good>
    /**
     * Last non-null confirm response; submit is refused while this is null.
     */
    var goodsResult: ShopCartConfirmOrderModel? = null

    /**
     * Set only when the default address request returns a result; submit is refused while it is
     * null.
     */
    var locationData: DefaultOneAddressModel? = null

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        val bundle = intent.getBundleExtra(KeyConstants.BUNDLE)
        // If the extra bundle is absent, the safe call yields null and toString() turns it into
        // the text "null", which becomes the request body.
        goodsSelectJson = bundle?.getString(GOODS_SLECT, "").toString()

        binding.titleBar.tvTitlebar.text = "确认订单"

        binding.titleBar.rlBack.setOnClickListener {
            finish()
        }

        binding.tvSubmit.setOnClickListener {
            // The address is checked before the order data, so when both are missing only the
            // address message is shown.
            if (locationData == null) {
                showMsgDialog("请先选择一个地址")
                return@setOnClickListener
            }
            if (goodsResult == null) {
                showMsgDialog("未获取到订单数据")
                return@setOnClickListener
            }
            // The request is bound to ON_DESTROY of this activity's lifecycle; its body comes from
            // parseRequestData.
            RetrofitFactory.create(ArrayApi::class.java)
                .shopCartSaveOrder(
                    parseRequestData().toRequestBody(
                        KeyConstants.MEDIA_TYPE.toMediaType()
                    )
                )
                .bindToLifecycle(AndroidLifecycle.createLifecycleProvider(this), Lifecycle.Event.ON_DESTROY)
                .enqueue(object : DefaultCallback<Long>() {
                    override fun onStart(call: Call<Long>) {
                        showProgressDialog()
                    }

                    override fun onError(call: Call<Long>, error: HttpError?) {
                        hideProgressDialog()
                        ToastUtil.showErrorMsg(msg = error?.message)
                    }

                    // The Long result is handed to OrderPayActivity and this screen closes; a null
                    // result leaves the screen open.
                    override fun onSuccess(call: Call<Long>, t: Long?) {
                        hideProgressDialog()
                        t?.let {
                            OrderPayActivity.start(this@OrderConfirmActivity, it)
                            finish()
                        }
                    }

                    override fun onCompleted(call: Call<Long>, t: Throwable?) {
                        // The dialog is hidden here as well as in onError and onSuccess.
                        super.onCompleted(call, t)
                        hideProgressDialog()
                    }
                })
        }

        initRcv()
    }

    /**
     * Only rows tagged itemType 2 by buildListData are goods, so shop header rows are skipped. For
     * example, rows [shop header, good x with buyNum 3, good y with buyNum 1] give [GoodsNum(3,
     * x), GoodsNum(1, y)]. needPay and totalWeight come from goodsResult and the receiver from
     * locationData. If either is null, the model is null and Gson serializes that null.
     */
    fun parseRequestData(): String {
        val list = ArrayList<GoodsNum>()
        goodsList.forEach {
            if (it.itemType == 2) {
                list.add(GoodsNum(it.buyNum, it.goodsId))
            }
        }
        val receive = locationData?.let {
            Receive(
                it.address,
                it.contactName,
                it.contactPhone,
                it.id,
                it.isDefault,
                it.regionCode,
                it.regionName
            )
        }
        val saveOrderModel = goodsResult?.let { oldGoodsResult ->
            if (receive != null)
                SaveOrderModel(list, oldGoodsResult.needPay, receive, oldGoodsResult.totalWeight)
            else null
        }
        return GsonUtils.toJson(saveOrderModel)
    }

    /**
     * 初始化recyclerview
     */
    private fun initRcv() {
        orderConfirmListAdapter = OrderConfirmListAdapter()
        binding.rcv.layoutManager = LinearLayoutManager(this)
        binding.rcv.adapter = orderConfirmListAdapter
    }

    override fun loadData() {

    }

    override fun requestData() {
        // Posts the stored selection JSON; onStart is empty, so no progress dialog is shown for
        // this call.
        val body = goodsSelectJson.toRequestBody(
            KeyConstants.MEDIA_TYPE.toMediaType()
        )
        RetrofitFactory.create(ArrayApi::class.java).shopCartConfirmOrderCart(body)
            .bindToLifecycle(AndroidLifecycle.createLifecycleProvider(this), Lifecycle.Event.ON_DESTROY)
            .enqueue(object : DefaultCallback<ShopCartConfirmOrderModel>() {

                override fun onStart(call: Call<ShopCartConfirmOrderModel>) {

                }

                override fun onError(call: Call<ShopCartConfirmOrderModel>, error: HttpError?) {
                    ToastUtil.showErrorMsg(msg = error?.msg)
                }

                override fun onSuccess(
                    call: Call<ShopCartConfirmOrderModel>,
                    t: ShopCartConfirmOrderModel?
                ) {
                    // A null response keeps any earlier goodsResult, but buildListData(null) still
                    // replaces the list and goodsList with an empty one.
                    t?.let { this@OrderConfirmActivity.goodsResult = it }
                    orderConfirmListAdapter.setList(buildListData(t))

                    updateTextView(t)
                }

            })
    }

    private fun updateTextView(t: ShopCartConfirmOrderModel?) {
        t?.let {
            binding.tvInvoiceName.text = it.memberName
            binding.tvAuthLabel.text = it.certificationStatusDesc
            // needPay is shown through toString, and the weight gets the unit text appended.
            binding.tvTotalPrice.text = it.needPay.toString()
            binding.tvTotalWeight.text = "${it.totalWeight}吨"
        }
    }

    private fun buildListData(t: ShopCartConfirmOrderModel?): List<Good> {
        val list = ArrayList<Good>()
        // Each shop adds one header Good with itemType 1, carrying only sellerId and sellerName;
        // its remaining fields are zeros and empty strings. That header is followed by the shop's
        // goods. Two shops with 2 and 1 goods give 5 rows.
        t?.shops?.forEach { shop ->
            list.add(
                Good(
                    0,
                    0,
                    0,
                    "",
                    0,
                    "",
                    0,
                    "",
                    "",
                    0,
                    0,
                    "",
                    "",
                    0,
                    0,
                    "",
                    1,
                    "",
                    shop.sellerId,
                    shop.sellerName,
                    0,
                    "",
                    0,
                    "",
                    0,
                    "",
                    itemType = 1
                )
            )
            shop.goods.forEach {
                // Mutates the response's own Good objects; parseRequestData relies on this tag to
                // pick goods rows.
                it.itemType = 2
                list.add(it)
            }
        }
        // Replaced on every confirm response, so submit always uses the latest rows.
        goodsList = list
        return list
    }

    //region life cycle功能
    override fun onResume() {
        // Refetched on every resume, so an address added in AddressAddActivity appears on return.
        super.onResume()
        //请求网络 获取默认地址
        getDefaultAddress()
    }

    /**
     * 获取默认地址
     */
    private fun getDefaultAddress() {
        val callback = object : UserHttpCallback<DefaultOneAddressModel>() {
            override fun onSuccess(result: DefaultOneAddressModel?) {
                // With no default address, the text prompts the user to add one, and locationData
                // keeps whatever value it held before.
                if (result == null) {
                    binding.tvLocationAddress.text = "您还没有默认地址，点击新增一个"
                    binding.tvLocationPhone.text = ""
                    binding.mcvLocation.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            startActivity(
                                Intent(
                                    this@OrderConfirmActivity, AddressAddActivity::class.java
                                )
                            )
                        }
                    })
                } else {
                    this@OrderConfirmActivity.locationData = result
                    binding.tvLocationAddress.text = result.address
                    binding.tvLocationPhone.text = result.contactName + " " + result.contactPhone
                    // Both branches open AddressAddActivity on tap; this branch also stores the
                    // result for submit.
                    binding.mcvLocation.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            startActivity(
                                Intent(
                                    this@OrderConfirmActivity, AddressAddActivity::class.java
                                )
                            )
                        }
                    })
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                ToastUtil.showErrorMsg(code, msg)
            }

        }
        // A GET request with no params, tagged with this activity; the callback is wrapped by
        // HttpApi.simpleHttpCallback.
        RxHttp.getInstance().get(this)
            .url("https://mall.example/api/mall/app/memberReceiveInfo/default")
            .params(null)
            .tag(this)
            .enqueue(HttpApi.simpleHttpCallback(callback))
    }
    //endregion

}
