/*
 * Shows the detail screen for one order. A caller launches it through start with an order id in a
 * nested Bundle, and initView reads that id back and sets up the goods list and the copy button.
 * requestData then sends three independent GET requests built from the id, and each response is
 * routed to its own method. parseData fills the goods list, status and times, getAddress fills the
 * receiver line, and getOrderPay shows only the non-zero charge rows. The responses write to
 * separate views, so they may arrive in any order.
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.adapter.OrderDetailListAdapter
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.address.DefaultOneAddressModel
import com.garmetro.mall.bean.buyerorder.OrderGoodsRespVo
import com.garmetro.mall.bean.buyerorder.OrderNo
import com.garmetro.mall.bean.pay.OrderPayModel
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityOrderDetailBinding
import com.garmetro.mall.net.ApiConstants
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.utils.ToastUtil

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor for
 * creating the activity; getLayoutId returns this value.
 */
class OrderDetailActivity(private val layoutId: Int = R.layout.activity_order_detail) :
    BaseBindingActivity<ActivityOrderDetailBinding>() {

    companion object {
        const val ORDER_ID = "order_id"
        const val AMOUNT = "amount"
        /**
         * Both values go into an inner Bundle stored under KeyConstants.BUNDLE, which initView
         * unpacks with getBundleExtra; the Long id is boxed, so getSerializable later yields a
         * Long.
         */
        fun start(context: Context, data: Long, amount: Number) {
            val bundle =
                Bundle().apply {
                    putSerializable(ORDER_ID, data)
                    putSerializable(AMOUNT, amount)
                }
            val intent = Intent(context, OrderDetailActivity::class.java).apply {
                putExtra(KeyConstants.BUNDLE, bundle)
            }
            context.startActivity(intent)
        }
    }

    lateinit var orderDetailListAdapter: OrderDetailListAdapter
    /**
     * Stays 0 until initView reads the extra; every URL in requestData ends with this value, so it
     * has to be set before those requests are built.
     */
    var orderId: Long = 0
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        val bundle = intent.getBundleExtra(KeyConstants.BUNDLE)
        // Expects the activity to be opened through start: if the bundle or the id is absent, the
        // null value fails the cast to non-null Long and this line throws.
        orderId = bundle?.getSerializable(ORDER_ID) as Long
        binding.titleBar.rlBack.setOnClickListener { finish() }
        binding.titleBar.tvTitlebar.text = "订单详情"
        initRcv()
        binding.tvCopy.setOnClickListener {
            // Copies whatever the order code view currently shows, which parseData sets once the
            // order response arrives.
            ClipboardUtils.copyText(binding.tvOrderCode.text.toString())
            ToastUtil.showToast("已复制")
        }
    }

    private fun initRcv() {
        binding.rcv.layoutManager = LinearLayoutManager(this)
        orderDetailListAdapter = OrderDetailListAdapter()
        binding.rcv.adapter = orderDetailListAdapter
    }


    /**
     * The three requests are enqueued back to back without waiting on each other, each tagged with
     * this activity.
     */
    override fun requestData() {
        RxHttp.getInstance().get(this)
            .url("https://shop.example/api/mall/app/buyerCenter/queryOneOrderForApp/" + orderId)
            .params(null).tag(this)
            .enqueue(
                HttpApi.simpleHttpCallback(object : UserHttpCallback<OrderNo>() {
                    override fun onStart() {
                        super.onStart()
                        // Only the order request drives the progress dialog; both its success and
                        // failure paths hide it again.
                        showProgressDialog()
                    }

                    override fun onSuccess(result: OrderNo?) {
                        hideProgressDialog()
                        // A null body leaves every order view as the layout defined it.
                        result?.let { parseData(it) }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        hideProgressDialog()
                        ToastUtil.showErrorMsg(code, msg)
                    }
                })

            )
        RxHttp.getInstance().get(this)
            .url(ApiConstants.queryOneOrderReceiveInfo + orderId)
            .params(null).tag(this)
            .enqueue(
                HttpApi.simpleHttpCallback(object : UserHttpCallback<DefaultOneAddressModel>() {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(result: DefaultOneAddressModel?) {
                        // The address and payment requests show no dialog; on failure they only
                        // show the error message.
                        result?.let { getAddress(it) }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.showErrorMsg(code, msg)
                    }
                })

            )
        RxHttp.getInstance().get(this)
            .url(ApiConstants.queryOneOrderPay + orderId)
            .params(null).tag(this)
            .enqueue(
                HttpApi.simpleHttpCallback(object : UserHttpCallback<OrderPayModel>() {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(result: OrderPayModel?) {
                        result?.let { getOrderPay(it) }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.showErrorMsg(code, msg)
                    }
                })

            )
    }

    private fun getOrderPay(result: OrderPayModel) {
        if (result.earnestAmount.toDouble() == 0.0) {
            binding.rlEarnest.visibility = View.GONE
        } else {
            binding.rlEarnest.visibility = View.VISIBLE
            binding.tvEarnestAmount.text = result.earnestAmount.toString()
        }
        if (result.financeAmount.toDouble() == 0.0) {
            binding.rlFinance.visibility = View.GONE
        } else {
            binding.rlFinance.visibility = View.VISIBLE
            binding.tvFinanceAmount.text = result.financeAmount.toString()
        }
        if (result.serviceAmount.toDouble() == 0.0) {
            binding.rlService.visibility = View.GONE
        } else {
            binding.rlService.visibility = View.VISIBLE
            binding.tvServiceAmount.text = result.serviceAmount.toString()
        }
    }

    private fun getAddress(result: DefaultOneAddressModel) {
        binding.tvLocationAddress.text = result.address
        binding.tvLocationPhone.text = result.contactName + " " + result.contactPhone
    }

    private fun parseData(result: OrderNo) {
        val data = mutableListOf<OrderGoodsRespVo>()
        // Flattens sellers into one list: seller A with goods g1 and g2 and seller B with g3
        // become [A header, g1, g2, B header, g3].
        for (order in result.orderSellerRespVoList) {
            // Seller header row (type 1), followed by that seller's goods rows (type 2)
            data.add(
                OrderGoodsRespVo(
                    0,
                    sellerId = order.sellerId,
                    sellerName = order.sellerName,
                    itemType = 1
                )
            )
            // Each goods object is changed in place, taking its seller's id and name and item type
            // 2, so every row carries its seller even though only the header row shows it.
            for (orderGood in order.orderGoodsRespVoList) {
                orderGood.sellerId = order.sellerId
                orderGood.sellerName = order.sellerName
                orderGood.itemType = 2
                data.add(orderGood)
            }
        }
        orderDetailListAdapter.setList(data)
        binding.tvOrderState.text = result.orderStatusDesc
        // The note is shown only for status codes 2 and 9; any other status hides the reason view,
        // so stale text never stays visible.
        if (result.orderStatus == 2 || result.orderStatus == 9) {
            binding.tvOrderReason.text = result.note
            binding.tvOrderReason.visibility = View.VISIBLE
        } else {
            binding.tvOrderReason.visibility = View.GONE
        }

        binding.tvAmount.text = result.amount.toString()
        binding.tvPayType.text = result.payTypeDesc
        binding.tvOrderCode.text = result.orderCode
        // createTime is read as epoch milliseconds and formatted to second precision, e.g.
        // "2021-03-05 14:07:09".
        binding.tvCreateTime.text =
            TimeUtils.millis2String(result.createTime, "yyyy-MM-dd HH:mm:ss")
        // A confirm or complete time of zero or less counts as not set and hides its whole row
        // instead of showing a formatted epoch start.
        if (result.confirmTime <= 0) {
            binding.rlConfirmTime.visibility = View.GONE
        } else {
            binding.rlConfirmTime.visibility = View.VISIBLE
            binding.tvConfirmTime.text =
                TimeUtils.millis2String(result.confirmTime, "yyyy-MM-dd HH:mm:ss")
        }
        if (result.completeTime <= 0) {
            binding.rlCompleteTime.visibility = View.GONE
        } else {
            binding.rlCompleteTime.visibility = View.VISIBLE
            binding.tvCompleteTime.text =
                TimeUtils.millis2String(result.completeTime, "yyyy-MM-dd HH:mm:ss")
        }
    }

    /**
     * Left empty; all fetching happens in requestData.
     */
    override fun loadData() {
    }
}
