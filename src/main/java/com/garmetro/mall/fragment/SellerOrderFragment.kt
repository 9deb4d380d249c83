/*
 * Shows a paged, pull-to-refresh list of a seller's orders, filtered by the status string in the
 * fragment arguments, and lets the seller approve, complete, reject or cancel an order.
 * requestLoadMore fetches one page. loadMore then updates pageNum and the refresh layout, and
 * parseData flattens each order into a header row (itemType 1), one row per goods item (itemType
 * 2) and a footer row (itemType 4). On page 1 those rows replace the adapter list; on later pages
 * they are appended. Button clicks pick a server action from auditFlag and opFlag, and each
 * successful action clears that flag on every row of the same order before redrawing.
 */
package com.garmetro.mall.fragment

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.activity.SellerOrderDetailActivity
import com.garmetro.mall.adapter.SellerOrderListAdapter
import com.garmetro.mall.base.BaseBindingFragment
import com.garmetro.mall.bean.BaseModel
import com.garmetro.mall.bean.buyerorder.BuyerOrderListModel
import com.garmetro.mall.bean.buyerorder.OrderGoodsRespVo
import com.garmetro.mall.databinding.FragmentSellerOrderBinding
import com.garmetro.mall.net.ApiConstants
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.net.retrofit.ArrayApi
import com.garmetro.mall.utils.ToastUtil
import com.obnovia.retrofit.AndroidLifecycle
import com.obnovia.retrofit.Call
import com.obnovia.retrofit.DefaultCallback
import com.obnovia.retrofit.HttpError
import com.obnovia.retrofit.RetrofitFactory

class SellerOrderFragment @JvmOverloads constructor(@LayoutRes private val layoutId: Int = R.layout.fragment_seller_order) :
    BaseBindingFragment<FragmentSellerOrderBinding>() {


    /**
     * Page number last reported by the server; refresh asks for page 1 and load-more asks for
     * pageNum + 1.
     */
    private var pageNum = 1
    /**
     * Sent as the orderStatus query parameter. It is only assigned when arguments exist, so
     * creating the fragment through newInstance keeps requestLoadMore from reading it before it is
     * initialized.
     */
    lateinit var orderState: String
    lateinit var sellerOrderListAdapter: SellerOrderListAdapter


    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        arguments?.run {
            // A missing key yields an empty string rather than leaving the property unassigned.
            orderState = getString(ORDER_STATU, "")
        }
        binding.rcv.layoutManager = LinearLayoutManager(context)
        sellerOrderListAdapter = SellerOrderListAdapter()
        binding.rcv.adapter = sellerOrderListAdapter
        sellerOrderListAdapter.setEmptyView(R.layout.layout_order_list_empty)

        // The cast holds because parseData builds every row as an OrderGoodsRespVo. Rows of one
        // order share the same flags, so clicking a button on any of them acts on that order.
        sellerOrderListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_cancel -> {
                    clickCancelBtn(adapter.data as List<OrderGoodsRespVo>, position)
                }
                R.id.tv_confirm -> {
                    clickConfirmBtn(adapter.data as List<OrderGoodsRespVo>, position)
                }
                else -> {
                }
            }

        }

        // Header, goods and footer rows all carry the order's orderStatus and orderId, so clicking
        // any row of an order gives the same result.
        sellerOrderListAdapter.setOnItemClickListener { adapter, view, position ->
            val mList = adapter.data as List<OrderGoodsRespVo>
            // Only orders in status 3, 4 or 9 have a detail page
            when (mList[position].orderStatus) {
                3, 4, 9 -> {
                    context?.run {
                        SellerOrderDetailActivity.start(
                            this,
                            mList[position].orderId,
                            mList[position].amount
                        )
                    }
                }
                else -> {
                    // Every other status shows a toast instead of opening a page.
                    ToastUtil.showToast("暂无订单详情")
                }
            }
        }

        binding.srl.setOnRefreshListener {
            // Page 1 makes parseData replace the whole list instead of appending.
            requestLoadMore(1)
        }

        binding.srl.setOnLoadMoreListener {
            // For example, after page 2 has loaded, pageNum is 2 and this requests page 3.
            requestLoadMore(pageNum + 1)
        }


    }

    private fun clickConfirmBtn(mList: List<OrderGoodsRespVo>, position: Int) {
        // auditFlag is checked first: if both flags are 1, verify is sent rather than complete,
        // and if neither is 1 the click does nothing.
        if (mList[position].auditFlag == 1) {
            //卖家通过审核订单
            submitVerify(mList, position)
        } else if (mList[position].opFlag == 1) {
            //卖家点击完成
            submitComplete(mList, position)
        }

    }

    /**
     * Marks the order complete on the server. The progress dialog is shown in onStart and hidden
     * on both success and error.
     */
    private fun submitComplete(mList: List<OrderGoodsRespVo>, position: Int) {
        RetrofitFactory.create(ArrayApi::class.java)
            .orderComplete(mList[position].orderId)
            .bindToLifecycle(
                AndroidLifecycle.createLifecycleProvider(this),
                Lifecycle.Event.ON_DESTROY
            )
            .enqueue(object : DefaultCallback<BaseModel>() {
                override fun onStart(call: Call<BaseModel>) {
                    showProgressDialog()
                }

                override fun onError(call: Call<BaseModel>, error: HttpError?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(msg = error?.message)
                }

                override fun onSuccess(call: Call<BaseModel>, value: BaseModel) {
                    hideProgressDialog()
                    ToastUtil.showToast("操作成功")
                    // An order is spread over several rows, so every row with the same orderId
                    // gets opFlag 0 and the rows stay consistent.
                    mList.forEach {
                        if (it.orderId == mList[position].orderId) {
                            it.opFlag = 0
                        }
                    }
                    // A full redraw is used because several rows may have changed.
                    sellerOrderListAdapter.notifyDataSetChanged()
                }
            })

    }

    /**
     * Approves the order. Once auditFlag is cleared on its rows, a later confirm click falls
     * through to the opFlag branch and completes the order instead.
     */
    private fun submitVerify(mList: List<OrderGoodsRespVo>, position: Int) {
        RetrofitFactory.create(ArrayApi::class.java)
            .orderVerify(mList[position].orderId)
            .bindToLifecycle(
                AndroidLifecycle.createLifecycleProvider(this),
                Lifecycle.Event.ON_DESTROY
            )
            .enqueue(object : DefaultCallback<BaseModel>() {
                override fun onStart(call: Call<BaseModel>) {
                    showProgressDialog()
                }

                override fun onError(call: Call<BaseModel>, error: HttpError?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(msg = error?.message)
                }

                override fun onSuccess(call: Call<BaseModel>, value: BaseModel) {
                    hideProgressDialog()
                    ToastUtil.showToast("操作成功")
                    mList.forEach {
                        if (it.orderId == mList[position].orderId) {
                            it.auditFlag = 0
                        }
                    }
                    sellerOrderListAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * The input is capped at 200 characters and read only when the submit button is pressed. The
     * submit handler uses the same precedence as confirm: reject when auditFlag is 1, cancel when
     * opFlag is 1.
     */
    private fun clickCancelBtn(mList: List<OrderGoodsRespVo>, position: Int) {

        context?.run {
            MaterialDialog(this).show {
                input(
                    hint = "请输入取消原因(限200字)",
                    maxLength = 200,
                    waitForPositiveButton = true
                )
                positiveButton(text = "提交") { dialog ->
                    if (mList[position].auditFlag == 1) {
                        // The typed text is sent as is; an empty reason is not checked here.
                        submitRejectWithReason(
                            mList,
                            position,
                            dialog.getInputField().text.toString()
                        )
                    } else if (mList[position].opFlag == 1) {
                        submitCancelWithReason(
                            mList,
                            position,
                            dialog.getInputField().text.toString()
                        )
                    }
                }
                negativeButton(text = "取消") {
                    it.dismiss()
                }
                // Ties the dialog to the fragment's lifecycle, so it is dismissed when the
                // fragment is destroyed.
                lifecycleOwner(this@SellerOrderFragment)
            }
        }

    }

    /**
     * 卖家点击提交
     */
    private fun submitCancelWithReason(
        mList: List<OrderGoodsRespVo>,
        position: Int,
        inputText: String
    ) {
        // On success this clears opFlag on every row of the order, just as completion does.
        RetrofitFactory.create(ArrayApi::class.java)
            .orderCancel(mList[position].orderId, inputText)
            .bindToLifecycle(
                AndroidLifecycle.createLifecycleProvider(this),
                Lifecycle.Event.ON_DESTROY
            )
            .enqueue(object : DefaultCallback<BaseModel>() {
                override fun onStart(call: Call<BaseModel>) {
                    showProgressDialog()
                }

                override fun onError(call: Call<BaseModel>, error: HttpError?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(msg = error?.message)
                }

                override fun onSuccess(call: Call<BaseModel>, value: BaseModel) {
                    hideProgressDialog()
                    ToastUtil.showToast("操作成功")
                    mList.forEach {
                        if (it.orderId == mList[position].orderId) {
                            it.opFlag = 0
                        }
                    }
                    sellerOrderListAdapter.notifyDataSetChanged()
                }
            })

    }

    /**
     * 卖家点击拒绝订单
     */
    private fun submitRejectWithReason(
        mList: List<OrderGoodsRespVo>,
        position: Int,
        inputText: String
    ) {
        // On success this clears auditFlag on every row of the order, just as approval does.
        RetrofitFactory.create(ArrayApi::class.java)
            .orderReject(mList[position].orderId, inputText)
            .bindToLifecycle(
                AndroidLifecycle.createLifecycleProvider(this),
                Lifecycle.Event.ON_DESTROY
            )
            .enqueue(object : DefaultCallback<BaseModel>() {
                override fun onStart(call: Call<BaseModel>) {
                    showProgressDialog()
                }

                override fun onError(call: Call<BaseModel>, error: HttpError?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(msg = error?.message)
                }

                override fun onSuccess(call: Call<BaseModel>, value: BaseModel) {
                    hideProgressDialog()
                    ToastUtil.showToast("操作成功")
                    mList.forEach {
                        if (it.orderId == mList[position].orderId) {
                            it.auditFlag = 0
                        }
                    }
                    sellerOrderListAdapter.notifyDataSetChanged()
                }
            })
    }


    /**
     * Left empty: the first page is fetched through requestData instead.
     */
    override fun loadData() {
    }

    override fun requestData() {
        requestLoadMore(1)
    }

    fun requestLoadMore(page: Int) {
        // Nothing is requested while the fragment has no context, and the refresh indicators are
        // left as they are.
        context?.run {
            val map = hashMapOf(
                "orderStatus" to orderState,
                "pageNum" to page
            )
            val callback = object : UserHttpCallback<BuyerOrderListModel>() {
                override fun onSuccess(value: BuyerOrderListModel?) {
                    // A null body stops both indicators and leaves the list unchanged.
                    value?.run {
                        loadMore(this)
                        parseData(this)
                    } ?: binding.srl.finishRefresh().finishLoadMore()
                }

                override fun onFailure(code: Int, msg: String?) {
                    // Passing false marks the refresh and load-more as failed rather than
                    // successful.
                    binding.srl.finishRefresh(false)
                    binding.srl.finishLoadMore(false)
                    ToastUtil.showErrorMsg(code, msg)
                }
            }
            // The context is used both as the request's owner and as its tag.
            RxHttp.getInstance()
                .get(this)
                .url(ApiConstants.sellerPageOrderForApp)
                .params(map)
                .tag(this)
                .enqueue(HttpApi.simpleHttpCallback(callback))
        }
    }

    private fun loadMore(result: BuyerOrderListModel) {
        // pageNum comes from the response, not from the page that was requested, so the next
        // load-more continues from what the server returned.
        pageNum = result.pageNum
        binding.srl.finishRefresh()
        // On the last page the footer switches to its no-more-data state; otherwise load-more is
        // switched back on for the next page.
        if (!result.hasNextPage) {
            binding.srl.finishLoadMoreWithNoMoreData()
        } else {
            binding.srl.finishLoadMore()
            binding.srl.setEnableLoadMore(true)
        }
    }

    /**
     * For example, a page with two orders holding 3 and 1 goods items yields (1+3+1)+(1+1+1) = 8
     * rows.
     */
    private fun parseData(result: BuyerOrderListModel) {
        val orderList = mutableListOf<OrderGoodsRespVo>()
        result.list.forEach {
            orderList.add(
                OrderGoodsRespVo(
                    itemType = 1,
                    orderId = it.orderId,
                    orderStatus = it.orderStatus,
                    auditFlag = it.auditFlag,
                    opFlag = it.opFlag,
                    orderCode = it.orderCode,
                    sellerId = it.sellerId,
                    sellerName = it.memberName
                )
            )
            //添加中间商品数据的item
            it.orderGoodsRespVoList.forEach { goods ->
                goods.orderId = it.orderId
                // The goods objects from the response are changed in place, getting their order's
                // fields and itemType 2 so that a click on a goods row sees the same flags as its
                // header and footer.
                goods.orderStatus = it.orderStatus
                goods.auditFlag = it.auditFlag
                goods.opFlag = it.opFlag
                goods.orderCode = it.orderCode
                goods.sellerId = it.sellerId
                goods.sellerName = it.memberName
                goods.itemType = 2
                orderList.add(goods)
            }

            orderList.add(
                OrderGoodsRespVo(
                    itemType = 4,
                    orderId = it.orderId,
                    orderStatus = it.orderStatus,
                    auditFlag = it.auditFlag,
                    opFlag = it.opFlag,
                    orderCode = it.orderCode,
                    sellerId = it.sellerId,
                    sellerName = it.memberName
                )
            )

        }

        // The page number in the response decides between replacing and appending.
        if (result.pageNum == 1) {
            sellerOrderListAdapter.setList(orderList)
        } else {
            sellerOrderListAdapter.addData(orderList)
        }
    }

    companion object {
        /**
         * Bundle key shared by newInstance and initView.
         */
        const val ORDER_STATU = "orderState"

        /**
         * Puts the status into the arguments so initView can assign orderState before the first
         * request.
         */
        fun newInstance(orderState: String): SellerOrderFragment {
            val fragment = SellerOrderFragment()
            val args = Bundle()
            args.putString(ORDER_STATU, orderState)
            fragment.arguments = args
            return fragment
        }
    }

}
