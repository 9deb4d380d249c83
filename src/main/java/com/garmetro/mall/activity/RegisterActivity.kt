/*
 * Registers a user with a mobile number, an SMS code, a password and a nickname. initView wires
 * the title bar, the agreement links, the consent checkbox and the clear button, then attaches the
 * captcha and submit click handlers. Submitting first posts the form to registerVerify, and only a
 * success there calls register, which posts the same values to register and closes the screen on
 * success. The isAgree field is set by the checkbox and read before submitting, and checkUserName
 * gates both sending the SMS and submitting.
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityRegisterBinding
import com.garmetro.mall.net.ApiConstants
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.ui.CountDownTextView
import com.garmetro.mall.utils.ToastUtil

/**
 * The layout id defaults to the registration layout and is handed to the base class through
 * getLayoutId.
 */
class RegisterActivity(
    private val layoutId: Int = R.layout.activity_register,
) : BaseBindingActivity<ActivityRegisterBinding>() {
    override fun getLayoutId(): Int = layoutId


    override fun initView() {
        binding.titleBar.rlBack.setOnClickListener { finish() }
        binding.titleBar.tvTitlebar.text = "用户注册"
        binding.tvXy.setOnClickListener { WebViewActivity.start(this, ApiConstants.URL_AGREEMENT) }
        binding.tvZc.setOnClickListener { WebViewActivity.start(this, ApiConstants.URL_POLICY) }
        // Each tap flips isAgree and then redraws the checkbox icon from the new value.
        binding.ivAgree.setOnClickListener {
            isAgree = !isAgree
            updateState(isAgree)
        }

        binding.etUser.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The clear icon is shown only while the field holds text; INVISIBLE keeps its space
            // in the layout, so the field does not shift.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (StringUtils.isEmpty(s)) {
                    binding.ivClear.visibility = View.INVISIBLE
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The watcher fires only on later edits, so the icon is set once here from whatever text
        // the field already holds.
        if (StringUtils.isEmpty(binding.etUser.text.toString())) {
            binding.ivClear.visibility = View.INVISIBLE
        } else {
            binding.ivClear.visibility = View.VISIBLE
        }

        // setText("") also fires the watcher, which hides the icon; the icon is hidden here
        // directly as well.
        binding.ivClear.setOnClickListener {
            binding.etUser.setText("")
            it.visibility = View.INVISIBLE
        }

        // These calls only attach click listeners and send no request until the user taps.
        getCaptcha()
        submitReg()
    }

    companion object {

        fun start(context: Context) = context.startActivity(Intent(context, RegisterActivity::class.java))
    }

    /**
     * Starts false, so submitting is refused until the checkbox has been tapped an odd number of
     * times.
     */
    var isAgree = false

    /**
     * Picks the checked or unchecked icon from the isAgree field.
     */
    private fun updateState(agree: Boolean) {
        if (isAgree)
            binding.ivAgree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_cart_checkbox_f))
        else
            binding.ivAgree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_cart_checkbox_n))
    }

    /**
     * Checks run in a fixed order: phone, code, password, nickname, consent. The first failure
     * shows its toast and returns, so at most one message appears and no request is sent.
     */
    private fun submitReg() {
        binding.tvSubmit.setOnClickListener {
            if (!checkUserName()) {
                return@setOnClickListener
            }
            val account = binding.etUser.text.toString()
            val captcha = binding.etCaptcha.text.toString()
            val pwd = binding.etPwd.text.toString()
            val nickName = binding.etNickName.text.toString()
            if (StringUtils.isEmpty(captcha)) {
                ToastUtil.showToast("请输入验证码")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(pwd)) {
                ToastUtil.showToast("请输入密码")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(nickName)) {
                ToastUtil.showToast("请输入昵称")
                return@setOnClickListener
            }
            if (!isAgree) {
                ToastUtil.showToast("您还未同意《平台服务协议》和《隐私政策》,请注册前仔细阅读相关协议")
                return@setOnClickListener
            }

            // Verify the code first; registration follows on success
            val params = hashMapOf("mobile" to account, "password" to pwd, "code" to captcha, "userName" to nickName)
            // The dialog is hidden before register is called, because register's onStart shows its
            // own dialog.
            val callback = object : UserHttpCallback<String>() {
                override fun onStart() {
                    super.onStart()
                    showProgressDialog()
                }

                override fun onSuccess(result: String?) {
                    hideProgressDialog()
                    register(account, captcha, pwd, nickName)
                }

                override fun onFailure(code: Int, msg: String?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(code, msg)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            }
            // The request is tagged with this activity and its result is delivered through
            // HttpApi.simpleHttpCallback wrapping the callback above.
            RxHttp.getInstance().post(this).url(ApiConstants.registerVerify)
                .params(params).tag(this)
                .enqueue(HttpApi.simpleHttpCallback(callback))
        }
    }

    /**
     * Sends the same four parameters as the verify step. On success it shows a toast and finishes
     * the activity, and onComplete hides the progress dialog.
     */
    fun register(account: String, captcha: String, pwd: String, nickName: String) {
        val params = hashMapOf("mobile" to account, "password" to pwd, "code" to captcha, "userName" to nickName)
        val callback = object : UserHttpCallback<Boolean>() {
            override fun onStart() {
                super.onStart()
                showProgressDialog()
            }

            override fun onSuccess(result: Boolean?) {
                ToastUtil.showToast("注册成功")
                finish()
            }

            override fun onFailure(code: Int, msg: String?) {
                hideProgressDialog()
                ToastUtil.showErrorMsg(code, msg)
            }

            override fun onComplete() {
                super.onComplete()
                hideProgressDialog()
            }
        }
        RxHttp.getInstance().post(this).url(ApiConstants.register)
            .params(params).tag(this)
            .enqueue(HttpApi.simpleHttpCallback(callback))
    }

    /**
     * Sets up the countdown button: the idle label, an empty prefix with an "s" suffix while
     * counting, no clicks during the countdown and no formatted time.
     */
    private fun getCaptcha() {
        binding.tvCaptcha.setNormalText("获取验证码")
                .setCountDownText("", "s")
                .setCloseKeepCountDown(true)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setOnCountDownFinishListener(object : CountDownTextView.OnCountDownFinishListener {
                    override fun onFinish() {}
                })
                .setOnClickListener {
                    // The keyboard is hidden first so the toast and the dialog are not covered,
                    // and then the phone number is checked before any request is made.
                    KeyboardUtils.hideSoftInput(this)
                    if (!checkUserName()) {
                        return@setOnClickListener
                    }
                    val params = hashMapOf("mobile" to binding.etUser.text.toString())
                    val callback = object : UserHttpCallback<String>() {
                        override fun onStart() {
                            super.onStart()
                            showProgressDialog()
                        }

                        override fun onSuccess(result: String?) {
                            ToastUtil.showToast("短信已发送，请注意查收")
                            // The countdown starts only after the server accepts the send, so a
                            // failed send leaves the button ready to tap again.
                            binding.tvCaptcha.startCountDown(KeyConstants.INTERVAL_TIME)
                        }

                        override fun onFailure(code: Int, msg: String?) {
                            ToastUtil.showErrorMsg(code, msg)
                        }


                        override fun onComplete() {
                            super.onComplete()
                            hideProgressDialog()
                        }
                    }
                    RxHttp.getInstance().post(this).url(ApiConstants.registerSend)
                        .params(params).tag(this)
                        .enqueue(HttpApi.simpleHttpCallback(callback))
                }
    }

    /**
     * Returns false and shows a toast when the field is empty or does not match RegexUtils' exact
     * mobile pattern; a five-digit entry like "12345" fails the pattern.
     */
    fun checkUserName(): Boolean {
        if (StringUtils.isEmpty(binding.etUser.text.toString()) || !RegexUtils.isMobileExact(binding.etUser.text.toString())) {
            ToastUtil.showToast("请输入正确的手机号码")
            return false
        }
        return true
    }

    /**
     * Nothing is loaded when the screen opens; every request here starts from a user tap.
     */
    override fun loadData() {

    }

    override fun requestData() {

    }

}
