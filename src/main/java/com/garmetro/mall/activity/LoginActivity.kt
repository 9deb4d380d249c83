/*
 * Runs the phone-number login screen, which uses SMS captcha login by default and can be switched
 * to password login. initView wires up the UI and installs the click handlers from getCaptcha and
 * signIn. The captcha button posts the phone number to request an SMS, and the login button posts
 * the account and the contents of the password field. A successful login stores the returned token
 * and account name in SPStaticUtils, then getUserInfo fetches the account detail, stores its
 * member and user fields, and closes the screen. pwdLoginType is the shared state that decides
 * whether the password field holds a password or an SMS code.
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.AccountDetailModel
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityLoginBinding
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.ui.CountDownTextView
import com.garmetro.mall.utils.ToastUtil

class LoginActivity(private val layoutId: Int = R.layout.activity_login) : BaseBindingActivity<ActivityLoginBinding>() {
    // true: account/password login; false: SMS captcha login
    var pwdLoginType = false
    /**
     * Returns the layout resource given to the constructor, which is R.layout.activity_login
     * unless another is passed.
     */
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        binding.titleBar.tvTitlebar.text = "登录/注册"
        binding.titleBar.rlBack.setOnClickListener {
            finish()
        }
        binding.tvXy.setOnClickListener {
            WebViewActivity.start(this@LoginActivity, "https://www.mall.example/Agreement")
        }
        binding.tvZc.setOnClickListener {
            WebViewActivity.start(this@LoginActivity, "https://www.mall.example/PrivacyPolicy")
        }
        // Prefills the phone field with the name saved on the last successful login, or leaves it
        // empty if none is saved. This runs before the watcher below is attached, so it does not
        // trigger onTextChanged.
        binding.etUser.setText(SPStaticUtils.getString(KeyConstants.USER_LOGIN_NAME, ""))
        binding.etUser.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Keeps the clear icon in step with the phone field: invisible while it is empty,
            // visible once it holds any text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (StringUtils.isEmpty(s)) {
                    binding.ivClear.visibility = View.INVISIBLE
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Needed because the prefill above ran before the watcher existed. Without it, the clear
        // icon would ignore a prefilled name.
        if (StringUtils.isEmpty(binding.etUser.text.toString())) {
            binding.ivClear.visibility = View.INVISIBLE
        } else {
            binding.ivClear.visibility = View.VISIBLE
        }
        binding.ivClear.setOnClickListener {
            binding.etUser.setText("")
            it.visibility = View.INVISIBLE
        }
        // The same label has two roles. While it shows the account-login text, a tap switches the
        // form to password mode: it clears and masks the field, hides the captcha button, changes
        // the hint and relabels itself to the forgot-password text. After that, taps open
        // ForgetPwdActivity. Nothing in this class sets pwdLoginType back to false, so the switch
        // is one way for the life of the screen.
        binding.tvNormalLogin.setOnClickListener {
            if (binding.tvNormalLogin.text == "账号登录") {
                binding.etPwd.setText("")
                binding.etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.tvCaptcha.visibility = View.GONE
                binding.etPwd.hint = "请输入密码"
                binding.tvNormalLogin.text = "忘记密码"
                pwdLoginType = true;
            } else {
                ForgetPwdActivity.start(this@LoginActivity)
            }
        }
        getCaptcha()
        signIn()
    }

    /**
     * Installs the login handler. It validates the phone, rejects an empty second field with a
     * toast worded for the current mode, then posts the form.
     */
    private fun signIn() {
        binding.tvLogin.setOnClickListener {
            if (!checkUserName()) {
                return@setOnClickListener
            }
            val account = binding.etUser.text.toString()
            val pwd = binding.etPwd.text.toString()
            if (StringUtils.isEmpty(pwd)) {
                ToastUtil.showToast(if (pwdLoginType) "请输入正确的密码" else "请输入正确的验证码")
                return@setOnClickListener
            }
            // The password key carries either the password or the SMS code. For example, captcha
            // mode with phone 13800000000 and code 1234 posts account=13800000000, password=1234
            // and captchaType=msg.
            val params = hashMapOf(
                    Pair("account", account),
                    Pair("password", pwd),
            )
            if (!pwdLoginType) {
                params["captchaType"] = "msg"
            }
            val callback = object : UserHttpCallback<String>() {
                override fun onStart() {
                    super.onStart()
                    showProgressDialog()
                }

                // A null token is ignored: nothing is stored, getUserInfo is not called and the
                // screen stays open.
                override fun onSuccess(result: String?) {
                    result?.let {
                        SPStaticUtils.put(KeyConstants.USER_TOKEN, result)
                        SPStaticUtils.put(KeyConstants.USER_LOGIN_NAME, account)
                        getUserInfo(result, account)
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtil.showErrorMsg(code, msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    hideProgressDialog()
                }
            }
            RxHttp.getInstance().postForm(this@LoginActivity)
                    .url("https://www.mall.example/api/user/login")
                    .params(params)
                    .tag(this@LoginActivity)
                    .enqueue(HttpApi.simpleHttpCallback(callback))
        }
    }

    /**
     * This is the second step of login, run after the token and account name are saved. On
     * success, each non-null detail field is written to SPStaticUtils, with the ids converted to
     * strings. The toast and finish then happen even when the result is null. On failure, the
     * error is shown and the screen stays open.
     */
    fun getUserInfo(token: String, loginName: String) {
        val callback = object : UserHttpCallback<AccountDetailModel?>() {
            override fun onStart() {
                super.onStart()
                showProgressDialog()
            }

            override fun onSuccess(result: AccountDetailModel?) {
                hideProgressDialog()
                result?.let {
                    SPStaticUtils.put(KeyConstants.MEMBER_ID, result.memberId.toString())
                    SPStaticUtils.put(KeyConstants.MEMBER_NAME, result.memberName)
                    SPStaticUtils.put(KeyConstants.USER_ID, result.id.toString())
                    SPStaticUtils.put(KeyConstants.USER_NAME, result.name)
                    SPStaticUtils.put(KeyConstants.USER_PHONE, result.phone)
                }
                ToastUtil.showToast("登录成功 ")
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
        RxHttp.getInstance().get(this)
                .url("https://www.mall.example/api/mall/account/detail")
                .params(null)
                .tag(this)
                .enqueue(HttpApi.simpleHttpCallback(callback))
    }

    /**
     * Configures the countdown button and its click handler. The countdown starts only after the
     * server accepts the SMS request and runs for KeyConstants.INTERVAL_TIME, so a failed request
     * leaves the button ready for another tap.
     */
    private fun getCaptcha() {
        binding.tvCaptcha.setNormalText("获取验证码")
                .setCountDownText("", "s")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setOnCountDownFinishListener(object : CountDownTextView.OnCountDownFinishListener {
                    override fun onFinish() {
                    }
                })
                .setOnClickListener {
                    if (!checkUserName()) {
                        return@setOnClickListener
                    }
                    // Only the phone number is sent. The code the user receives is later entered
                    // into etPwd and posted as the password by signIn.
                    val params = hashMapOf(Pair("account", binding.etUser.text.toString()))
                    val callback = object : UserHttpCallback<String>() {
                        override fun onStart() {
                            super.onStart()
                            showProgressDialog()
                        }

                        override fun onSuccess(result: String?) {
                            ToastUtil.showToast("短信已发送，请注意查收")
                            binding.tvCaptcha.startCountDown(KeyConstants.INTERVAL_TIME);
                        }

                        override fun onFailure(code: Int, msg: String?) {
                            ToastUtil.showErrorMsg(code, msg)
                        }

                        override fun onComplete() {
                            super.onComplete()
                            hideProgressDialog()
                        }

                    }
                    RxHttp.getInstance().postForm(this@LoginActivity)
                            .url("https://www.mall.example/api/user/genCaptcha")
                            .params(params)
                            .tag(this@LoginActivity)
                            .enqueue(HttpApi.simpleHttpCallback(callback))
                }
    }

    /**
     * Checks the phone field with RegexUtils.isMobileExact and shows a toast, returning false,
     * when it is empty or does not match. Both signIn and the captcha handler call it first, so
     * neither request goes out with an invalid number.
     */
    fun checkUserName(): Boolean {
        if (StringUtils.isEmpty(binding.etUser.text.toString()) || !RegexUtils.isMobileExact(binding.etUser.text.toString())) {
            ToastUtil.showToast("请输入正确的手机号码")
            return false
        }
        return true
    }

    override fun requestData() {

    }

    override fun loadData() {

    }

    /**
     * When ForgetPwdActivity returns RESULT_OK for REQUEST_CODE_LOGIN, the account name in the
     * result's extras is put into the phone field. This also updates the clear icon through the
     * watcher.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ForgetPwdActivity.REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            binding.etUser.setText(data?.extras?.getString(KeyConstants.USER_LOGIN_NAME, ""))
        }
    }

    companion object {
        /**
         * Launches the screen with no extras, so the phone field is prefilled only from the saved
         * login name.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
