/*
 * Collects and submits an order service application form covering the purchaser, goods, arrival
 * warehouses and one or more suppliers, each supplier with its own goods. initView wires the click
 * handlers and creates the shared OrderApply object. The add methods inflate extra rows into
 * container layouts, and each row gets a delete icon that removes that same row. On submit,
 * parseData reads every fixed field and every added row back out of the view tree into
 * orderApplyData, then postData checks the required values and, only if all are present, posts the
 * object as JSON.
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.view.get
import androidx.lifecycle.Lifecycle

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.garmetro.mall.R
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.BaseModel
import com.garmetro.mall.bean.orderapply.GoodsDetail
import com.garmetro.mall.bean.orderapply.OrderApply
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityOrderApplyBinding
import com.garmetro.mall.net.retrofit.ArrayApi
import com.garmetro.mall.ui.DefaultSingleCheckDialog
import com.garmetro.mall.utils.ToastUtil
import com.garmetro.mall.utils.Util
import com.obnovia.retrofit.AndroidLifecycle
import com.obnovia.retrofit.Call
import com.obnovia.retrofit.DefaultCallback
import com.obnovia.retrofit.HttpError
import com.obnovia.retrofit.RetrofitFactory

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The layout id passed to the constructor is what getLayoutId returns, so the base class inflates
 * this form unless a different layout is supplied.
 */
class OrderApplyActivity(@LayoutRes private val layoutId: Int = R.layout.activity_order_apply) : BaseBindingActivity<ActivityOrderApplyBinding>() {

    /**
     * Created once in initView and refilled field by field on every submit, so a second tap on
     * submit overwrites the values of the first; touching it before initView runs throws because
     * it is lateinit.
     */
    lateinit var orderApplyData: OrderApply

    /**
     * Left empty because the form starts blank and fetches nothing; all network work happens in
     * postData after the user submits.
     */
    override fun loadData() {
    }

    override fun requestData() {
    }

    override fun getLayoutId(): Int = layoutId

    companion object {
        fun start(context: Context) {
      // Only a plain intent is built with no extras, so the screen always opens with an empty
      // form.
      context.startActivity(Intent(context, OrderApplyActivity::class.java))
        }
    }

    override fun initView() {
        binding.titleBar.rlBack.setOnClickListener {
            finish()
        }
        binding.titleBar.tvTitlebar.text = "订单服务申请表"
        // The purchaser company name comes from the stored member name with an empty default, and
        // an empty value later fails the required-field check in postData.
        binding.tvCompanyName.text = SPStaticUtils.getString(KeyConstants.MEMBER_NAME, "")

        binding.tvSubmit.setOnClickListener {
            parseData()
        }

        // Handlers are attached before orderApplyData exists, which is fine because none of them
        // reads it until the submit tap calls parseData.
        purchaserClick()  //采购方
        supplierClick()   //供应商

        orderApplyData = OrderApply()
    }

    //供应商
    private fun supplierClick() {
        // Each dialog only writes the chosen display text into a TextView, and parseData converts
        // that text to a numeric code later through Util.
        binding.llSupplierCompanyType.setOnClickListener {
            DefaultSingleCheckDialog.show(this, KeyConstants.companyTypeList, object : DefaultSingleCheckDialog.OnClickListener {
                override fun update(name: String) {
                    binding.tvSupplierCompanyType.text = name
                }
            })
        }

        binding.llSupplierDeliveryType.setOnClickListener {
            DefaultSingleCheckDialog.show(this, KeyConstants.deliveryTypeList, object : DefaultSingleCheckDialog.OnClickListener {
                override fun update(name: String) {
                    binding.tvSupplierDeliveryType.setText(name)
                }
            })
        }

        binding.llSupplierTransportType.setOnClickListener {
            DefaultSingleCheckDialog.show(this, KeyConstants.transportTypeList, object : DefaultSingleCheckDialog.OnClickListener {
                override fun update(name: String) {
                    binding.tvSupplierTransportType.setText(name)
                }
            })
        }

        // Adds a whole supplier block to llSupplier, which parseData then walks after the fixed
        // first supplier.
        binding.tvSupplierAdd.setOnClickListener {
            addSupplier()
        }

        /**
         * 供应商第一个产品名称
         */
        binding.ivSupplierGoodsAdd.setOnClickListener {
            addSupplierGoods()
        }
    }

    //采购方
    private fun purchaserClick() {
        binding.llCompanyType.setOnClickListener {
            DefaultSingleCheckDialog.show(this, KeyConstants.companyTypeList, object : DefaultSingleCheckDialog.OnClickListener {
                override fun update(name: String) {
                    binding.tvCompanyType.text = name
                }
            })
        }

        // Extra purchaser goods rows go into llGoods, the same container parseData iterates for
        // the purchaser's goods list.
        binding.ivGoodsModify.setOnClickListener {
            addPurchaserGoods()
        }

        binding.ivWarehouseModify.setOnClickListener {
            addWareHouse()
        }
    }

    /**
     * 供应商第一个商品  的   多余商品  加减
     */
    private fun addSupplierGoods() {
        // Each inflated goods row carries its own et_goods_name and et_number fields, which
        // parseData looks up by id per child.
        val v = LayoutInflater.from(this).inflate(R.layout.layout_goods_type, null)

        v.findViewById<ImageView>(R.id.iv_modify).setOnClickListener {
            // The listener captures this exact row, so deleting it removes only this row and
            // leaves the other rows in order.
            binding.llSupplierGoods.removeView(v)
        }
        binding.llSupplierGoods.addView(v)
    }

    private fun addSupplier() {
        // Each supplier block is a separate inflated view with its own ids, so lookups in the
        // handlers below use supplierView rather than binding to stay within this block.
        val supplierView = LayoutInflater.from(this).inflate(R.layout.layout_supplier, null)

        supplierView.findViewById<TextView>(R.id.tv_supplier_delete).setOnClickListener {
            binding.llSupplier.removeView(supplierView)
        }

        // The goods container is captured once per block, so goods added here attach to this
        // supplier only and not to the fixed first supplier.
        val llGoods = supplierView.findViewById<LinearLayout>(R.id.ll_supplier_goods)
        supplierView.findViewById<ImageView>(R.id.iv_supplier_goods_add).setOnClickListener {
            addPurchaserGoodsInSupplier(llGoods)
        }

        supplierView.findViewById<LinearLayout>(R.id.ll_supplier_company_type).setOnClickListener {
            // The TextView is found inside this block when the tap happens, so the dialog result
            // is written into the block that was tapped even when several blocks exist.
            val tvCompanyType = supplierView.findViewById<TextView>(R.id.tv_supplier_company_type)
            DefaultSingleCheckDialog.show(this, KeyConstants.companyTypeList, object : DefaultSingleCheckDialog.OnClickListener {
                override fun update(name: String) {
                    tvCompanyType.text = name
                }
            })
        }
        supplierView.findViewById<LinearLayout>(R.id.ll_supplier_delivery_type).setOnClickListener {
            val tvDeliveryType = supplierView.findViewById<TextView>(R.id.tv_supplier_delivery_type)
            DefaultSingleCheckDialog.show(this, KeyConstants.deliveryTypeList, object : DefaultSingleCheckDialog.OnClickListener {
                override fun update(name: String) {
                    tvDeliveryType.text = name
                }
            })
        }
        supplierView.findViewById<LinearLayout>(R.id.ll_supplier_transport_type).setOnClickListener {
            val tvTransportType = supplierView.findViewById<TextView>(R.id.tv_supplier_transport_type)
            DefaultSingleCheckDialog.show(this, KeyConstants.transportTypeList, object : DefaultSingleCheckDialog.OnClickListener {
                override fun update(name: String) {
                    tvTransportType.text = name
                }
            })
        }

        binding.llSupplier.addView(supplierView)
    }

    /**
     * Same row shape as the purchaser goods rows, but added to the given supplier block's
     * container so parseData reads it under that supplier.
     */
    private fun addPurchaserGoodsInSupplier(llGoods: LinearLayout) {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_goods_type, null)

        view.findViewById<ImageView>(R.id.iv_modify).setOnClickListener {
            llGoods.removeView(view)
        }
        llGoods.addView(view)
    }

    /**
     * Warehouse rows go into llWarehouse, and parseData reads each row's et_warehouse_name after
     * the fixed warehouse field.
     */
    private fun addWareHouse() {
        val v = LayoutInflater.from(this).inflate(R.layout.layout_arrival_warehouse, null)

        v.findViewById<ImageView>(R.id.iv_modify).setOnClickListener {
            binding.llWarehouse.removeView(v)
        }
        binding.llWarehouse.addView(v)
    }

    /**
     * Reads the fixed fields first and then each added row in child order, so list order follows
     * screen order; for example, two extra goods rows give three goods entries with the fixed row
     * first.
     */
    private fun parseData() {
        orderApplyData.companyName = binding.tvCompanyName.text.toString()
        // The company type is stored as the code Util returns for the shown text; postData treats
        // a code of 0 as not filled in.
        orderApplyData.companyType = Util.getCompanyType(binding.tvCompanyType.text.toString())
        orderApplyData.companyAddress = binding.etCompanyAddress.text.toString()
        orderApplyData.contactName = binding.etCompanyContactName.text.toString()
        orderApplyData.contactPhone = binding.etCompanyContactPhone.text.toString()
        val goodsDetails = arrayListOf<GoodsDetail>()
        val goodName = binding.etGoodsName.text.toString()
        val number = binding.etNumber.text.toString()
        // The fixed goods fields always add one entry, even when blank, so that blank entry is
        // caught by the check in postData.
        goodsDetails.add(GoodsDetail(number, goodName))

        // Every GoodsDetail in this file is built with the count first and the name second; keep
        // that argument order when adding rows.
        for (i in 0 until binding.llGoods.childCount) {
            val goodName1 = binding.llGoods.getChildAt(i).findViewById<EditText>(R.id.et_goods_name).text.toString()
            val number1 = binding.llGoods.getChildAt(i).findViewById<EditText>(R.id.et_number).text.toString()
            goodsDetails.add(GoodsDetail(number1, goodName1))
        }
        orderApplyData.goodsDetails = goodsDetails  //添加产品

        orderApplyData.amount = binding.etAmount.text.toString()

        val warehouses = arrayListOf<String>()
        // The fixed warehouse field is always the first entry, followed by one entry per added
        // warehouse row.
        warehouses.add(binding.etWarehouseName.text.toString())

        for (i in 0 until binding.llWarehouse.childCount) {
            val warehouse = binding.llWarehouse[i].findViewById<EditText>(R.id.et_warehouse_name).text.toString()
            warehouses.add(warehouse)
        }
        orderApplyData.warehouses = warehouses  //物资到达默认仓库

        //供应商
        val suppliers = arrayListOf<OrderApply>()
        val firstSupplier = OrderApply()
        firstSupplier.companyName = binding.etSupplierCompanyName.text.toString()
        firstSupplier.companyType = Util.getCompanyType(binding.tvSupplierCompanyType.text.toString())
        firstSupplier.companyAddress = binding.etSupplierCompanyAddress.text.toString()
        firstSupplier.contactName = binding.etSupplierCompanyContactName.text.toString()
        firstSupplier.contactPhone = binding.etSupplierCompanyContactPhone.text.toString()

        //供应商产品
        val firstSupplierGoodsDetail = arrayListOf<GoodsDetail>()
        val supplierGoodsName = binding.etSupplierGoodsName.text.toString()
        val supplierGoodsNumber = binding.etSupplierGoodsNumber.text.toString()
        firstSupplierGoodsDetail.add(GoodsDetail(supplierGoodsNumber, supplierGoodsName))
        for (i in 0 until binding.llSupplierGoods.childCount) {
            val supplierGoods = binding.llSupplierGoods[i].findViewById<EditText>(R.id.et_goods_name).text.toString()
            val supplierGoodsNumber1 = binding.llSupplierGoods[i].findViewById<EditText>(R.id.et_number).text.toString()
            firstSupplierGoodsDetail.add(GoodsDetail(supplierGoodsNumber1, supplierGoods))
        }
        firstSupplier.goodsDetails = firstSupplierGoodsDetail

        firstSupplier.deliveryType = Util.getDeliveryType(binding.tvSupplierDeliveryType.text.toString())
        firstSupplier.transportType = Util.getTransportType(binding.tvSupplierTransportType.text.toString())
        firstSupplier.transportCompany = binding.etSupplierTransportCompany.text.toString()
        // The fixed first supplier is always at index 0, and added supplier blocks follow in the
        // order they appear in llSupplier.
        suppliers.add(firstSupplier)


        // Each supplier block is read through its own view with ids shared across blocks, so
        // findViewById on binding.llSupplier[i] stays within block i.
        for (i in 0 until binding.llSupplier.childCount) {
            val secondSupplier = OrderApply()
            secondSupplier.companyName = binding.llSupplier[i].findViewById<EditText>(R.id.et_supplier_company_name).text.toString()
            secondSupplier.companyType = Util.getCompanyType(binding.llSupplier[i].findViewById<TextView>(R.id.tv_supplier_company_type).text.toString())
            secondSupplier.companyAddress = binding.llSupplier[i].findViewById<EditText>(R.id.et_supplier_company_address).text.toString()
            secondSupplier.contactName = binding.llSupplier[i].findViewById<EditText>(R.id.et_supplier_company_contact_name).text.toString()
            secondSupplier.contactPhone = binding.llSupplier[i].findViewById<EditText>(R.id.et_supplier_company_contact_phone).text.toString()

            //供应商产品
            val firstSecondGoodsDetail = arrayListOf<GoodsDetail>()
            // Every added block carries its own fixed goods fields, which give that supplier's
            // first goods entry before its extra goods rows.
            val secondSupplierGoodsName = binding.llSupplier[i].findViewById<EditText>(R.id.et_supplier_goods_name).text.toString()
            val secondSupplierGoodsNumber = binding.llSupplier[i].findViewById<EditText>(R.id.et_supplier_goods_number).text.toString()
            firstSecondGoodsDetail.add(GoodsDetail(secondSupplierGoodsNumber, secondSupplierGoodsName))
            // The nested loop reads only this block's ll_supplier_goods, so goods added to one
            // supplier never mix into another's list.
            for (j in 0 until binding.llSupplier[i].findViewById<LinearLayout>(R.id.ll_supplier_goods).childCount) {
                val supplierGoods1 = binding.llSupplier[i].findViewById<LinearLayout>(R.id.ll_supplier_goods)[j].findViewById<EditText>(R.id.et_goods_name).text.toString()
                val supplierGoodsNumber2 = binding.llSupplier[i].findViewById<LinearLayout>(R.id.ll_supplier_goods)[j].findViewById<EditText>(R.id.et_number).text.toString()
                firstSecondGoodsDetail.add(GoodsDetail(supplierGoodsNumber2, supplierGoods1))
            }
            secondSupplier.goodsDetails = firstSecondGoodsDetail

            secondSupplier.deliveryType = Util.getDeliveryType(binding.llSupplier[i].findViewById<TextView>(R.id.tv_supplier_delivery_type).text.toString())
            secondSupplier.transportType = Util.getTransportType(binding.llSupplier[i].findViewById<TextView>(R.id.tv_supplier_transport_type).text.toString())
            secondSupplier.transportCompany = binding.llSupplier[i].findViewById<EditText>(R.id.et_supplier_transport_company).text.toString()

            suppliers.add(secondSupplier)
        }
        orderApplyData.suppliers = suppliers

        // Submission starts only after the whole object has been rebuilt from the current screen
        // contents.
        postData()
    }

    /**
     * Every check below only clears isPass, so one missing value anywhere blocks the request, and
     * no single field is reported back to the user.
     */
    private fun postData() {
        //非空判断
        var isPass = true

        // Text fields count as missing only when exactly empty; a value made only of spaces passes
        // this check.
        if (orderApplyData.amount == "" || orderApplyData.companyAddress == "" || orderApplyData.companyName == ""
            || orderApplyData.companyType == 0 || orderApplyData.contactName == "" || orderApplyData.contactPhone == "") {
            isPass = false
        }

        if (orderApplyData.warehouses == null) {
            isPass = false
        } else {
            // One empty warehouse name fails the form, including the fixed first field, so a
            // warehouse row the user does not want has to be deleted instead of left blank.
            for (i in orderApplyData.warehouses!!) {
                if (i == "") {
                    isPass = false
                }
            }
        }
        if (orderApplyData.goodsDetails == null) {
            isPass = false
        } else {
            for (i in orderApplyData.goodsDetails!!) {
                if (i.productName == "" || i.num == "") {
                    isPass = false
                }
            }
        }
        if (orderApplyData.suppliers == null) {
            isPass = false
        } else {
            for (i in orderApplyData.suppliers!!) {
                // Each supplier needs every text field filled and a nonzero code for company,
                // delivery and transport type, so a selection the user never made fails here.
                if (i.companyAddress == "" || i.companyName == "" || i.companyType == 0 || i.contactName == ""
                    || i.contactPhone == "" || i.deliveryType == 0 || i.transportCompany == "" || i.transportType == 0) {
                    isPass = false
                }
                if (i.goodsDetails == null) {
                    isPass = false
                } else {
                    // Every goods entry of every supplier needs both a name and a count.
                    for (j in i.goodsDetails!!) {
                        if (j.num == "" || j.productName == "") {
                            isPass = false
                        }
                    }
                }
            }
        }

        // On failure, a message dialog is shown and no request is built, so the user can fix the
        // form and tap submit again.
        if (!isPass) {
            showMsgDialog("请填写完整信息")
            return
        }

        //如果通过,
        val api = RetrofitFactory.create(ArrayApi::class.java)
        // The whole orderApplyData is serialized with Gson and sent as the request body, with the
        // media type taken from KeyConstants.
        api.financingApply(GsonUtils.toJson(orderApplyData).toRequestBody(KeyConstants.MEDIA_TYPE.toMediaType()))
            .bindToLifecycle(AndroidLifecycle.createLifecycleProvider(this), Lifecycle.Event.ON_DESTROY)
            .enqueue(object : DefaultCallback<BaseModel>() {
                // The progress dialog opens when the call starts, and both onError and onSuccess
                // close it.
                override fun onStart(call: Call<BaseModel>) {
                    showProgressDialog()
                }

                override fun onError(call: Call<BaseModel>, error: HttpError?) {
                    hideProgressDialog()
                    // The error may be null, so the message is read with a safe call and may be
                    // passed on as null.
                    ToastUtil.showErrorMsg(msg = error?.message)
                }

                override fun onSuccess(call: Call<BaseModel>, response: BaseModel) {
                    hideProgressDialog()

                    // Success only shows a toast; the activity stays open with the form still
                    // filled in.
                    ToastUtil.showToast("申请已提交，请等待审核")
                }
            })
    }

    /**
     * 采购方第一个商品的 多余商品  加减
     */
    private fun addPurchaserGoods() {
        // Same row layout and delete handling as the supplier goods rows, but attached to the
        // purchaser's llGoods container.
        val v = LayoutInflater.from(this).inflate(R.layout.layout_goods_type, null)

        v.findViewById<ImageView>(R.id.iv_modify).setOnClickListener {
            binding.llGoods.removeView(v)
        }
        binding.llGoods.addView(v)
    }
}
