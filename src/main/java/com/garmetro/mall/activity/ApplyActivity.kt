/*
 * Collects company registration details on one screen, checks them and passes the filled
 * UpdateMember to ApplyUploadImageActivity for the next step. requestData fetches the member types
 * into typeList. initView creates requestData first and then wires the pickers: the type dialog
 * writes the checked typeBit values into memberTypeArr, and three date pickers write epoch
 * milliseconds into createDate, openingTime and closingTime. saveDataNext copies the text fields
 * into requestData in form order and stops at the first missing or out-of-range value. A sticky
 * SaveAuthClosePage event closes the screen.
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.bus.SaveAuthClosePage
import com.garmetro.mall.bean.member.AttachmentVo
import com.garmetro.mall.bean.member.MemberTypeModel
import com.garmetro.mall.bean.member.UpdateMember
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityApplyBinding
import com.garmetro.mall.net.ApiConstants
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.ui.MemberTypeDialog
import com.garmetro.mall.utils.ToastUtil
import com.garmetro.mall.utils.Util
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor on the
 * JVM, which Android needs to create the activity.
 */
class ApplyActivity(private val layoutId: Int = R.layout.activity_apply) : BaseBindingActivity<ActivityApplyBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ApplyActivity::class.java))
        }
    }

    /**
     * Starts empty and is replaced only by a successful, non-null response, so the type dialog
     * shows no entries until the request succeeds.
     */
    private var typeList = MemberTypeModel()

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun requestData() {
        val callback = object : UserHttpCallback<MemberTypeModel>() {
            override fun onStart() {
                super.onStart()
                showProgressDialog()
            }

            override fun onSuccess(result: MemberTypeModel?) {
                hideProgressDialog()
                // A null result keeps the previous, possibly empty, list rather than clearing it.
                if (result != null) {
                    typeList = result
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                hideProgressDialog()
                ToastUtil.showErrorMsg(code, msg)
            }
        }
        RxHttp.getInstance().get(this).url(ApiConstants.getAllMemberType)
            .params(null).tag(this)
            .enqueue(HttpApi.simpleHttpCallback(callback))
    }

    override fun initView() {
        // The title is one of two labels, chosen by the user type.
        binding.titleBar.tvTitlebar.text = if (Util.isUserType()) "企业认证" else "企业入驻"
        binding.titleBar.rlBack.setOnClickListener { finish() }
        // Must run before any listener or saveDataNext touches the lateinit requestData, otherwise
        // an UninitializedPropertyAccessException is thrown.
        initRequestData()
        //企业 用户 手机号
        binding.tvContactPhone.text = SPStaticUtils.getString(KeyConstants.USER_PHONE, SPStaticUtils.getString(KeyConstants.USER_LOGIN_NAME))
        binding.tvNext.setOnClickListener {
            saveDataNext()
        }
        //选择企业类型
        binding.rlCompanyType.setOnClickListener {
            MemberTypeDialog.show(this, typeList,
                object : MemberTypeDialog.OnClickListener {
                    override fun update() {
                        // Rebuilds the selection from the isCheck flags on the same typeList the
                        // dialog received, replacing the earlier array each time; for example,
                        // checked types "A" (bit 1) and "B" (bit 4) give the text "A B " and
                        // memberTypeArr [1, 4].
                        val stringBuilder = StringBuilder()
                        val list = mutableListOf<Int>()
                        for (memberTypeEntity in typeList) {
                            if (memberTypeEntity.isCheck) {
                                stringBuilder.append(memberTypeEntity.typeName).append(" ")
                                list.add(memberTypeEntity.typeBit)
                            }
                        }
                        requestData.memberTypeArr = list
                        binding.tvCompanyName.text = stringBuilder.toString()
                    }
                })
        }
        //选择成立日期
        binding.llCreateDate.setOnClickListener {
            MaterialDialog(this).show {
                datePicker { dialog, date ->
                    binding.tvCreateDate.text = TimeUtils.millis2String(date.time.time, "yyyy-MM-dd")
                    // The founding date is stored as a string of milliseconds, while the two
                    // business-term dates are stored as Long, so saveDataNext tests it against ""
                    // rather than 0.
                    requestData.createDate = date.time.time.toString()
                }
                // Binds the dialog to this activity's lifecycle so the dialog is dismissed
                // together with the activity.
                lifecycleOwner(this@ApplyActivity)
            }
        }
        //营业期限开始
        binding.tvStartTime.setOnClickListener {
            MaterialDialog(this).show {
                datePicker { dialog, date ->
                    binding.tvStartTime.text = TimeUtils.millis2String(date.time.time, "yyyy-MM-dd")
                    requestData.openingTime = date.time.time
                }
                lifecycleOwner(this@ApplyActivity)
            }
        }
        //营业期限结束
        binding.tvEndTime.setOnClickListener {
            MaterialDialog(this).show {
                datePicker { dialog, date ->
                    binding.tvEndTime.text = TimeUtils.millis2String(date.time.time, "yyyy-MM-dd")
                    requestData.closingTime = date.time.time
                }
                lifecycleOwner(this@ApplyActivity)
            }
        }
    }

    private fun saveDataNext() {
        // Each check shows one toast and returns, so only the first problem is reported, and
        // fields read before it have already been copied into requestData.
        if (requestData.memberTypeArr.isEmpty()) {
            ToastUtil.showToast("请选择公司类型")
            return
        }
        requestData.memberName = binding.etCompanyName.text.toString()
        if (requestData.memberName == "") {
            ToastUtil.showToast("请输入公司名称")
            return
        }

        val taxNumber = binding.etTaxes.text.toString()
        requestData.taxNumber = taxNumber
        // Accepts 15 to 20 characters inclusive; an 18-character number passes and a 14-character
        // one fails, and the content itself is not checked.
        if (taxNumber.length < 15 || taxNumber.length > 20) {
            ToastUtil.showToast("请输入正确税号")
            return
        }
        requestData.legalName = binding.etLegal.text.toString()
        if (requestData.legalName == "") {
            ToastUtil.showToast("请输入法人姓名")
            return
        }
        if (requestData.createDate == "") {
            ToastUtil.showToast("请选择成立日期")
            return
        }
        requestData.registeredCapital = binding.etRegPrice.text.toString()
        if (requestData.registeredCapital == "") {
            ToastUtil.showToast("请填写注册资本，个人独资企业可填0")
            return
        }
        // A zero value means the start-date picker was never used.
        if (requestData.openingTime == 0L) {
            ToastUtil.showToast("请输入营业期限开始时间")
            return
        }
        if (requestData.closingTime == 0L) {
            ToastUtil.showToast("请输入营业期限结束时间")
            return
        }
        requestData.companyAddress = binding.etCompanyAddress.text.toString()
        if (requestData.companyAddress == "") {
            ToastUtil.showToast("请输入公司地址")
            return
        }
        requestData.bankName = binding.etBankName.text.toString()
        if (requestData.bankName == "") {
            ToastUtil.showToast("请输入收款银行")
            return
        }
        val bankNo = binding.etBankId.text.toString()
        requestData.bankNo = bankNo
        // Accepts 5 to 30 characters inclusive.
        if (bankNo.length < 5 || bankNo.length > 30) {
            ToastUtil.showToast("请输入正确的银行账号")
            return
        }
        requestData.contactName = binding.etContactName.text.toString()
        if (requestData.contactName == "") {
            ToastUtil.showToast("请输入姓名")
            return
        }
        // Read from the prefilled TextView, which holds the stored phone number or, when that is
        // missing, the login name.
        requestData.contactPhone = binding.tvContactPhone.text.toString()
        if (requestData.contactPhone == "") {
            ToastUtil.showToast("请输入手机号码")
            return
        }
        // The next screen receives the whole requestData object built on this screen.
        ApplyUploadImageActivity.start(this, requestData)
    }

    /**
     * Assigned in initRequestData, which initView calls.
     */
    lateinit var requestData: UpdateMember

    private fun initRequestData() {
        // Starts with an empty type list, so the first check in saveDataNext fails until a type is
        // chosen.
        requestData = UpdateMember(memberTypeArr = mutableListOf<Int>(), attachmentVo = AttachmentVo())
    }

    /**
     * 收到关闭页面事件时关闭本页
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun close(event: SaveAuthClosePage) {
        // After closing, the sticky event is removed so that it is not delivered again to any
        // later subscriber.
        finish()
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Nothing is loaded here, because the member types are fetched in requestData.
     */
    override fun loadData() {

    }

}
