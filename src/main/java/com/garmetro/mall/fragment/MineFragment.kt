/*
 * Shows the user-centre tab of the mall app: profile name, certification or entry banner, credit
 * figures, member labels and order-count badges. initView wires the clicks and sets the starting
 * role in mUserType. onResume, onHiddenChanged and the role switch then call requestInfo when
 * logged in. A successful profile load fills the views through updateBaseInfo and only then chains
 * getOrderCount, whose result reaches updateOrderCount. Both requests build their path from
 * mUserType, so the role stored in SPStaticUtils and the field must stay in step.
 */
package com.garmetro.mall.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPStaticUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.activity.ApplyActivity
import com.garmetro.mall.activity.LoginActivity
import com.garmetro.mall.activity.MyOrderActivity
import com.garmetro.mall.activity.SettingActivity
import com.garmetro.mall.adapter.MemberTypeLabelListAdapter
import com.garmetro.mall.base.BaseBindingFragment
import com.garmetro.mall.bean.usercenter.CountMyOrderModel
import com.garmetro.mall.bean.usercenter.UserCenterModel
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.FragmentMineBinding
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.utils.ToastUtil
import com.garmetro.mall.utils.Util
import com.gyf.immersionbar.ImmersionBar

/**
 * The layout id is a constructor parameter with a default, so newInstance, which calls the
 * no-argument constructor, always gets R.layout.fragment_mine.
 */
class MineFragment(private val layoutId: Int = R.layout.fragment_mine) :
    BaseBindingFragment<FragmentMineBinding>() {

    companion object {
        /**
         * Attaches an empty Bundle, so the fragment reads nothing from its arguments.
         */
        fun newInstance(): MineFragment {
            val args = Bundle()
            val fragment = MineFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created in initRcv; updateBaseInfo relies on initView having run first, or this lateinit
     * access throws.
     */
    lateinit var memberTypeLabelListAdapter: MemberTypeLabelListAdapter

    /**
     * Role segment appended to both request paths, either the value from Util.getUserType() or one
     * of "sellerCenter" and "buyerCenter" after a switch.
     */
    lateinit var mUserType: String

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun loadData() {

    }

    override fun requestData() {

    }

    override fun initView() {
        binding.rlInfo.setOnClickListener {
            // Tapping the header only opens login when logged out; when logged in it does nothing.
            if (!islogin()) {
                context?.let {
                    LoginActivity.start(it)
                }
            }
        }

        binding.ivSetting.setOnClickListener {
            if (islogin(true)) {
                context?.let {
                    SettingActivity.start(it)
                }
            }
        }

        //默认用户角色
        mUserType = Util.getUserType()
        // The same test picks the label here and in updateBaseInfo, so the label follows the role
        // stored in SPStaticUtils.
        binding.tvSwitch.text = if (Util.isUserType()) "切换至卖家" else "切换至买家"
        binding.llSwitch.setOnClickListener {
            if (islogin(true)) {
                // The stored role is written before requestInfo runs, so the reply is shown under
                // the new role. For example, when Util.isUserType() is true, "sellerCenter" is
                // saved and becomes the path segment.
                mUserType = if (Util.isUserType()) {
                    SPStaticUtils.put(KeyConstants.USER_TYPE, "sellerCenter")
                    "sellerCenter"
                } else {
                    SPStaticUtils.put(KeyConstants.USER_TYPE, "buyerCenter")
                    "buyerCenter"
                }
                // The dialog is closed in requestInfo's onComplete, not in the order-count
                // request.
                showProgressDialog()
                requestInfo()
            }
        }

        initRcv()

        initOrderMenu()
    }

    private fun initOrderMenu() {
        // Each order entry opens MyOrderActivity with its own index, from 0 for the whole list up
        // to 5, behind the same login check.
        binding.rlMyorder.setOnClickListener {
            if (islogin(true)) {
                context?.let {
                    MyOrderActivity.start(it, 0)
                }
            }
        }

        binding.llOrder1.setOnClickListener {
            if (islogin(true)) {
                context?.let {
                    MyOrderActivity.start(it, 1)
                }
            }
        }

        binding.llOrder2.setOnClickListener {
            if (islogin(true)) {
                context?.let {
                    MyOrderActivity.start(it, 2)
                }
            }
        }

        binding.llOrder3.setOnClickListener {
            if (islogin(true)) {
                context?.let {
                    MyOrderActivity.start(it, 3)
                }
            }
        }

        binding.llOrder4.setOnClickListener {
            if (islogin(true)) {
                context?.let {
                    MyOrderActivity.start(it, 4)
                }
            }
        }

        binding.llOrder5.setOnClickListener {
            if (islogin(true)) {
                context?.let {
                    MyOrderActivity.start(it, 5)
                }
            }
        }
    }

    private fun initRcv() {
        memberTypeLabelListAdapter = MemberTypeLabelListAdapter()
        // Horizontal list so the member labels sit in one row.
        binding.rcv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rcv.adapter = memberTypeLabelListAdapter

    }

    private fun updateBaseInfo(result: UserCenterModel) {
        // Saves the certification status as an Int under KeyConstants.CERTIFICATE for other
        // screens to read.
        SPStaticUtils.put(KeyConstants.CERTIFICATE, result.certificationStatus.toInt())

        binding.tvSwitch.text = if (Util.isUserType()) "切换至卖家" else "切换至买家"

        // An empty member name falls back to the mobile number.
        if (result.memberName == "") {
            binding.tvUserName.text = result.mobile
        } else {
            binding.tvUserName.text = result.memberName
        }

        // This branch keeps the credit card hidden and drives the banner from certificationStatus.
        // The else branch drives it from entryStatus and shows credit figures only when
        // memberCreditInfoRespVo is present.
        if (Util.isUserType()) {
            binding.mrcCredit.visibility = View.GONE

            context?.let {
                // Status 3 shows the badge icon and hides the banner. Status 1 shows the banner
                // with its prompt. Any other value, for example 2, hides both.
                if (result.certificationStatus.toInt() == 3) {
                    binding.ivAuth.visibility = View.VISIBLE
                    binding.ivAuth.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.icon_mine_auth))
                    binding.rlAuth.visibility = View.GONE
                } else {
                    binding.ivAuth.visibility = View.GONE
                    binding.tvAuth.text = "您还没有认证，快去认证吧"
                    binding.tvGoAuth.text = "去认证"

                    if (result.certificationStatus.toInt() == 1) {
                        binding.rlAuth.visibility = View.VISIBLE
                    } else {
                        binding.rlAuth.visibility = View.GONE
                    }
                }

                // The listener is reset on every refresh; both branches send the banner tap to
                // ApplyActivity.
                binding.rlAuth.setOnClickListener {
                    context?.let {
                        ApplyActivity.start(it)
                    }
                }
            }
        } else {
            if (result.memberCreditInfoRespVo != null) {
                binding.mrcCredit.visibility = View.VISIBLE

                binding.tvCreditBalance.text = result.memberCreditInfoRespVo.availableAmount.toString()
                binding.tvCreditUsed.text = result.memberCreditInfoRespVo.usedAmount.toString()
                binding.tvCreditTotal.text = result.memberCreditInfoRespVo.creditAmount.toString()
            } else {
                binding.mrcCredit.visibility = View.GONE
            }

            context?.let {
                // Same three-way choice as above, with entryStatus and the entry icon and text: 3
                // shows the icon, 1 shows the banner, other values hide both.
                if (result.entryStatus.toInt() == 3) {
                    binding.ivAuth.visibility = View.VISIBLE
                    binding.ivAuth.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.icon_mine_enter))
                    binding.rlAuth.visibility = View.GONE
                } else {
                    binding.ivAuth.visibility = View.GONE
                    binding.tvAuth.text = "入驻成功后，可以开设店铺、挂售商品哦"
                    binding.tvGoAuth.text = "去入驻"

                    if (result.entryStatus.toInt() == 1) {
                        binding.rlAuth.visibility = View.VISIBLE
                    } else {
                        binding.rlAuth.visibility = View.GONE
                    }
                }

                binding.rlAuth.setOnClickListener {
                    context?.let {
                        ApplyActivity.start(it)
                    }
                }
            }


        }

        // The label row is hidden when the server sends an empty list.
        memberTypeLabelListAdapter.setList(result.memberTypeVoList)
        binding.rcv.visibility = if (result.memberTypeVoList.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Public so callers outside the fragment can trigger a refresh. Nothing is sent when the
     * fragment has no context.
     */
    fun requestInfo() {
        context?.let {
            val url = "https://www.mall.example/api/mall/app/${mUserType}"
            RxHttp.getInstance().get(it)
                .url(url)
                .params(null)
                .tag(it)
                .enqueue(HttpApi.simpleHttpCallback(object : UserHttpCallback<UserCenterModel>() {
                    override fun onSuccess(result: UserCenterModel?) {
                        // A null body is ignored, so the views keep their previous values and no
                        // order count is fetched.
                        result?.let { result ->
                            updateBaseInfo(result)
                            getOrderCount()
                        }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.showErrorMsg(code, msg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Runs after success or failure, closing the dialog opened by the role
                        // switch.
                        hideProgressDialog()
                    }
                }))
        }
    }

    /**
     * Called only from requestInfo's success path, so counts always follow a fresh profile under
     * the same mUserType.
     */
    private fun getOrderCount() {
        context?.let {
            val url = "https://www.mall.example/api/mall/app/${mUserType}/countMyOrder"
            RxHttp.getInstance().get(it)
                .url(url)
                .params(null)
                .tag(it)
                .enqueue(HttpApi.simpleHttpCallback(object : UserHttpCallback<CountMyOrderModel>() {
                    override fun onSuccess(result: CountMyOrderModel?) {
                        result?.let { result ->
                            updateOrderCount(result)
                        }
                    }

                    // Failures leave the previous counts on screen.
                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.showErrorMsg(code, msg)
                    }
                }))
        }
    }

    private fun updateOrderCount(result: CountMyOrderModel) {
        binding.tvCountReject.text = result.rejectedNum.toString()
        binding.tvCountTrading.text = result.tradeingNum.toString()
        binding.tvCountWaitconfirm.text = result.waitConfirmNum.toString()
        // A zero count hides its badge. For example, rejectedNum 0 hides the rejected badge, while
        // tradeingNum 2 shows "2".
        if (result.rejectedNum == 0) binding.tvCountReject.visibility = View.GONE
        else binding.tvCountReject.visibility = View.VISIBLE

        if (result.tradeingNum == 0) binding.tvCountTrading.visibility = View.GONE
        else binding.tvCountTrading.visibility = View.VISIBLE

        if (result.waitConfirmNum == 0) binding.tvCountWaitconfirm.visibility = View.GONE
        else binding.tvCountWaitconfirm.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, but only when logged in.
        if (islogin()) requestInfo()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Covers show and hide tab switches, where onResume is not called again.
        if (!hidden && islogin()) requestInfo()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(binding.view)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Puts the views back to the logged-out look. It does not change the adapter's list, the count
     * text or mUserType.
     */
    fun clearData() {
        binding.tvUserName.text = "登录/注册"
        binding.rcv.visibility = View.GONE
        binding.ivAuth.visibility = View.GONE
        binding.tvCountTrading.visibility = View.GONE
        binding.tvCountReject.visibility = View.GONE
        binding.tvCountWaitconfirm.visibility = View.GONE
        binding.mrcCredit.visibility = View.GONE
        binding.rlAuth.visibility = View.GONE
    }

}
