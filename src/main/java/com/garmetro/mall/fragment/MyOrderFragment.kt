/*
 * Shows the buyer's orders for one status string, page by page, and lets the user act on each
 * order. A first load or a pull-to-refresh asks for page 1, and load-more asks for pageNum + 1.
 * Each reply goes to loadMore, which updates pageNum and the refresh indicators, and then to
 * parseData, which flattens every order into header, seller, goods and footer rows for the
 * adapter. The cancel and confirm buttons choose a server call from the order's auditFlag and
 * opFlag. On success that flag is cleared on every row sharing the orderId and the list redraws,
 * so the flattened rows are the only copy of order state.
 */
package com.garmetro.mall.fragment

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.activity.OrderDetailActivity
import com.garmetro.mall.adapter.MyOrderListAdapter
import com.garmetro.mall.base.BaseBindingFragment
import com.garmetro.mall.bean.BaseModel
import com.garmetro.mall.bean.buyerorder.BuyerOrderListModel
import com.garmetro.mall.bean.buyerorder.OrderGoodsRespVo
import com.garmetro.mall.databinding.FragmentMyOrderBinding
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.net.retrofit.ArrayApi
import com.garmetro.mall.utils.ToastUtil
import com.obnovia.retrofit.AndroidLifecycle
import com.obnovia.retrofit.Call
import com.obnovia.retrofit.DefaultCallback
import com.obnovia.retrofit.HttpError
import com.obnovia.retrofit.RetrofitFactory

/**
 * 我的订单界面
 * */
class MyOrderFragment @JvmOverloads constructor(private val layoutId: Int = R.layout.fragment_my_order) :
    BaseBindingFragment<FragmentMyOrderBinding>() {

    /**
     * Set in initView. The item listeners, request callbacks and parseData all use it, so initView
     * must run before any request reply arrives.
     */
    lateinit var myOrderListAdapter: MyOrderListAdapter
    /**
     * Sent unchanged as the orderStatus query parameter on every page request.
     */
    lateinit var orderState: String
    /**
     * Holds the page number the server last reported, not the one requested. Load-more asks for
     * pageNum + 1, so after page 2 returns the next pull asks for page 3.
     */
    private var pageNum = 1

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        // Read from the key that newInstance writes, and defaults to an empty string when that key
        // is absent.
        orderState = arguments?.getString(ORDER_STATU, "").toString()

        binding.rcv.layoutManager = LinearLayoutManager(context)
        myOrderListAdapter = MyOrderListAdapter()
        binding.rcv.adapter = myOrderListAdapter
        // Shown whenever the adapter holds no rows, for example when page 1 returns no orders.
        myOrderListAdapter.setEmptyView(R.layout.layout_order_list_empty)
        // The adapter's data is the flattened row list from parseData, so position indexes rows,
        // not orders. A button on any row of an order acts on that whole order.
        myOrderListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_cancel -> clickCancelBtn(adapter.data as List<OrderGoodsRespVo>, position)
                R.id.tv_confirm -> clickConfirmBtn(adapter.data as List<OrderGoodsRespVo>, position)
            }
        }
        // Only orders with orderStatus 3, 4 or 9 open the detail screen, passing the row's orderId
        // and amount. Every other status shows a toast instead.
        myOrderListAdapter.setOnItemClickListener { adapter, view, position ->
            val data = (adapter.data as List<OrderGoodsRespVo>)
            if (data[position].orderStatus == 3 || data[position].orderStatus == 4 || data[position].orderStatus == 9) {
                context?.let {
                    OrderDetailActivity.start(it, data[position].orderId, data[position].amount)
                }
            } else {
                ToastUtil.showToast("暂无订单详情")
            }
        }

        // A refresh restarts at page 1, so parseData replaces the list instead of appending to it.
        binding.srl.setOnRefreshListener {
            requestLoadMore(1)
        }
        binding.srl.setOnLoadMoreListener {
            requestLoadMore(pageNum + 1)
        }
    }

    /**
     * 点击确认按钮，根据不同的状态，处理不同的操作
     */
    private fun clickConfirmBtn(orderList: List<OrderGoodsRespVo>, position: Int) {
        // auditFlag wins: when both flags are 1, confirm verifies and never completes. With
        // neither flag set, the tap does nothing.
        if (orderList[position].auditFlag == 1) {
            submitVerify(orderList, position)
        } else if (orderList[position].opFlag == 1) {
            submitComplete(orderList, position)
        }
    }

    /**
     * 完成订单
     */
    private fun submitComplete(orderList: List<OrderGoodsRespVo>, position: Int) {
        // The call is bound to this fragment's ON_DESTROY event. The progress dialog opens in
        // onStart and closes in both onError and onSuccess.
        RetrofitFactory.create(ArrayApi::class.java).orderComplete(orderList[position].orderId)
            .bindToLifecycle(AndroidLifecycle.createLifecycleProvider(this), Lifecycle.Event.ON_DESTROY)
            .enqueue(object : DefaultCallback<BaseModel>() {
                override fun onStart(call: Call<BaseModel>) {
                    showProgressDialog()
                }

                override fun onError(call: Call<BaseModel>, error: HttpError?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(msg = error?.message)
                }

                override fun onSuccess(call: Call<BaseModel>, t: BaseModel?) {
                    hideProgressDialog()
                    ToastUtil.showToast("操作成功")
                    // One order spans several rows that share its orderId, so opFlag is cleared on
                    // all of them. notifyDataSetChanged then redraws every row so the order's
                    // buttons stay in step.
                    orderList.forEach {
                        if (it.orderId == orderList[position].orderId) {
                            it.opFlag = 0
                        }
                    }
                    myOrderListAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * 提交核验码确认收货
     */
    private fun submitVerify(orderList: List<OrderGoodsRespVo>, position: Int) {
        // Follows the same flow as submitComplete, but calls orderVerify and clears auditFlag
        // instead of opFlag.
        RetrofitFactory.create(ArrayApi::class.java).orderVerify(orderList[position].orderId)
            .bindToLifecycle(AndroidLifecycle.createLifecycleProvider(this), Lifecycle.Event.ON_DESTROY)
            .enqueue(object : DefaultCallback<BaseModel>() {
                override fun onStart(call: Call<BaseModel>) {
                    showProgressDialog()
                }

                override fun onError(call: Call<BaseModel>, error: HttpError?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(msg = error?.message)
                }

                override fun onSuccess(call: Call<BaseModel>, t: BaseModel?) {
                    hideProgressDialog()
                    ToastUtil.showToast("操作成功")
                    // Once auditFlag is cleared on every row of the order, the next confirm tap on
                    // it falls through to the opFlag branch.
                    orderList.forEach {
                        if (it.orderId == orderList[position].orderId) {
                            it.auditFlag = 0
                        }
                    }
                    myOrderListAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * 点击取消按钮，根据不同的状态，处理不同的操作
     */
    private fun clickCancelBtn(orderList: List<OrderGoodsRespVo>, position: Int) {
        // Nothing is shown while the fragment has no context.
        context?.let {
            val dialog = MaterialDialog(it)
            // Because of waitForPositiveButton, the text is read only when the positive button is
            // pressed. maxLength caps the reason at 200 characters.
            dialog.input(hint = "请输入取消原因(限200字)", maxLength = 200, waitForPositiveButton = true)
            dialog.positiveButton(text = "提交") {
                // Uses the same precedence as clickConfirmBtn: auditFlag 1 sends a rejection,
                // otherwise opFlag 1 sends a cancellation. The flags are read when the button is
                // pressed, and with neither set nothing is sent.
                if (orderList[position].auditFlag == 1) {
                    //拒收
                    submitRejectWithReason(orderList, position, dialog.getInputField().text.toString())
                } else if (orderList[position].opFlag == 1) {
                    //取消订单
                    submitCancelWithReason(orderList, position, dialog.getInputField().text.toString())
                }
            }
            dialog.negativeButton(text = "取消") {
                dialog.dismiss()
            }
            // Ties the dialog to this fragment's lifecycle, so it is dismissed when the fragment
            // is destroyed.
            dialog.lifecycleOwner(this)
            dialog.show()
        }
    }

    /**
     * 提交取消原因
     */
    private fun submitCancelWithReason(orderList: List<OrderGoodsRespVo>, position: Int, reason: String) {
        // Sends the typed reason, which may be empty. On success it clears opFlag on every row of
        // the order, as submitComplete does.
        RetrofitFactory.create(ArrayApi::class.java).orderCancel(orderList[position].orderId, reason)
            .bindToLifecycle(AndroidLifecycle.createLifecycleProvider(this), Lifecycle.Event.ON_DESTROY)
            .enqueue(object : DefaultCallback<BaseModel>() {
                override fun onStart(call: Call<BaseModel>) {
                    showProgressDialog()
                }

                override fun onError(call: Call<BaseModel>, error: HttpError?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(msg = error?.message)
                }

                override fun onSuccess(call: Call<BaseModel>, t: BaseModel?) {
                    hideProgressDialog()
                    ToastUtil.showToast("操作成功")
                    orderList.forEach {
                        if (it.orderId == orderList[position].orderId) {
                            it.opFlag = 0
                        }
                    }
                    myOrderListAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * 提交拒收原因
     */
    private fun submitRejectWithReason(orderList: List<OrderGoodsRespVo>, position: Int, reason: String) {
        // Sends the typed reason and, on success, clears auditFlag on every row of the order, as
        // submitVerify does.
        RetrofitFactory.create(ArrayApi::class.java).orderReject(orderList[position].orderId, reason)
            .bindToLifecycle(AndroidLifecycle.createLifecycleProvider(this), Lifecycle.Event.ON_DESTROY)
            .enqueue(object : DefaultCallback<BaseModel>() {
                override fun onStart(call: Call<BaseModel>) {
                    showProgressDialog()
                }

                override fun onError(call: Call<BaseModel>, error: HttpError?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(msg = error?.message)
                }

                override fun onSuccess(call: Call<BaseModel>, t: BaseModel?) {
                    hideProgressDialog()
                    ToastUtil.showToast("操作成功")
                    orderList.forEach {
                        if (it.orderId == orderList[position].orderId) {
                            it.auditFlag = 0
                        }
                    }
                    myOrderListAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * The first load always starts from page 1.
     */
    override fun requestData() {
        requestLoadMore(1)
    }

    /**
     * Public so callers can reload any page, and skipped entirely while the fragment has no
     * context. The page goes out as pageNum alongside orderState.
     */
    fun requestLoadMore(page: Int) {
        context?.let {
            val params = hashMapOf("orderStatus" to orderState, "pageNum" to page)
            val callback = object : UserHttpCallback<BuyerOrderListModel>() {
                override fun onSuccess(bean: BuyerOrderListModel?) {
                    // A null body changes neither the paging state nor the list; it only ends the
                    // indicators.
                    bean?.let {
                        loadMore(it)
                        parseData(it)
                    } ?: binding.srl.finishRefresh().finishLoadMore()
                }

                // Both indicators end as failed and pageNum stays unchanged, so the next load-more
                // asks for the same page again.
                override fun onFailure(code: Int, msg: String?) {
                    binding.srl.finishRefresh(false)
                    binding.srl.finishLoadMore(false)
                    ToastUtil.showErrorMsg(code, msg)
                }
            }
            RxHttp.getInstance().get(it)
                .url("https://mall.example/api/mall/app/buyerCenter/pageMyOrderForApp")
                .params(params)
                .tag(it)
                .enqueue(HttpApi.simpleHttpCallback(callback))
        }
    }

    /**
     * Takes the page number from the reply rather than the one requested.
     */
    private fun loadMore(result: BuyerOrderListModel) {
        pageNum = result.pageNum
        binding.srl.finishRefresh()
        // With no next page, load-more is marked as finished with no more data. Otherwise it ends
        // normally and is re-enabled, restoring pull-up after an earlier no-more-data state.
        if (!result.hasNextPage) {
            binding.srl.finishLoadMoreWithNoMoreData() //完成加载并标记没有更多数据
        } else {
            binding.srl.finishLoadMore()
            binding.srl.setEnableLoadMore(true) //恢复上拉状态
        }
    }

    /**
     * 解析数据源，将每个订单拆分为订单头、商家、商品和订单尾条目
     */
    private fun parseData(result: BuyerOrderListModel) {
        // For example, an order with two sellers holding 3 goods and 1 good becomes 8 rows:
        // header, seller A, its 3 goods, seller B, its good, and footer.
        val dataList = ArrayList<OrderGoodsRespVo>()
        result.list.forEach {
            dataList.add(
                OrderGoodsRespVo(
                    orderId = it.orderId,
                    orderStatus = it.orderStatus,
                    auditFlag = it.auditFlag,
                    opFlag = it.opFlag,
                    orderCode = it.orderCode,
                    itemType = 1
                )
            )
            // Seller rows copy the order's status and flags, so the buttons on any row of the
            // order see the same state.
            it.orderSellerRespVoList.forEach { seller ->
                dataList.add(
                    OrderGoodsRespVo(
                        orderId = it.orderId,
                        sellerId = seller.sellerId,
                        sellerName = seller.sellerName,
                        orderStatus = it.orderStatus,
                        auditFlag = it.auditFlag,
                        opFlag = it.opFlag,
                        orderCode = it.orderCode,
                        itemType = 2
                    )
                )
                // Goods objects from the reply are filled in with their order and seller fields
                // and added as they are, not copied.
                seller.orderGoodsRespVoList.map { data ->
                    data.orderId = it.orderId
                    data.orderStatus = it.orderStatus
                    data.auditFlag = it.auditFlag
                    data.opFlag = it.opFlag
                    data.orderCode = it.orderCode
                    data.sellerId = seller.sellerId
                    data.sellerName = seller.sellerName
                    data.itemType = 3
                    dataList.add(data)
                }
            }

            //订单尾条目
            dataList.add(
                OrderGoodsRespVo(
                    orderId = it.orderId,
                    orderStatus = it.orderStatus,
                    auditFlag = it.auditFlag,
                    opFlag = it.opFlag,
                    orderCode = it.orderCode,
                    itemType = 4
                )
            )
        }
        // Page 1 replaces the whole list, as on a first load or refresh. Any other page is
        // appended, so rows build up in the order the pages arrive.
        if (result.pageNum == 1) {
            myOrderListAdapter.setList(dataList)
        } else {
            myOrderListAdapter.addData(dataList)
        }
    }

    /**
     * Does nothing. The list is loaded through requestData and requestLoadMore.
     */
    override fun loadData() {
    }

    companion object {

        /**
         * The argument key that initView reads back.
         */
        const val ORDER_STATU = "orderState"

        /**
         * Builds the fragment with the default layout and stores the status under ORDER_STATU,
         * which initView needs.
         */
        fun newInstance(orderState: String): MyOrderFragment {
            val args = Bundle()
            args.putString(ORDER_STATU, orderState)
            val fragment = MyOrderFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
