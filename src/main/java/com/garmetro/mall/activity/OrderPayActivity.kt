/*
 * Runs the payment screen for one order: it loads the order's payment details, lets the user
 * choose how to pay, and submits that choice. initView reads orderId and wires the click handlers,
 * and requestData builds its URL from orderId, so it needs initView to run first. A successful
 * load stores orderPayData, fills the product list and calls parsaData. Every click only changes
 * the shared boolean flags and then calls updateSelect, which redraws the checkboxes and the
 * amounts from those flags. saveData turns the flags into payType and posts it; on success the
 * overlay from showOkView takes over the screen.
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.adapter.ProductListAdapter
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.BaseModel
import com.garmetro.mall.bean.pay.DoPayModel
import com.garmetro.mall.bean.pay.OrderPayModel
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityOrderPayBinding
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.net.retrofit.ArrayApi
import com.garmetro.mall.utils.ToastUtil
import com.obnovia.retrofit.AndroidLifecycle
import com.obnovia.retrofit.Call
import com.obnovia.retrofit.DefaultCallback
import com.obnovia.retrofit.HttpError
import com.obnovia.retrofit.RetrofitFactory

import java.math.BigDecimal

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
订单支付
 */
class OrderPayActivity(private val layoutId: Int = R.layout.activity_order_pay) :
    BaseBindingActivity<ActivityOrderPayBinding>() {
    companion object {
        const val ORDER_ID = "order_id"
        /**
         * Puts the id in a Bundle nested under KeyConstants.BUNDLE rather than directly on the
         * Intent. initView reads it back through getBundleExtra and getLong, and gets 0 if it is
         * missing.
         */
        fun start(context: Context, orderId: Long) {
            val bundle = Bundle().apply {
                putSerializable(ORDER_ID, orderId)
            }
            val intent = Intent(context, OrderPayActivity::class.java)
            intent.putExtra(KeyConstants.BUNDLE, bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Set only by tapping a product row and sent as is by saveData, so it stays 0 until a product
     * is picked.
     */
    var financingProductId: Long = 0
    var orderId: Long = 0
    lateinit var productAdapter: ProductListAdapter

    /**
     * The flags form two groups. isOrderService and isCash pick the payment method. Under the
     * service fee, isAmount (balance) and isServerProduct (financing product) pick how it is
     * covered. Each handler sets both members of the group it touches.
     */
    var isOrderService = true//订单服务费
    var isCash = false//是否现金支付
    var isAmount = false//余额
    var isServerProduct = false //融资产品

    /**
     * Mirrors whether llPriceDetail is shown; only the cash row sets it to false.
     */
    var showPrice = true
    /**
     * Codes sent to the server: 4 cash, 1 service fee with balance, 2 service fee with financing
     * product. showOkView also checks this value.
     */
    var payType: Int = 0
    var orderPayData: OrderPayModel? = null

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun requestData() {
        // A null result only closes the progress dialog and leaves the screen empty. A non-null
        // one is stored before parsaData runs, because parsaData and countPrice read orderPayData.
        val callback = object : UserHttpCallback<OrderPayModel>() {
            override fun onStart() {
                super.onStart()
                showProgressDialog()
            }

            override fun onSuccess(result: OrderPayModel?) {
                hideProgressDialog()
                result?.let {
                    orderPayData = result
                    productAdapter.setList(result.products)
                    parsaData()
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                hideProgressDialog()
                ToastUtil.showErrorMsg(code, msg)
            }

        }
        RxHttp.getInstance().get(this)
            .url("https://mall.example/api/mall/app/orderPay/" + orderId)
            .params(null)
            .tag(this)
            .enqueue(HttpApi.simpleHttpCallback(callback))
    }

    /**
     * Chooses the default balance-or-product choice from creditInfoVo. With no credit info, the
     * balance row is hidden and the product is chosen. With valid credit, the row shows in dark
     * text and the balance is chosen. With invalid credit, the row shows greyed out and the
     * product is chosen.
     */
    private fun parsaData() {
        orderPayData?.let {
            if (it.creditInfoVo == null) {//余额不显示
                isAmount = false
                isServerProduct = true
                binding.llAmount.visibility = View.GONE
            } else {
                if (it.creditInfoVo!!.isValid) {//显示余额
                    isAmount = true
                    isServerProduct = false
                    binding.tvAmount.setTextColor(ContextCompat.getColor(this, R.color.color_333))
                    binding.tvAmountPrice.setTextColor(ContextCompat.getColor(this, R.color.color_333))
                } else {//余额不可用
                    isAmount = false
                    isServerProduct = true
                    binding.tvAmount.setTextColor(ContextCompat.getColor(this, R.color.color_999))
                    binding.tvAmountPrice.setTextColor(ContextCompat.getColor(this, R.color.color_999))
                }
                // Shown in both credit cases so that the user can see an unusable balance too.
                binding.llAmount.visibility = View.VISIBLE
                binding.tvAmountPrice.text = "余额¥${it.creditInfoVo!!.availableAmount}"
            }

            // Ends with updateSelect so the checkboxes and the pay button match the flags just
            // set.
            binding.tvOrderTotalPrice.text = "${it.orderAmount}"
        }
        updateSelect()
    }

    override fun loadData() {

    }

    override fun initView() {
        binding.titleBar.tvTitlebar.text = "支付订单"
        binding.titleBar.rlBack.setOnClickListener {
            finish()
        }
        val bundle = intent.getBundleExtra(KeyConstants.BUNDLE)
        bundle?.let {
            orderId = bundle.getLong(ORDER_ID, 0)
        }

        //点击价格明细弹出提示框
        binding.llPriceDetail.setOnClickListener {
            // Before the request returns, orderPayData is null, so each amount is printed as the
            // text null.
            showMsgDialog(
                "应付保证金：¥" + orderPayData?.earnestAmount + "\n"
                        + "融资金额：¥" + orderPayData?.financeAmount + "\n"
                        + "应付服务费：¥" + orderPayData?.serviceAmount
            )
        }

        binding.tvPay.setOnClickListener {
            saveData()
        }

        productAdapter = ProductListAdapter()
        binding.rcv.layoutManager = LinearLayoutManager(this)
        binding.rcv.adapter = productAdapter

        // i is the tapped position, used as an index into orderPayData.products. Only that row is
        // marked selected. Its financingProductId is stored, and the choice switches to product
        // under the service fee. notifyDataSetChanged redraws every row so the old selection
        // clears.
        productAdapter.setOnItemClickListener { adapter, view, i ->
            orderPayData?.let {
                for (j in 0 until it.products.size) {
                    it.products[j].isSelect = j == i
                }

                financingProductId = it.products[i].financingProductId.toLong()
            }

            isServerProduct = true
            isOrderService = true
            isAmount = false

            updateSelect()
            adapter.notifyDataSetChanged()
        }
        registerClick()
        // Draws the starting checkboxes before any data arrives. countPrice does nothing while
        // orderPayData is null.
        updateSelect()
    }

    /**
     * The checks run in order, so a later match overrides an earlier one. For example,
     * isOrderService=true with isServerProduct=true gives 2. With cash chosen, isOrderService is
     * false, so only 4 applies. If no check matches, payType keeps its previous value.
     */
    private fun saveData() {
        if (isCash) {
            payType = 4
        }

        if (isOrderService && isAmount) {
            payType = 1
        }
        if (isOrderService && isServerProduct) {
            payType = 2
        }

        val model = DoPayModel(financingProductId, orderId, payType)
        // The JSON body carries financingProductId, orderId and payType, and orderId is also
        // passed to orderPay as its own argument. The call is bound to ON_DESTROY of this
        // activity.
        RetrofitFactory.create(ArrayApi::class.java).orderPay(
            GsonUtils.toJson(model).toRequestBody(KeyConstants.MEDIA_TYPE.toMediaType()),
            orderId
        ).bindToLifecycle(
            AndroidLifecycle.createLifecycleProvider(this),
            Lifecycle.Event.ON_DESTROY
        ).enqueue(object : DefaultCallback<BaseModel>() {
            override fun onStart(call: Call<BaseModel>) {
                showProgressDialog()
            }

            override fun onError(call: Call<BaseModel>, error: HttpError?) {
                hideProgressDialog()
                ToastUtil.showErrorMsg(msg = error?.message)
            }

            override fun onSuccess(call: Call<BaseModel>, t: BaseModel) {
                hideProgressDialog()
                showOkView()
            }

            // The progress dialog is hidden here as well as in onError and onSuccess, so every
            // outcome closes it.
            override fun onCompleted(call: Call<BaseModel>, t: Throwable?) {
                super.onCompleted(call, t)
                hideProgressDialog()
            }

        })
    }

    //显示提交订单成功
    private fun showOkView() {
        // Cash orders wait for the seller to confirm; all other types wait for review.
        if (payType == 4) {
            binding.tvNotice.text = "卖家正在确认订单，请稍后"
        } else {
            binding.tvNotice.text = "我们会加快为您审核，请留意您的信息"
        }
        binding.rlOk.visibility = View.VISIBLE
        binding.rlOk.setOnClickListener {
            //拦截点击，避免穿透到下层视图
        }

        binding.tvIknow.setOnClickListener {
            finish()
        }
    }

    /**
     * The service and cash rows toggle the method group. Cash also hides the price details because
     * only orderAmount applies.
     */
    private fun registerClick() {
        binding.rlOrderServer.setOnClickListener {
            isOrderService = true
            isCash = false
            showPrice = true
            updateSelect()
        }
        binding.rlCash.setOnClickListener {
            showPrice = false
            isOrderService = false
            isCash = true
            updateSelect()
        }
        // Selects the product option without changing which product row is marked.
        binding.llServerProduct.setOnClickListener {
            isServerProduct = true
            isAmount = false
            showPrice = true

            updateSelect()
        }
        binding.llAmount.setOnClickListener {
            // Does nothing unless credit info exists and is valid, so a greyed-out balance row
            // cannot be chosen.
            if (orderPayData != null && orderPayData!!.creditInfoVo != null && orderPayData!!.creditInfoVo!!.isValid) {
                isServerProduct = false
                isAmount = true

                orderPayData?.let {
                    //取消产品选择
                    for (product in it.products) {
                        product.isSelect = false
                    }
                    productAdapter.notifyDataSetChanged()
                }

                showPrice = true

                updateSelect()
            }

        }
    }

    /**
     * Redraws all four checkboxes from the flags alone, so any handler can change flags and call
     * this. llOrderServer, which holds the balance and product options, is hidden when cash is
     * chosen. Ends by recomputing the pay button.
     */
    fun updateSelect() {
        if (showPrice) {
            binding.llPriceDetail.visibility = View.VISIBLE
        } else {
            binding.llPriceDetail.visibility = View.INVISIBLE
        }

        if (isOrderService) {//订单服务费
            binding.ivOrderServer.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_cart_checkbox_f
                )
            )
            binding.llOrderServer.visibility = View.VISIBLE
        } else {
            binding.ivOrderServer.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_cart_checkbox_n
                )
            )
            binding.llOrderServer.visibility = View.GONE
        }

        if (isCash) {//现金
            binding.ivCash.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_cart_checkbox_f
                )
            )
        } else {
            binding.ivCash.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_cart_checkbox_n
                )
            )
        }

        if (isAmount) {
            binding.ivAmount.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_order_pay_singlecheck
                )
            )
        } else {
            binding.ivAmount.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_cart_checkbox_n
                )
            )
        }

        if (isServerProduct) {//平台服务产品
            binding.ivServerProduct.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_order_pay_singlecheck
                )
            )
        } else {
            binding.ivServerProduct.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_cart_checkbox_n
                )
            )
        }
        countPrice()
    }

    /**
     * For cash, the button shows the whole orderAmount. Otherwise it shows serviceAmount plus
     * earnestAmount.
     */
    private fun countPrice() {
        orderPayData?.let {
            if (isCash) {//现金
                binding.tvService.visibility = View.GONE
                binding.tvPay.text = "立即支付 ¥${it.orderAmount}"
            } else {
                binding.tvService.visibility = View.VISIBLE
                binding.tvService.text = "应付服务费¥${it.serviceAmount}+保证金¥${it.earnestAmount}"

                //保留两位小数
                val serviceAmount = BigDecimal(it.serviceAmount.toString())
                // Both amounts are built from their string form so the sum is exact in decimal.
                // For example, 12.341 and 5 give 17.341.
                val earnestAmount = BigDecimal(it.earnestAmount.toString())
                val payAmount = serviceAmount.add(earnestAmount)

                // ROUND_UP moves any third decimal upward, so 17.341 is shown as 17.35 and 30.5 as
                // 30.50.
                binding.tvPay.text = "立即支付 ¥${payAmount.setScale(2, BigDecimal.ROUND_UP)}"
            }
        }
    }


}
