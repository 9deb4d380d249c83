/*
 * Shows the cart as a flat list of shop header rows and goods rows, and lets the user select
 * goods, change quantities, delete goods and submit the selection for ordering. Each cart change
 * goes to the server first and, on success, loadData fetches the cart again; buildListData then
 * rebuilds listData, idsList and isAllShopCheck from the server's select flags and refreshes the
 * bottom total bar. Selection requests send the whole set of selected good ids built from idsList,
 * not a single toggle. Adapter positions index directly into listData, so both must hold the same
 * rows.
 */
package com.garmetro.mall.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.activity.ApplyActivity
import com.garmetro.mall.activity.OrderConfirmActivity
import com.garmetro.mall.adapter.ShopCartListAdapter
import com.garmetro.mall.base.BaseBindingFragment
import com.garmetro.mall.bean.Good
import com.garmetro.mall.bean.cart.SelectShopItem
import com.garmetro.mall.bean.cart.ShopCarCheckModel
import com.garmetro.mall.bean.cart.ShopCartModel
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.FragmentCartBinding
import com.garmetro.mall.net.HttpApi.simpleHttpCallback
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.net.retrofit.ArrayApi
import com.garmetro.mall.utils.DialogManager
import com.garmetro.mall.utils.ToastUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.obnovia.retrofit.AndroidLifecycle
import com.obnovia.retrofit.Call
import com.obnovia.retrofit.DefaultCallback
import com.obnovia.retrofit.HttpError
import com.obnovia.retrofit.RetrofitFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * layoutId defaults to the cart layout and is what getLayoutId returns, so the base fragment
 * inflates whatever is passed here.
 */
class CartFragment(private val layoutId: Int = R.layout.fragment_cart) :
    BaseBindingFragment<FragmentCartBinding>() {

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle; nothing in this class reads it.
         */
        fun newInstance(): CartFragment {
            val args = Bundle()
            val fragment = CartFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Rows shown by the adapter: for each shop a header row with itemType 1, then its goods with
     * itemType 2. Click and long-click positions index into this list.
     */
    var listData: List<Good>? = null
    /**
     * Last cart returned by the server; loadData sets it before buildListData runs, because
     * updateTotalInfo reads it and it is lateinit.
     */
    lateinit var mShopCartModel: ShopCartModel
    lateinit var shopCartListAdapter: ShopCartListAdapter
    /**
     * Ids of the goods the server reports as selected. buildListData rebuilds it on each load, and
     * the selection methods edit it just before sending a request.
     */
    var idsList = ArrayList<String>()
    /**
     * True when every good is selected and false for an empty cart; it decides whether the bottom
     * check sends an empty selection or every id.
     */
    var isAllShopCheck = true
    override fun getLayoutId(): Int = layoutId

    override fun initView() {
        binding.titleBar.tvTitlebar.text = "购物车"
        // INVISIBLE rather than GONE, so the title bar keeps its layout.
        binding.titleBar.rlBack.visibility = View.INVISIBLE
        initRcv()
        initTotalBottomView()

    }

    private fun initTotalBottomView() {
        binding.llTotalCheck.setOnClickListener {
            totalCheck()
        }

        binding.tvSubmit.setOnClickListener {
            checkOrder()
        }

    }

    /**
     * Collects the selected goods, skipping shop header rows, as SelectShopItem(buyNum, goodsId)
     * entries; with none selected it shows a message and sends nothing.
     */
    private fun checkOrder() {
        var list = ArrayList<SelectShopItem>()
        listData?.let {
            it.forEach {
                if (it.itemType != 1 && it.isSelect.toInt() == 1) {
                    list.add(SelectShopItem(it.buyNum, it.goodsId))
                }
            }
        }
        if (list.size <= 0) {
            showMsgDialog("请先选购商品~")
            return
        }
        // The same JSON is posted for the check and, if the check passes, handed to the order
        // confirmation screen, so both see identical items.
        val paramsJson = Gson().toJson(list)

        RetrofitFactory.create(ArrayApi::class.java)
            .shopCartCheck(paramsJson.toRequestBody(KeyConstants.MEDIA_TYPE.toMediaType()))
            .bindToLifecycle(AndroidLifecycle.createLifecycleProvider(this), Lifecycle.Event.ON_DESTROY)
            .enqueue(object : DefaultCallback<ShopCarCheckModel>() {
                override fun onStart(call: Call<ShopCarCheckModel?>) {
                    showProgressDialog()
                }

                override fun onError(call: Call<ShopCarCheckModel?>, error: HttpError?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(msg = error?.msg)
                }

                override fun onSuccess(call: Call<ShopCarCheckModel?>, data: ShopCarCheckModel?) {
                    hideProgressDialog()
                    data?.let { result ->
                        context?.let { ctx ->
                            if (result.certificationNotice.isNullOrEmpty()) {
                                OrderConfirmActivity.start(ctx, paramsJson)
                            } else {
                                // status 1 lets the user open the apply screen from the notice
                                if (result.certificationStatus == 1) {
                                    DialogManager.showMsgDialog(ctx, result.certificationNotice) {
                                        ApplyActivity.start(ctx)
                                    }
                                } else {
                                    DialogManager.showMsgDialog(ctx, result.certificationNotice)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * When everything is selected the bottom check sends an empty ids string; otherwise it sends
     * the id of every good row. Example: goods 12 and 15 give "12,15," with a trailing comma,
     * since this path trims no separator.
     */
    private fun totalCheck() {
        if (isAllShopCheck) {
            checkGoods("")
        } else {
            //选中所有商品
            listData?.let {
                val sb = StringBuilder()
                it.forEach {
                    if (it.itemType != 1) {
                        sb.append(it.id)
                            .append(",")
                    }
                }
                val idsStr = sb.toString()
                checkGoods(idsStr)
            }
        }
    }


    private fun initRcv() {
        // Pull-to-refresh reloads the cart; load-more is off because loadData fetches the cart in
        // one request without paging.
        binding.srl.setOnRefreshListener { loadData() }
        binding.srl.setEnableLoadMore(false)
        shopCartListAdapter = ShopCartListAdapter()
        binding.rcv.layoutManager = LinearLayoutManager(context)
        binding.rcv.adapter = shopCartListAdapter
        shopCartListAdapter.setEmptyView(R.layout.layout_cart_list_empty)
        // rl_check goes to checkAllGood, which only acts on header rows; iv_check toggles one
        // good; iv_down and iv_up change its quantity by one.
        shopCartListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.rl_check -> {
                    checkAllGood(position)
                }
                R.id.iv_check -> {
                    checkSingleGood(position)
                }
                R.id.iv_down -> {
                    modifyGoodNumber(position, false)
                }
                R.id.iv_up -> {
                    modifyGoodNumber(position, true)
                }
            }
        }
        shopCartListAdapter.setOnItemLongClickListener { _, _, position ->
            // A shop's header row holds no goods to delete.
            if (listData?.get(position)?.itemType == 1) return@setOnItemLongClickListener false
            context?.let { context ->
                val dialog = MaterialDialog(context)
                dialog.title(text = "提示")
                dialog.message(text = "确定删除这件商品吗？")
                dialog.positiveButton(text = "删除") {
                    deleteGood(position)
                }
                dialog.negativeButton(text = "取消") {
                    dialog.dismiss()
                }
                // Ties the dialog to this fragment's lifecycle so it does not outlive the
                // fragment.
                dialog.lifecycleOwner(this)
                dialog.show()
            }
            true
        }
    }

    /**
     * Deletes by the cart row id (not goodsId) of the row at position and reloads on success. The
     * position must still match listData, which only changes when a load finishes.
     */
    fun deleteGood(position: Int) {
        context?.apply {
            RxHttp.getInstance().delete(this)
                .url("https://shop.example/api/mall/app/shopCart?ids=" + listData?.get(position)?.id)
                .params(null)
                .tag(this)
                .enqueue(object : UserHttpCallback<String>() {
                    override fun onStart() {
                        super.onStart()
                        showProgressDialog()
                    }

                    override fun onSuccess(result: String?) {
                        hideProgressDialog()
                        loadData()
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.showErrorMsg(code, msg)
                        hideProgressDialog()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        hideProgressDialog()
                    }
                }.simpleHttpCallback())
        }
    }

    /**
     * Keeps the quantity within 1..availableNum before any request. Example: with buyNum 3 and
     * availableNum 3, the up button only shows a toast, while the down button sends buyNum 2.
     */
    private fun modifyGoodNumber(position: Int, isAdd: Boolean) {
        listData?.get(position)?.let {
            if (it.buyNum.toInt() <= 1 && !isAdd) {
                ToastUtil.showToast("最少购买一件哦！")
                return
            }

            if (it.buyNum.toInt() >= it.availableNum.toInt() && isAdd) {
                ToastUtil.showToast("最多购买" + it.availableNum + "件哦！")
                return
            }

            context?.apply {
                // sellerId comes from the good's memberId, the field checkAllGood compares with a
                // header's memberId to find a shop's goods.
                val map = hashMapOf(
                    "goodsId" to it.goodsId.toString(),
                    "sellerId" to it.memberId.toString()
                )
                // The new absolute quantity is sent, not a change of one.
                if (isAdd) {
                    map["buyNum"] = (it.buyNum.toInt() + 1).toString()
                } else {
                    map["buyNum"] = (it.buyNum.toInt() - 1).toString()
                }
                RxHttp.getInstance().post(this)
                    .url("https://shop.example/api/mall/app/shopCart/modifyNum")
                    .params(map)
                    .tag(this)
                    .enqueue(object : UserHttpCallback<String>() {
                        override fun onStart() {
                            super.onStart()
                            showProgressDialog()
                        }

                        override fun onSuccess(result: String?) {
                            hideProgressDialog()
                            loadData()
                        }

                        override fun onFailure(code: Int, msg: String?) {
                            hideProgressDialog()
                            ToastUtil.showErrorMsg(code, msg)
                        }

                        override fun onComplete() {
                            super.onComplete()
                            hideProgressDialog()
                        }
                    }.simpleHttpCallback())
            }
        }
    }

    /**
     * Acts only on shop header rows. For a selected shop, that shop's goods are removed from
     * idsList; otherwise its unselected goods are added. The resulting full selection is then
     * sent.
     */
    private fun checkAllGood(position: Int) {
        listData?.let {
            val good = it[position]
            if (good.itemType == 1) {
                if (good.isSelect == 1) {
                    val sb = StringBuilder()
                    it.forEach { item ->
                        if (item.itemType == 2 && item.memberId == good.memberId) {
                            idsList.remove(item.id.toString())
                        }
                    }
                    // Ids are joined with a leading comma that substring(1) drops: [7, 9] gives
                    // ",7,9" and then "7,9". With no ids the lone "," becomes an empty string.
                    if (idsList.size > 0) {
                        idsList.forEach { id ->
                            sb.append(",").append(id)
                        }
                    } else {
                        sb.append(",")
                    }
                    val idsStr = sb.toString().substring(1)
                    checkGoods(idsStr)
                } else {
                    val sb = StringBuilder()
                    it.forEach { item ->
                        if (item.itemType == 2 && item.memberId == good.memberId
                            && item.isSelect.toInt() != 1
                        ) {
                            // Only goods not yet selected are added, so idsList gets no duplicate
                            // ids.
                            idsList.add(item.id.toString())
                        }
                    }
                    if (idsList.size > 0) {
                        idsList.forEach { id ->
                            sb.append(",").append(id)
                        }
                    } else {
                        sb.append(",")
                    }
                    val idsStr = sb.toString().substring(1)
                    checkGoods(idsStr)
                }
            }

        }
    }

    /**
     * Toggles one good in idsList according to its current isSelect flag, then sends the whole
     * selection, joined as in checkAllGood.
     */
    private fun checkSingleGood(position: Int) {
        listData?.let {
            val sb = StringBuilder()
            if (it[position].isSelect.toInt() == 0) {
                idsList.add(it[position].id.toString())
            } else {
                idsList.remove(it[position].id.toString())
            }
            if (idsList.size > 0) {
                idsList.forEach { id ->
                    sb.append(",").append(id)
                }
            } else {
                sb.append(",")
            }
            val idsStr = sb.toString().substring(1)
            checkGoods(idsStr)
        }
    }

    /**
     * Posts the full selection as the form field ids and reloads on success, so the check marks
     * shown come from the reloaded cart. After a failed request idsList keeps its local edit until
     * the next load rebuilds it.
     */
    private fun checkGoods(ids: String) {
        context?.apply {
            RxHttp.getInstance().postForm(this)
                .url("https://shop.example/api/mall/app/shopCart/modifySelect")
                .params(hashMapOf("ids" to ids))
                .tag(this)
                .enqueue(object : UserHttpCallback<String>() {
                    override fun onStart() {
                        super.onStart()
                        showProgressDialog()
                    }

                    override fun onSuccess(result: String?) {
                        hideProgressDialog()
                        loadData()
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.showErrorMsg(code, msg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        hideProgressDialog()
                    }
                }.simpleHttpCallback())
        }
    }

    override fun loadData() {
        // Without login no request is made: the refresh ends as failed and the total bar is
        // hidden.
        if (!islogin()) {
            binding.srl.finishRefresh(false)
            binding.rlTotal.visibility = View.GONE
            return
        }
        context?.apply {
            RxHttp.getInstance().get(this)
                .url("https://shop.example/api/mall/app/shopCart")
                .params(null)
                .tag(this)
                .enqueue(object : UserHttpCallback<ShopCartModel>() {
                    override fun onSuccess(result: ShopCartModel?) {
                        binding.srl.finishRefresh(true)
                        // A null result keeps the previous model, and buildListData then skips
                        // updateTotalInfo.
                        result?.let { mShopCartModel = it }
                        listData = buildListData(result)
                        shopCartListAdapter.setList(listData)
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        binding.srl.finishRefresh(false)
                        ToastUtil.showErrorMsg(code, msg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Marks the refresh layout as having no more data, in line with load-more
                        // being off.
                        binding.srl.finishRefreshWithNoMoreData()
                    }
                }.simpleHttpCallback())
        }
    }

    /**
     * Nothing is requested here; the cart loads through loadData from onResume, onHiddenChanged
     * and pull-to-refresh.
     */
    override fun requestData() {
    }

    /**
     * Resets the bottom bar to an unchecked box with zero weight and price; buildListData calls it
     * before filling in new totals.
     */
    private fun clearTotalInfo() {
        context?.let {
            binding.ivTotalCheck.setImageDrawable(
                ContextCompat.getDrawable(
                    it,
                    R.drawable.icon_cart_checkbox_n
                )
            )
            binding.tvTotalWeight.text = "0吨"
            binding.tvTotalPrice.text = "0"
            binding.tvSubmit.text = "去下单"
        }

    }

    /**
     * Shows the server totals. The submit label shows the goods count only when it is non-zero;
     * for example, goodsNum 3 gives "去下单(3)".
     */
    private fun updateTotalInfo() {
        binding.rlTotal.visibility = View.VISIBLE
        binding.tvTotalPrice.text = mShopCartModel.needPay.toString()
        binding.tvTotalWeight.text = mShopCartModel.totalWeight.toString() + "吨"
        binding.tvSubmit.text =
            if (mShopCartModel.goodsNum.toInt() == 0) "去下单" else "去下单(" + mShopCartModel.goodsNum + ')'
        context?.let {
            if (isAllShopCheck) {
                binding.ivTotalCheck.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.icon_cart_checkbox_f
                    )
                )
            } else {
                binding.ivTotalCheck.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.icon_cart_checkbox_n
                    )
                )
            }
        }

    }

    /**
     * Flattens shops into rows and resets the selection state from the server flags.
     * isAllShopCheck starts true and any unselected good turns it false; shopChecked does the same
     * for one shop and goes into its header row.
     */
    private fun buildListData(result: ShopCartModel?): List<Good> {
        var listData: MutableList<Good> = mutableListOf()
        idsList.clear()
        isAllShopCheck = true
        clearTotalInfo()
        result?.let {
            // Each shop first gets a header row carrying shopChecked, the shop's sellerId and
            // sellerName, and itemType 1. checkOrder, totalCheck and the long-click handler skip
            // rows of this type.
            it.shops.forEach { shop ->
                var shopChecked = 1
                shop.goods.forEach { good ->
                    if (good.isSelect.toInt() == 0) {
                        isAllShopCheck = false
                        shopChecked = 0
                    } else {
                        idsList.add(good.id.toString())
                    }
                }
                //商店
                listData.add(
                    Good(
                        0, 0, 0, "", 0, "",
                        0, "", "", 0, 0, "", "", 0,
                        0, "", shopChecked, "", shop.sellerId, shop.sellerName,
                        0, "", 0, "", 0, "",
                        itemType = 1
                    )
                )

                // Goods rows follow their shop's header and are marked itemType 2, the type
                // checkAllGood matches when it selects a whole shop.
                shop.goods.forEach {
                    it.itemType = 2
                    listData.add(it)
                }

            }
            updateTotalInfo()
        }
        // A null result or a cart with no shops hides the total bar and leaves isAllShopCheck
        // false.
        if (listData.size <= 0) {
            isAllShopCheck = false
            binding.rlTotal.visibility = View.GONE
        }
        return listData
    }

    /**
     * Reloads when the fragment is shown again after being hidden, but only for a logged-in user.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && islogin()) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Together with onHiddenChanged, this reloads the cart each time the screen comes back for
        // a logged-in user.
        if (islogin()) {
            loadData()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // binding.view is used as the status bar area, with dark status icons and dark navigation
        // icons on a white navigation bar.
        ImmersionBar.with(this)
            .statusBarView(binding.view)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Empties the cart locally without a request, resetting the same state buildListData rebuilds,
     * and hides the total bar. It needs initView to have run, because shopCartListAdapter is
     * lateinit.
     */
    fun clearData() {
        listData = arrayListOf()
        idsList.clear()
        isAllShopCheck = true
        clearTotalInfo()
        shopCartListAdapter.setList(listData)
        binding.rlTotal.visibility = View.GONE
    }
}
