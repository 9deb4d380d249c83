/*
 * Shows a bottom-sheet sheet for one Good: fills its views, lets the user step a quantity between
 * 1 and the available stock while weight and price totals follow, then either adds that quantity
 * to the cart or checks it through checkOrder before order confirmation. The quantity lives in
 * both the local number variable and the tv_number text, and every handler reads the text, so the
 * view is the value that gets sent. checkOrder needs that same view and the open dialog, which it
 * dismisses once the check ends in an error or in navigation.
 */
package com.garmetro.mall.ui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.activity.ApplyActivity
import com.garmetro.mall.activity.OrderConfirmActivity
import com.garmetro.mall.bean.Good
import com.garmetro.mall.bean.cart.SelectShopItem
import com.garmetro.mall.bean.cart.ShopCarCheckModel
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.net.retrofit.ArrayApi
import com.garmetro.mall.utils.DialogManager
import com.garmetro.mall.utils.ImageUtil
import com.garmetro.mall.utils.ToastUtil
import com.garmetro.mall.utils.Util
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.obnovia.retrofit.Call
import com.obnovia.retrofit.DefaultCallback
import com.obnovia.retrofit.HttpError
import com.obnovia.retrofit.RetrofitFactory
import java.math.BigDecimal
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object ShopDetailDialog {
    private var mListener: ShopDetailLsDialogListener? = null
    /**
     * Replaces any earlier listener; because this is an object, the one field is shared by every
     * dialog that show() opens.
     */
    fun setLoadingListener(listener: ShopDetailLsDialogListener) {
        mListener = listener
    }

    fun show(context: Context, good: Good) {
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(R.layout.dialog_shopdetail)
        val close_click = dialog.findViewById<ImageView>(R.id.iv_close)
        close_click?.setOnClickListener { dialog.dismiss() }
        //商品详情设置
        val iv_breed = dialog.findViewById<ImageView>(R.id.iv_breed)
        iv_breed?.let { ImageUtil.loadImageToRoundCorner(it.context, good.goodsUrl,it,R.drawable.shop1) }
        val tv_breedName = dialog.findViewById<TextView>(R.id.tv_breedName)
        tv_breedName?.text = good.brandName + " " + good.spec
        val tv_location = dialog.findViewById<TextView>(R.id.tv_location)
        tv_location?.text = good.deliveryAddress + " " + good.warehouse
        val tv_price = dialog.findViewById<TextView>(R.id.tv_price)
        tv_price?.text = "¥" + good.price
        val tv_unit_weight = dialog.findViewById<TextView>(R.id.tv_unit_weight)
        tv_unit_weight?.text = good.unitWeight.toString() + "吨 理计"
        val tv_company = dialog.findViewById<TextView>(R.id.tv_company)
        tv_company?.text = good.memberName
        val tv_kucun = dialog.findViewById<TextView>(R.id.tv_kucun)
        tv_kucun?.text = "剩余库存" + good.availableNum
        val tv_total_weight = dialog.findViewById<TextView>(R.id.tv_total_weight)
        // The starting weight is the raw unitWeight text for quantity 1, while later taps format
        // it to two decimals, e.g. 2.5 shows "2.5" at first and "5.00" after one tap up then down.
        tv_total_weight?.text = good.unitWeight.toString()
        val tv_total_price = dialog.findViewById<TextView>(R.id.tv_total_price)
        // Rounds the line total up, away from zero, to two decimals, e.g. unitWeight 2.5 × price
        // 3999 = 9997.5 → "9997.50". The product is taken from the numbers' decimal text, so
        // rounding works on the exact value.
        val bd= BigDecimal(good.unitWeight.toString()).multiply(BigDecimal(good.price.toString())).setScale(2,BigDecimal.ROUND_UP)
        tv_total_price?.text = bd.toString()
        // Kept in step with tv_number, but the click handlers parse the view's text rather than
        // reading this variable.
        var number = 1L
        val tv_number = dialog.findViewById<TextView>(R.id.tv_number)
        tv_number?.text = number.toString()
        dialog.findViewById<ImageView>(R.id.iv_down)?.setOnClickListener {
            val numberView = tv_number ?: return@setOnClickListener
            var num = numberView.text.toString().toLong()
            // At 1 the tap does nothing, so the count never drops below 1.
            if (num > 1) {
                num--
                number = num
                numberView.text = number.toString()
                // Weight is unitWeight × count rounded up to two decimals, e.g. 2.5 × 2 = 5.00.
                tv_total_weight?.text = BigDecimal(good.unitWeight.toString()).multiply(BigDecimal(num)).setScale(2,BigDecimal.ROUND_UP).toString()
                // The full product unitWeight × price × count is rounded only once, e.g. 2.5 ×
                // 3999 × 2 = 19995.00, so per-unit rounding is never multiplied.
                val totalPrice = BigDecimal(good.unitWeight.toString()).multiply(BigDecimal(good.price.toString())).multiply(BigDecimal(num)).setScale(2,BigDecimal.ROUND_UP)
                tv_total_price?.text = totalPrice.toString()
            }
        }
        dialog.findViewById<ImageView>(R.id.iv_up)?.setOnClickListener {
            val numberView = tv_number ?: return@setOnClickListener
            var num = numberView.text.toString().toLong()
            // The ceiling is availableNum: with stock 3 the count stops at 3 and further taps only
            // show the over-stock toast.
            if (num < good.availableNum.toLong()) {
                num++
                number = num
                numberView.text = number.toString()
                tv_total_weight?.text = BigDecimal(good.unitWeight.toString()).multiply(BigDecimal(num)).setScale(2,BigDecimal.ROUND_UP).toString()
                val totalPrice = BigDecimal(good.unitWeight.toString()).multiply(BigDecimal(good.price.toString())).multiply(BigDecimal(num)).setScale(2,BigDecimal.ROUND_UP)
                tv_total_price?.text = totalPrice.toString()
            } else {
                ToastUtils.showShort("已超过最大库存数！")
            }
        }
        dialog.findViewById<TextView>(R.id.tv_dialog_addcart)?.setOnClickListener{
            // When Util.islogin returns false the tap ends here and nothing is sent.
            if (!Util.islogin(context, true)) {
                return@setOnClickListener
            }
            // Stock is read from the Good passed to show(), so this check uses that object's value
            // and no fresh lookup is made.
            if (good.availableNum.toLong()>0){
                // All three values go as strings; buyNum is the text currently shown in tv_number.
                val map =
                    hashMapOf(
                        "buyNum" to tv_number?.text.toString(),
                        "goodsId" to good.id.toString(),
                        "sellerId" to good.memberId.toString()
                    )
                val httpHandle =
                    object : UserHttpCallback<String>(){
                        override fun onStart() {
                            super.onStart()
                        }

                        // The dialog closes after success and after failure alike, so each tap
                        // sends at most one request per open sheet.
                        override fun onSuccess(result: String?) {
                            ToastUtil.showToast("已加入购物车")
                            dialog.dismiss()
                        }

                        override fun onFailure(code: Int, msg: String?) {
                            // Shows the server code and message before closing.
                            ToastUtil.showErrorMsg(code, msg)
                            dialog.dismiss()
                        }

                    }
                // Posts the map as form parameters; HttpApi.simpleHttpCallback wraps httpHandle to
                // deliver the start, success and failure calls above.
                RxHttp.getInstance()
                    .post(context)
                    .url("https://shop.example/api/mall/app/shopCart/add")
                    .params(map)
                    .tag(null)
                    .enqueue(HttpApi.simpleHttpCallback(httpHandle))
            }else{
                ToastUtils.showShort("库存不足，加入购物车失败！")
            }

        }
        dialog.findViewById<TextView>(R.id.tv_dialog_buy)?.setOnClickListener {
            if (!Util.islogin(context, true)) {
                return@setOnClickListener
            }
            if (good.availableNum.toLong()>0){
                // The view itself is handed over so checkOrder reads the count at the moment of
                // the tap.
                checkOrder(context, good,tv_number,dialog)
            } else{
                ToastUtils.showShort("库存不足，无法购买！")
            }
        }
        dialog.show()

    }

    /**
     * Wraps the shown count and the good's id in a one-element list, sends it as a JSON body of
     * type KeyConstants.MEDIA_TYPE to shopCartCheck, and on success either shows a certification
     * notice or opens order confirmation. With no quantity view it returns before any request.
     */
    fun checkOrder(context: Context,data:Good,tv:TextView?,dialog:BottomSheetDialog) {
        if(tv==null){
            return
        }
        val paramsList  = arrayListOf<SelectShopItem?>()
        paramsList.add(SelectShopItem(tv.text.toString().toLong(), data.id))
        val jsonParamsJson = Gson().toJson(paramsList)
        RetrofitFactory.create(ArrayApi::class.java)
            .shopCartCheck(
                jsonParamsJson.toRequestBody(
                    KeyConstants.MEDIA_TYPE.toMediaType()
                )
            ).enqueue(object : DefaultCallback<ShopCarCheckModel>() {
                override fun onError(call: Call<ShopCarCheckModel>, error: HttpError?) {
                    // Only the error's message is shown; the sheet then closes.
                    ToastUtil.showErrorMsg(msg = error?.msg)
                    dialog.dismiss()
                }
                override fun onSuccess(call: Call<ShopCarCheckModel>, t: ShopCarCheckModel?) {
                    //不通过，弹框显示不通过原因，通过，跳转下个页面
                    t?.let {
                        // A non-empty notice stops the purchase and leaves the sheet open; a null
                        // model does nothing at all.
                        if (!it.certificationNotice.isNullOrEmpty()) {
                            if (it.certificationStatus==1)  {//审核不通过
                                // Status 1 gets a message dialog whose action opens ApplyActivity;
                                // any other status gets a plain message dialog.
                                DialogManager.showMsgDialog(context, t.certificationNotice){ _ ->
                                    ApplyActivity.start(context)
                                }
                            }else{//审核中
                                DialogManager.showMsgDialog(context, t.certificationNotice)
                            }
                        } else {
                            // The JSON string that passed the check is forwarded unchanged, so the
                            // confirm screen receives exactly the items that were checked.
                            OrderConfirmActivity.start(context,jsonParamsJson)
                            dialog.dismiss()
                        }
                    }
                }

               override fun onStart(call: Call<ShopCarCheckModel>) {

                }
            })
    }

    interface ShopDetailLsDialogListener {
        @Deprecated("暂未使用")
        fun onAddShopToCart(dialog: BottomSheetDialog, buyNum: String, goodsId: String, sellerId: String)
        @Deprecated("暂未使用")
        fun buyItNow(dialog: BottomSheetDialog)
    }
}
