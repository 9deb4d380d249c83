/*
 * Runs a three-step password reset by phone number. The captcha button posts the number to the
 * send endpoint and starts a countdown when that succeeds. The submit button posts the number,
 * code and new password to the verify endpoint, and a successful verify leads into resetPwd, which
 * posts the same three values to the reset endpoint. Both buttons call checkUserName first, so no
 * request goes out for an empty or malformed number, and each request is tagged with this activity
 * and shows a progress dialog between onStart and onComplete.
 */
package com.garmetro.mall.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityForgetPwdBinding
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.ui.CountDownTextView
import com.garmetro.mall.utils.ToastUtil

/**
 * 忘记密码
 */
class ForgetPwdActivity(private val layoutId: Int = R.layout.activity_forget_pwd) :
    BaseBindingActivity<ActivityForgetPwdBinding>() {

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Only attaches listeners here; network work begins when the user taps the captcha or submit
     * button, so the order of getCaptcha and submitPwd does not matter.
     */
    override fun initView() {
        binding.titleBar.rlBack.setOnClickListener { finish() }
        binding.titleBar.tvTitlebar.text = "忘记密码"
        // Keeps the clear icon in step with the field: shown when it has text, and INVISIBLE when
        // it is empty, so the layout keeps its space.
        binding.etUser.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (StringUtils.isEmpty(charSequence)) {
                    binding.ivClear.visibility = View.INVISIBLE
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // The watcher fires only on later edits, so the icon state for any text already in the
        // field is set once here.
        if (StringUtils.isEmpty(binding.etUser.text.toString())) {
            binding.ivClear.visibility = View.INVISIBLE
        } else {
            binding.ivClear.visibility = View.VISIBLE
        }
        // Setting empty text also fires onTextChanged, which hides the icon as well; both paths
        // end with it INVISIBLE.
        binding.ivClear.setOnClickListener {
            binding.etUser.setText("")
            it.visibility = View.INVISIBLE
        }
        getCaptcha()
        submitPwd()
    }

    /**
     * Checks run in order: phone number, code, then password. The first failure shows a toast and
     * stops. Code and password are checked only for emptiness, with no length or format rule.
     */
    private fun submitPwd() {
        binding.tvSubmit.setOnClickListener {
            if (!checkUserName()) {
                return@setOnClickListener
            }
            val account = binding.etUser.text.toString()
            val captcha = binding.etCaptcha.text.toString()
            val pwd = binding.etPwd.text.toString()
            if (StringUtils.isEmpty(captcha)) {
                ToastUtil.showToast("请输入验证码")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(pwd)) {
                ToastUtil.showToast("请输入密码")
                return@setOnClickListener
            }
            val params = hashMapOf("mobile" to account, "password" to pwd, "code" to captcha)
            val callback = object : UserHttpCallback<String?>() {
                // The dialog is hidden before resetPwd, whose own onStart shows it again for the
                // second request.
                override fun onSuccess(result: String?) {
                    hideProgressDialog()
                    resetPwd(account, captcha, pwd)
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtil.showErrorMsg(code, msg)
                }

                override fun onStart() {
                    super.onStart()
                    showProgressDialog()
                }

                override fun onComplete() {
                    super.onComplete()
                    hideProgressDialog()
                }
            }
            // Verify the SMS code before resetting the password
            RxHttp.getInstance().post(this)
                .url("https://api.shop.example/api/mall/app/forgetPwd/verify")
                .params(params)
                .tag(this)
                .enqueue(HttpApi.simpleHttpCallback(callback))
        }
    }

    /**
     * Runs only after the verify request succeeds, and sends the same mobile, password and code
     * map again to the reset endpoint.
     */
    fun resetPwd(account: String, captcha: String, pwd: String) {
        val params = hashMapOf("mobile" to account, "password" to pwd, "code" to captcha)
        val callback = object : UserHttpCallback<Boolean?>() {
            // RESULT_OK and the account are set before finish, so the launching activity receives
            // them together when this screen closes.
            override fun onSuccess(result: Boolean?) {
                ToastUtil.showToast("密码已修改，请重新登录")
                val intent = Intent()
                intent.putExtra(KeyConstants.USER_LOGIN_NAME, account)
                // The caller gets the phone number back under "user_login_name" so it can
                // prefill the login field.
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onFailure(code: Int, msg: String?) {
                ToastUtil.showErrorMsg(code, msg)
            }


            override fun onStart() {
                super.onStart()
                showProgressDialog()
            }

            override fun onComplete() {
                super.onComplete()
                hideProgressDialog()
            }
        }
        RxHttp.getInstance().post(this)
            .url("https://api.shop.example/api/mall/app/forgetPwd/reset")
            .params(params)
            .tag(this)
            .enqueue(HttpApi.simpleHttpCallback(callback))
    }

    /**
     * Sets up the countdown button. It shows the normal label while idle and a plain number with
     * an "s" suffix while counting, and it cannot be clicked during the count.
     */
    private fun getCaptcha() {
        binding.tvCaptcha.setNormalText("获取验证码")
            .setCountDownText("", "s")
            .setCloseKeepCountDown(false)
            .setCountDownClickable(false)
            .setShowFormatTime(false)
            .setOnCountDownFinishListener(object :
                CountDownTextView.OnCountDownFinishListener {
                override fun onFinish() {
                }
            })
            .setOnClickListener {
                // The keyboard is hidden before validation, so it closes even when the number is
                // rejected.
                KeyboardUtils.hideSoftInput(this)
                if (!checkUserName()) {
                    return@setOnClickListener
                }
                val params = hashMapOf("mobile" to binding.etUser.text.toString())
                val callback = object : UserHttpCallback<String?>() {
                    override fun onSuccess(result: String?) {
                        ToastUtil.showToast("短信已发送，请注意查收")
                        // The countdown starts only after the server accepts the send request; on
                        // failure the button stays clickable for another try.
                        binding.tvCaptcha.startCountDown(KeyConstants.INTERVAL_TIME)
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.showErrorMsg(code, msg)
                    }

                    override fun onStart() {
                        super.onStart()
                        showProgressDialog()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        hideProgressDialog()
                    }
                }
                RxHttp.getInstance().post(this)
                    .url("https://api.shop.example/api/mall/app/forgetPwd/send")
                    .params(params)
                    .tag(this)
                    .enqueue(HttpApi.simpleHttpCallback(callback))
            }
    }

    override fun loadData() {}
    override fun requestData() {}
    /**
     * Both checks show the same toast. For example, "138" passes the empty check but fails
     * isMobileExact, so the method returns false.
     */
    fun checkUserName(): Boolean {
        if (StringUtils.isEmpty(binding.etUser.text.toString())) {
            ToastUtil.showToast("请输入正确的手机号码")
            return false
        }
        if (!RegexUtils.isMobileExact(binding.etUser.text.toString())) {
            ToastUtil.showToast("请输入正确的手机号码")
            return false
        }
        return true
    }
    companion object {
        const val REQUEST_CODE_LOGIN = 0
        /**
         * Starts this screen for a result with request code 0, so the result set in resetPwd comes
         * back to the given login activity under that code.
         */
        fun start(activity: LoginActivity) {
            activity.startActivityForResult(
                Intent(activity, ForgetPwdActivity::class.java),
                REQUEST_CODE_LOGIN,
                null
            )
        }
    }

}
