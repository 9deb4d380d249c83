/*
 * Shows one seller order. initView reads the order id and sets up the goods list and the copy
 * button; requestData then sends three independent GET requests keyed by that id. Their replies
 * may arrive in any order: the order reply fills the status, goods, amount and time rows through
 * parseData, the receive-info reply fills the address rows, and the pay reply shows or hides the
 * fee rows through getOrderPay. Only the order request drives the progress dialog, and a failure
 * in any of the three shows its own error toast.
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
import com.garmetro.mall.adapter.SellerOrderDetailListAdapter
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.address.DefaultOneAddressModel
import com.garmetro.mall.bean.buyerorder.OrderNo
import com.garmetro.mall.bean.pay.OrderPayModel
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityOrderDetailBinding
import com.garmetro.mall.net.ApiConstants
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.utils.ToastUtil

/**
 * 卖家订单详情，on the order detail layout. A seller's order has one seller, so the list holds only
 * its goods rows.
 */
class SellerOrderDetailActivity(private val layoutId: Int = R.layout.activity_order_detail) :
    BaseBindingActivity<ActivityOrderDetailBinding>() {

    companion object {
        const val ORDER_ID = "order_id"
        const val AMOUNT = "amount"

        /**
         * Packs the id and amount into a Bundle stored under KeyConstants.BUNDLE; the id is put as
         * a Long, the type initView casts it back to.
         */
        fun start(context: Context, data: Long, amount: Number) {
            val bundle = Bundle().apply {
                putSerializable(ORDER_ID, data)
                putSerializable(AMOUNT, amount)
            }
            val intent = Intent(context, SellerOrderDetailActivity::class.java).apply {
                putExtra(KeyConstants.BUNDLE, bundle)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created in initView; parseData hands it the goods rows of each order reply.
     */
    lateinit var sellerOrderDetailListAdapter: SellerOrderDetailListAdapter
    /**
     * Zero until initView reads it from the bundle; every request URL ends with this id.
     */
    var orderId: Long = 0

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        val bundle = intent.getBundleExtra(KeyConstants.BUNDLE)
        // The bundle must come from start(): a missing bundle gives null, and casting null to Long
        // throws.
        orderId = bundle?.getSerializable(ORDER_ID) as Long
        binding.titleBar.rlBack.setOnClickListener { finish() }
        binding.titleBar.tvTitlebar.text = "订单详情"
        binding.rcv.layoutManager = LinearLayoutManager(this)
        sellerOrderDetailListAdapter = SellerOrderDetailListAdapter()
        binding.rcv.adapter = sellerOrderDetailListAdapter
        // Copies the order code as currently displayed, which parseData sets from
        // result.orderCode.
        binding.tvCopy.setOnClickListener {
            ClipboardUtils.copyText(binding.tvOrderCode.text.toString())
            ToastUtil.showToast("已复制")
        }
    }

    /**
     * Like OrderDetailActivity: the order, its address and its payment are fetched together, and
     * each fills only its own views. The address and payment paths name sellerCenter themselves,
     * since ApiConstants fixes its role-dependent paths once.
     */
    override fun requestData() {
        // Tagged with the activity like the other two requests; the dialog shown in onStart is
        // hidden on both success and failure.
        RxHttp.getInstance().get(this)
            .url(ApiConstants.sellerQueryOneOrder + orderId)
            .params(null).tag(this)
            .enqueue(
                HttpApi.simpleHttpCallback(object : UserHttpCallback<OrderNo>() {
                    override fun onStart() {
                        super.onStart()
                        showProgressDialog()
                    }

                    // A null result hides the dialog and leaves every order view as the layout set
                    // it.
                    override fun onSuccess(result: OrderNo?) {
                        hideProgressDialog()
                        result?.let { parseData(it) }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        hideProgressDialog()
                        ToastUtil.showErrorMsg(code, msg)
                    }
                })
            )
        // The address rows are written straight from the reply; name and phone are joined by one
        // space, e.g. name "A" and phone "100" show as "A 100".
        RxHttp.getInstance().get(this)
            .url(ApiConstants.appDomain + "sellerCenter/queryOneOrderReceiveInfo/" + orderId)
            .params(null).tag(this)
            .enqueue(
                HttpApi.simpleHttpCallback(object : UserHttpCallback<DefaultOneAddressModel>() {
                    override fun onSuccess(result: DefaultOneAddressModel?) {
                        result?.let {
                            binding.tvLocationAddress.text = it.address
                            binding.tvLocationPhone.text = it.contactName + " " + it.contactPhone
                        }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.showErrorMsg(code, msg)
                    }
                })
            )
        // The pay reply only feeds getOrderPay and shows no dialog, so the fee rows keep their
        // layout state until it lands.
        RxHttp.getInstance().get(this)
            .url(ApiConstants.appDomain + "sellerCenter/queryOneOrderPay/" + orderId)
            .params(null).tag(this)
            .enqueue(
                HttpApi.simpleHttpCallback(object : UserHttpCallback<OrderPayModel>() {
                    override fun onSuccess(result: OrderPayModel?) {
                        result?.let { getOrderPay(it) }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.showErrorMsg(code, msg)
                    }
                })
            )
    }

    /**
     * Each fee row is hidden when its amount converts to 0.0 and shown otherwise, and its text is
     * set either way; e.g. an earnest amount of 0 hides rlEarnest, while 50 shows it with that
     * amount's toString text.
     */
    private fun getOrderPay(result: OrderPayModel) {
        binding.rlEarnest.visibility = if (result.earnestAmount.toDouble() == 0.0) View.GONE else View.VISIBLE
        binding.tvEarnestAmount.text = result.earnestAmount.toString()
        binding.rlFinance.visibility = if (result.financeAmount.toDouble() == 0.0) View.GONE else View.VISIBLE
        binding.tvFinanceAmount.text = result.financeAmount.toString()
        binding.rlService.visibility = if (result.serviceAmount.toDouble() == 0.0) View.GONE else View.VISIBLE
        binding.tvServiceAmount.text = result.serviceAmount.toString()
    }

    /**
     * Fills the order views; setList replaces the adapter's list, so a repeat reply does not
     * append rows.
     */
    private fun parseData(result: OrderNo) {
        sellerOrderDetailListAdapter.setList(result.orderGoodsRespVoList)
        binding.tvOrderState.text = result.orderStatusDesc
        // Rejected and cancelled orders show their reason.
        if (result.orderStatus == 2 || result.orderStatus == 9) {
            binding.tvOrderReason.text = result.note
            binding.tvOrderReason.visibility = View.VISIBLE
        } else {
            binding.tvOrderReason.visibility = View.GONE
        }
        binding.tvAmount.text = result.amount.toString()
        binding.tvPayType.text = result.payTypeDesc
        binding.tvOrderCode.text = result.orderCode
        // createTime is read as epoch milliseconds and formatted with the device's default time
        // zone.
        binding.tvCreateTime.text = TimeUtils.millis2String(result.createTime, "yyyy-MM-dd HH:mm:ss")
        // A time of zero or less hides its whole row, and a positive time shows the row with its
        // formatted value; the complete time below follows the same rule.
        if (result.confirmTime <= 0) {
            binding.rlConfirmTime.visibility = View.GONE
        } else {
            binding.rlConfirmTime.visibility = View.VISIBLE
            binding.tvConfirmTime.text = TimeUtils.millis2String(result.confirmTime, "yyyy-MM-dd HH:mm:ss")
        }
        if (result.completeTime <= 0) {
            binding.rlCompleteTime.visibility = View.GONE
        } else {
            binding.rlCompleteTime.visibility = View.VISIBLE
            binding.tvCompleteTime.text = TimeUtils.millis2String(result.completeTime, "yyyy-MM-dd HH:mm:ss")
        }
    }

    override fun loadData() {
    }
}
