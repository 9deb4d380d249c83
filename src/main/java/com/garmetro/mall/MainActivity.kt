/*
 * Hosts the app's five bottom-navigation tabs and checks for a newer app version. initView
 * requests storage permission, adds one fragment per tab and wires the navigation bar, whose item
 * indices line up with the order of mFragments. requestData sends the current version code to the
 * server, and updateVersion either does nothing or shows an update dialog that starts an APK
 * download. A sticky LogOut2Main event clears the cart and profile fragments, and two back presses
 * within two seconds close every activity through ActivityManager.
 */
package com.garmetro.mall

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FragmentUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.base.ActivityManager
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.bus.LogOut2Main
import com.garmetro.mall.bean.version.VersionModel
import com.garmetro.mall.databinding.ActivityMainBinding
import com.garmetro.mall.fragment.CartFragment
import com.garmetro.mall.fragment.FindFragment
import com.garmetro.mall.fragment.HomeFragment
import com.garmetro.mall.fragment.MallFragment
import com.garmetro.mall.fragment.MineFragment
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.utils.DialogManager
import com.garmetro.mall.utils.ToastUtil
import com.permissionx.guolindev.PermissionX
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity(private val layoutId: Int = R.layout.activity_main) : BaseBindingActivity<ActivityMainBinding>() {

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 puts
     * the first press far outside the 2000 ms window, so it never exits at once.
     */
    private var firstTime: Long = 0
    /**
     * Index into mFragments of the visible tab; its starting value 0 makes HomeFragment the first
     * fragment shown by FragmentUtils.add.
     */
    private var curIndex = 0
    //Fragment集合
    private val mFragments: ArrayList<Fragment> = ArrayList()

    companion object{
        // Starts MainActivity with a plain explicit intent and no extras.
        fun start(context: Context){
            context.startActivity(Intent(context,MainActivity::class.java))
        }
    }

    //layoutId
    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Fills mFragments and sets up the navigation listener; the result of the permission request
     * is not used.
     */
    override fun initView() {
        /*
        权限申请
        --------------------------------------------------------------------------------------------
         */
        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { _, _, _ ->
            }

        /*
        初始化导航条的Fragment
        --------------------------------------------------------------------------------------------
         */
        mFragments.add(HomeFragment.newInstance())
        mFragments.add(MallFragment.newInstance())
        mFragments.add(FindFragment.newInstance())
        mFragments.add(CartFragment.newInstance())
        mFragments.add(MineFragment.newInstance())
        // Adds all five fragments to fragmentContainer in one call and shows the one at curIndex;
        // each tag sits at the same position as its fragment in mFragments.
        FragmentUtils.add(
            supportFragmentManager, mFragments, R.id.fragmentContainer,
            arrayOf("HomeFragment", "MallFragment", "FindFragment", "CarFragment", "MineFragment"),
            curIndex
        )
        // 导航条的点击事件
        binding.nav.itemIconTintList = null
        // Turns each menu id into a fixed index into mFragments, so adding or reordering tabs
        // means changing the menu ids, this mapping and the fragment list together.
        binding.nav.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home ->{
                    showCurrentFragment(0)
                }
                //商城
                R.id.navigation_mall ->{
                    showCurrentFragment(1)
                }
                R.id.navigation_find ->{
                    showCurrentFragment(2)
                }
                R.id.navigation_car ->{
                    showCurrentFragment(3)
                }
                //我的
                R.id.navigation_mine ->{
                    showCurrentFragment(4)
                }

            }
        // Returning true for every item, including unknown ids, lets the bar mark the tapped item
        // as selected.
        true
        }
    }

    //获取版本号,如果版本号最新就忽略，如果弹出弹框提示更新
    private fun updateVersion(result: VersionModel){
        // A newest flag of true ends the check silently; otherwise the server message, force flag
        // and download URL go to the version dialog.
        if(result.newest){
            //不需要更新
            return
        }
        //需要更新
        val content = result.message
        val isForce = result.isForce
        val download_url = result.url
        DialogManager.showVersionDialog(
            this,
            content,
            this,
            isForce
        ) {
            // This block is passed to the version dialog as its action; the configuration turns
            // off the library's own progress dialog and logging but keeps notification progress, a
            // background-download toast and a jump to the install page.
            val configuration = UpdateConfiguration()
                .setEnableLog(false)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置是否提示后台下载toast
                .setShowBgdToast(true)
                //设置是否使用默认的下载进度的对话框
                .setUsePlatform(false)
            // Downloads the APK from the server-supplied URL and saves it under the fixed name
            // glapp.apk.
            DownloadManager.getInstance(this)
                .setApkName("glapp.apk")
                .setApkUrl(download_url)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setApkDescription("有新版本啦")
                .setConfiguration(configuration)
                .download()
        }
    }

    /**
     * Records the new index and shows mFragments[index] while hiding the other fragments.
     */
    private fun showCurrentFragment(index: Int) {
        curIndex = index
        FragmentUtils.showHide(index, mFragments)
    }

    override fun loadData() {
    }

    override fun requestData() {
        // The version code is sent as a string; for example, version code 12 becomes the parameter
        // version=12.
        val map: Map<String, Any> = hashMapOf("version" to AppUtils.getAppVersionCode().toString())
        val callback = object :UserHttpCallback<VersionModel>(){
            // A null result is ignored, and so are failures, so a failed check never shows
            // anything.
            override fun onSuccess(result: VersionModel?) {
                result?.let {
                    updateVersion(it)
                }

            }

            override fun onFailure(code: Int, msg: String?) {
            }
        }
        // Sends a GET request with the version parameter, tagged with this activity, and passes
        // the result to the callback above through HttpApi.
        RxHttp.getInstance()
            .get(this)
            .url("https://www.mall.example/api/mall/version/check/1")
            .params(map)
            .tag(this)
            .enqueue(HttpApi.simpleHttpCallback(callback))
    }

    /**
     * Being sticky, a logout event posted earlier is still delivered to this subscriber; the
     * handler runs on the main thread because it changes fragment state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun logOutResetPage(e: LogOut2Main) {
        // Only CartFragment and MineFragment hold data that is cleared here; other fragments in
        // the manager are left as they are.
        supportFragmentManager.fragments.forEach {
            when(it){
                is CartFragment ->{
                    it.clearData()
                }
                is MineFragment ->{
                    it.clearData()
                }
            }
        }
        //这里处理完后要记得将事件remove掉
        EventBus.getDefault().removeStickyEvent(e)
    }

    /*
    *
    延迟切换到导航条的第二项（商城）
    --------------------------------------------------------------------------------------------
    * */
    fun goods2MenuClick(){
        // Waits 100 ms and then selects the second menu item; setting selectedItemId calls the
        // navigation listener, which shows mFragments[1].
        binding.nav.postDelayed({
            binding.nav.selectedItemId = binding.nav.menu.getItem(1).itemId
        },100)
    }

    /*
    应用退出
    --------------------------------------------------------------------------------------------
    * */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The current time is compared with firstTime only when the key is BACK; any other key
        // goes to the default handling.
        val secondTime = System.currentTimeMillis()
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Example: a press at 10000 ms sets firstTime, and a press at 11500 ms gives 1500
                // < 2000, so every activity is finished; a press at 12500 ms would show the toast
                // again.
                if (secondTime - firstTime < 2000) {
                    ActivityManager.finishAll()
                } else {
                    ToastUtil.showToast("再按一次返回键退出" + getString(R.string.app_name))
                    firstTime = System.currentTimeMillis()
                }
                return true
            }
        }
        // Returning true above consumes every back press, so only keys other than BACK reach the
        // superclass.
        return super.onKeyUp(keyCode, event)
    }
}
