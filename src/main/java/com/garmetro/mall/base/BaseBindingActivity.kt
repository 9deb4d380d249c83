/*
 * Base for view-binding activities. onCreate applies the theme, registers with ActivityManager,
 * inflates the generic binding and applies the keyboard resize workaround and status bar styling.
 * It then calls initView, requestData and loadData, in that order. The class also offers one
 * tagged loading dialog, hides the soft keyboard when a touch lands outside the focused EditText,
 * and answers login checks from the stored token. While started, it listens on EventBus for a
 * token-invalid event, which clears the token, shows a message and sends the user back to login.
 */
package com.garmetro.mall.base

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.dylanc.viewbinding.ViewBindingUtil
import com.garmetro.mall.LargeImgActivity
import com.garmetro.mall.MainActivity
import com.garmetro.mall.R
import com.garmetro.mall.activity.LoginActivity
import com.garmetro.mall.bean.bus.LogOut2Main
import com.garmetro.mall.bean.bus.TokenInvalid
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.fragment.dialog.LoadingDialogFragment
import com.garmetro.mall.utils.DialogManager
import com.garmetro.mall.utils.Util
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description Activity基类
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    private val mTag = javaClass.simpleName
    lateinit var binding: VB
    var loading: LoadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the window the superclass
        // sets up.
        setTheme(R.style.Theme_GarmetroAndroid)
        super.onCreate(savedInstanceState)
        ActivityManager.addActivity(this)
        // ViewBinding绑定
        binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(binding.root)
        KeyboardUtils.fixAndroidBug5497(this)
        initStatusBar()
        initView()
        // Here requestData runs before loadData, the reverse of the order BaseBindingFragment
        // uses.
        requestData()
        loadData()
    }

    /**
     * 初始化沉浸式
     */
    private fun initStatusBar() {
        // Main and large-image screens are matched by simple class name and get no ImmersionBar
        // setup here.
        if (this.javaClass.simpleName != MainActivity::class.java.simpleName && this.javaClass.simpleName != LargeImgActivity::class.java.simpleName) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).init()
        }
    }

    /**
     * 设置加载弹窗
     */
    fun showProgressDialog() {
        // The dialog is created once and then reused. Later calls show it again only if it is not
        // attached and no fragment already holds mTag, so the same DialogFragment is not added
        // twice.
        if (loading == null) {
            loading = DialogManager.initProgressDialog(this)
            if (loading != null) {
                loading?.show(supportFragmentManager, mTag)
            }
        } else {
            if (!loading!!.isAdded && supportFragmentManager.findFragmentByTag(mTag) == null) {
                loading?.show(supportFragmentManager, mTag)
            }
        }
    }

    fun hideProgressDialog() {
        loading?.dismiss()
    }

    /**
     * 点击其他地方时使input 失去焦点
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 这里实现了当手指触摸屏幕时隐藏输入法的功能
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked, so moves and lifts in the same gesture do not run the
            // test again.
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v!!.windowToken) // 调用隐藏输入法的方法
            }
        }
        return super.dispatchTouchEvent(ev) // 如果不是输入法可见或不满足条件则继续分发事件
    }

    /**
     * 判断输入法是否需要隐藏
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) { // 当View已获取焦点且是EditText类型时继续判断
            // Bounds are the EditText's window position plus its size. For a field at (40,200)
            // sized 300x80, a touch at (100,250) keeps the keyboard and a touch at (100,300) hides
            // it. Touches exactly on an edge count as outside.
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            // 获取输入框左、上、下、右边界位置
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width

            // 如果触摸点在输入框内则不隐藏键盘，否则隐藏键盘
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false // 当View未获取焦点或不是EditText类型时不隐藏软键盘
    }

    private fun hideSoftInput(token: IBinder?) {
        if (token != null) {
            val im =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager // 获取输入法管理器实例
            im.hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            ) // 使用InputMethodManager隐藏输入法
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only from onStart to onStop. A sticky TokenInvalid posted while the
        // activity is stopped is delivered when it next starts.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 创建页面时的调用的方法
     */
    abstract fun loadData()

    /**
     * 获取布局的ID
     * @return 布局文件ID
     */
    protected abstract fun getLayoutId(): Int


    /**
     * 初始化控件
     */
    abstract fun initView()

    /**
     * 请求服务器数据
     */
    abstract fun requestData()

    /**
     * Activity生命周期结束销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.removeActivity(this)
    }



    /**
     * 弹窗提示
     */
    fun showMsgDialog(msg: String) {
        DialogManager.showMsgDialog(this, msg, this)
    }

    fun getMemberId(): String {
        // Returns an empty string when no member ID has been stored.
        return SPStaticUtils.getString(KeyConstants.MEMBER_ID, "").toString()
    }

    /**
     * 是否登录
     */
    fun islogin(needLogin: Boolean = false): Boolean {
        // A null or empty token counts as logged out. needLogin only adds the jump to
        // LoginActivity; the return value is the same either way.
        val token = SPStaticUtils.getString(KeyConstants.USER_TOKEN, "")
        val mustLogin = token.isNullOrEmpty()
        if (mustLogin && needLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        return !mustLogin
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTokenInvalid(event: TokenInvalid) {
        // The token is cleared at once, before the user dismisses the message.
        Util.clearToken()
        // A null or empty event message falls back to the default re-login text.
        DialogManager.showMsgDialog(
            this,
            if (event.msg.isNullOrEmpty()) "账号长时间未使用，请重新登录" else event.msg + "",
            this
        ) {
            // On confirmation, posts a sticky LogOut2Main, finishes every activity except
            // MainActivity, then opens login.
            EventBus.getDefault().postSticky(LogOut2Main())
            ActivityManager.removeAllExceptMain()
            LoginActivity.start(this)
        }
        // The sticky event is removed so that the next activity to start does not handle it again.
        EventBus.getDefault().removeStickyEvent(event)
    }

}
