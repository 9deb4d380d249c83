/*
 * Shows the mall home screen: a menu row, a banner, a countdown, a horizontal list of quick-buy
 * goods and a two-column goods grid grouped under category headers. initView builds the views and
 * their adapters first, and loadData later fills both lists from a single breedGoods request. The
 * same request also runs on each pull-to-refresh. The category data arrives nested and is
 * flattened into one list, so header rows and goods rows can share the grid adapter.
 */
package com.garmetro.mall.fragment

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.LargeImgActivity
import com.garmetro.mall.MainActivity
import com.garmetro.mall.R
import com.garmetro.mall.activity.ApplyActivity
import com.garmetro.mall.activity.RegisterActivity
import com.garmetro.mall.adapter.HomeFastBuyListAdapter
import com.garmetro.mall.adapter.HomeGoodsListAdapter
import com.garmetro.mall.base.BaseBindingFragment
import com.garmetro.mall.bean.Good
import com.garmetro.mall.bean.home.BreedGoodsModel
import com.garmetro.mall.bean.home.HomeModel
import com.garmetro.mall.databinding.FragmentHomeBinding
import com.garmetro.mall.net.ApiConstants
import com.garmetro.mall.net.DefaultHttpCallback
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.ui.ShopDetailDialog
import com.garmetro.mall.utils.ImageUtil
import com.garmetro.mall.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator

class HomeFragment(private val layoutId: Int = R.layout.fragment_home) :
    BaseBindingFragment<FragmentHomeBinding>() {

    /**
     * Both adapters are created in initView, so loadData, the click handlers and the span lookup
     * must not run before it.
     */
    lateinit var homeGoodsListAdapter: HomeGoodsListAdapter
    lateinit var homeFastBuyListAdapter: HomeFastBuyListAdapter


    companion object {
         /**
          * The argument bundle is empty, so the instance is the same as calling the constructor
          * directly.
          */
         fun newInstance(): HomeFragment {
            val args = Bundle().apply {
            }
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }
    override fun requestData() {

    }

    /**
     * This order sets up the adapters before any data can arrive for them.
     */
    override fun initView() {
        initMenu()
        initRcv()
        initRcvFast()
        loadBanner()
        loadCountDown()
    }

    private fun initRcvFast() {
        homeFastBuyListAdapter = HomeFastBuyListAdapter()
        binding.rcvFast.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rcvFast.adapter = homeFastBuyListAdapter
        // Each tapped item is cast to Good and shown in a detail dialog; nothing happens if the
        // fragment is detached from its context.
        homeFastBuyListAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data
            context?.let {
                ShopDetailDialog.show(it, data[position] as Good)
            }

        }
    }

    private fun initMenu() {
        binding.llAuth.setOnClickListener {
            // ApplyActivity opens only when islogin(true) returns true.
            if (islogin(true)) {
                context?.let { ApplyActivity.start(it) }

            }

        }
        binding.llRegister.setOnClickListener {
            context?.let { RegisterActivity.start(it) }

        }
        // Casts the host activity to MainActivity, so this fragment must be hosted there.
        binding.llGoods.setOnClickListener {
            (activity as MainActivity).goods2MenuClick()

        }
        binding.llOrder.setOnClickListener {
            // These five entries all open LargeImgActivity and differ only in the integer passed,
            // 1 through 5.
            context?.let { LargeImgActivity.start(it,1) }

        }
        binding.llGy.setOnClickListener {
            context?.let { LargeImgActivity.start(it,2) }

        }
        binding.llQg.setOnClickListener {
            context?.let { LargeImgActivity.start(it,3) }

        }
        binding.llLog.setOnClickListener {
            context?.let { LargeImgActivity.start(it,4) }

        }
        binding.llWarehouse.setOnClickListener {
            context?.let { LargeImgActivity.start(it,5) }

        }
    }

    private fun initRcv() {
        // Load-more is off, so each refresh reloads the full home data through loadData.
        binding.srl.setEnableLoadMore(false)
        binding.srl.setOnRefreshListener {
            loadData()
        }
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
               // Rows of view type 1 take both columns, and all other rows take one. For example,
               // a header followed by three goods fills one full row and then one and a half rows.
               return if (homeGoodsListAdapter.getItemViewType(position) == 1) 2 else 1
            }
        })
        binding.rcv.layoutManager = layoutManager
        homeGoodsListAdapter = HomeGoodsListAdapter()
        binding.rcv.adapter = homeGoodsListAdapter
        homeGoodsListAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data
            val item = data[position] as Good
            // Only rows with itemType 2 (goods) open the dialog; taps on category headers are
            // ignored.
            if (item.itemType == 2){
                context?.let { ShopDetailDialog.show(it, data[position] as Good) }

            }
        }

    }

    private fun loadCountDown() {
        binding.cdv.tag = "home_cd"
        // Picks a whole number of hours from 5 to 10 and converts it to milliseconds. For example,
        // 7 hours is 7 × 3,600,000 = 25,200,000 ms.
        binding.cdv.start(((5..10).random() * 60 * 60 *1000).toLong())
        binding.cdv.setOnCountdownEndListener {
            LogUtils.d( "倒计时结束：" + it.tag)

        }
    }

    private fun loadBanner() {
        // The banner holds a single local drawable resource ID, not remote URLs.
        val urls = listOf(
            R.drawable.banner_home1
        )
        val bannerAdapter: BannerImageAdapter<Int> = object : BannerImageAdapter<Int>(urls) {
            override fun onBindView(
                holder: BannerImageHolder?, data: Int, position: Int, size: Int
            ) {
                holder?.itemView?.let {
                    ImageUtil.loadImageToRoundCorner(
                        it.context,
                        data,
                        holder.imageView
                    )
                }
            }
        }
        // The lifecycle observer ties the banner's behaviour to this fragment's lifecycle.
        binding.homeBanner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this)
            .indicator = RectangleIndicator(context)

    }

    override fun loadData() {
        context?.let { context ->
            val callback = object : DefaultHttpCallback<HomeModel>() {
                override fun onSuccess(result: HomeModel?) {
                    // The refresh is marked successful even when the result is null, and in that
                    // case both lists keep their old contents.
                    super.onSuccess(result)
                    binding.srl.finishRefresh(true)
                    result?.let {
                        loadFastBuy(it.fastBuyAreaGoods.toMutableList())
                        parseData(it.breedGoods.toMutableList())
                    }
                }

                // On failure both lists keep their old contents, and the refresh indicator is
                // marked as failed.
                override fun onFailure(code: Int, msg: String?) {
                    ToastUtil.showErrorMsg(code,msg)
                    binding.srl.finishRefresh(false)
                }
            }
            RxHttp.getInstance().get(context).url(ApiConstants.breedGoods).params(null)
                .tag(null).enqueue(HttpApi.simpleHttpCallback(callback))
        }

    }

    //二维数组转换为单数组
    private fun parseData(result: MutableList<BreedGoodsModel>) {
        // Flattens the nested categories. For example, two categories with 3 and 2 goods become 7
        // rows: a header, 3 goods, a header, 2 goods.
        val flatList = mutableListOf<Good>()
        result.forEach {
            // A synthetic Good carries only the category name, with type 1 so it spans the full
            // width.
            val good = Good(breedName = it.name, itemType = 1)
            flatList.add(good)
            it.goods?.forEach {
                // Sets each good's itemType in place on the received object.
                it.itemType =2
                flatList.add(it)

            }
        }
        homeGoodsListAdapter.setList(flatList)

    }

    private fun loadFastBuy(fastBuyAreaGoods: MutableList<Good>?) {
        // A null list leaves the quick-buy row unchanged.
        fastBuyAreaGoods?.let {
            homeFastBuyListAdapter.setList(it)
        }

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        //状态栏和导航栏
        ImmersionBar.with(this).apply {
            // The status bar is made transparent with light text, and the navigation bar is white
            // with dark icons.
            transparentStatusBar()
            statusBarDarkFont(false)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            init()
        }

    }
}
