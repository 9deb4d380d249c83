/*
 * Shows the industry category screen: a vertical list of breeds next to a three-column grid of the
 * selected breed's brands, both filled from ApiConstants.breedBrands through HttpApi.httpGet.
 * loadData marks the first breed selected and shows its brands. A breed tap moves the isSelect
 * flag and swaps the grid's data. A brand tap opens BreedActivity with the current breed and the
 * tapped index. currentBreedItem is the state these paths share, and it has to name the breed
 * whose brandList the grid is showing.
 */
package com.garmetro.mall.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.garmetro.mall.R
import com.garmetro.mall.activity.BreedActivity
import com.garmetro.mall.adapter.IndustryBrandListAdapter
import com.garmetro.mall.adapter.IndustryBreedListAdapter
import com.garmetro.mall.base.BaseBindingFragment
import com.garmetro.mall.bean.industry.BreedModel
import com.garmetro.mall.databinding.FragmentMallBinding
import com.garmetro.mall.net.ApiConstants
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * newInstance uses; getLayoutId returns layoutId.
 */
class MallFragment(private val layoutId: Int = R.layout.fragment_mall) :
    BaseBindingFragment<FragmentMallBinding>() {

    /**
     * Both adapters are created in initRcv, so a load result must not arrive before initView has
     * run, or touching them throws.
     */
    lateinit var breedListAdapter: IndustryBreedListAdapter
    lateinit var brandListAdapter: IndustryBrandListAdapter

    // 当前品类
    var currentBreedItem: BreedModel? = null


    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        // INVISIBLE rather than GONE keeps the back button's space in the title bar layout.
        binding.titleBar.rlBack.visibility = View.INVISIBLE
        binding.titleBar.tvTitlebar.text = "行业分类"
        initRcv()
    }

    private fun initRcv() {
        // The whole breed tree comes in one response, so only pull-to-refresh is enabled, and each
        // refresh calls loadData again.
        binding.srl.setEnableLoadMore(false)
        binding.srl.setOnRefreshListener { loadData() }
        breedListAdapter = IndustryBreedListAdapter()
        binding.rcvBreed.layoutManager = LinearLayoutManager(context)
        binding.rcvBreed.adapter = breedListAdapter
        // Sets isSelect on the tapped breed and clears it on every other breed, so exactly one row
        // is marked. For example, tapping position 2 of 4 leaves the flags false, false, true,
        // false. notifyDataSetChanged redraws every row because the previously selected row is not
        // tracked.
        breedListAdapter.setOnItemClickListener { adapter, _, position ->
            val list = adapter.data as List<BreedModel>
            for (i in list.indices) {
                list[i].isSelect = i == position
            }
            currentBreedItem = list[position]
            adapter.notifyDataSetChanged()
            brandListAdapter.setList(list[position].brandList)
        }
        brandListAdapter = IndustryBrandListAdapter()
        binding.rcvBrand.layoutManager = GridLayoutManager(context, 3)
        binding.rcvBrand.adapter = brandListAdapter
        // position indexes the brandList of currentBreedItem, which holds only because both the
        // breed tap and loadData update currentBreedItem whenever they swap the grid; nothing
        // opens if no breed is selected yet or the fragment has no context.
        brandListAdapter.setOnItemClickListener { adapter, view, position ->
            currentBreedItem?.let { item ->
                context?.let { context ->
                    BreedActivity.start(
                        context, item, position
                    )
                }
            }
        }
    }

    override fun requestData() {

    }

    override fun loadData() {
        // A detached fragment has no context, so no request is sent and the refresh indicator is
        // left as it is.
        context?.let { context ->
            HttpApi.httpGet(
                context = context,
                url = ApiConstants.breedBrands,
                params = null,
                tag = this,
                callback = object : UserHttpCallback<List<BreedModel>?>() {
                    // Selects the first breed and shows its brands, matching a tap on position 0.
                    // A null or empty result leaves both lists unchanged.
                    override fun onSuccess(result: List<BreedModel>?) {
                        result?.takeIf { it.isNotEmpty() }?.let {
                            it[0].isSelect = true
                            breedListAdapter.setList(it)
                            brandListAdapter.setList(it[0].brandList)
                            currentBreedItem = it[0]
                        }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.showErrorMsg(code, msg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Stops the pull-to-refresh indicator once the request finishes.
                        binding.srl.finishRefreshWithNoMoreData()
                    }
                })
        }
    }


    companion object {
        /**
         * The arguments Bundle stays empty; the layout comes from the constructor default, not
         * from arguments.
         */
        fun newInstance(): MallFragment {
            val args = Bundle()
            val fragment = MallFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // binding.view serves as the status bar placeholder, with dark status text and dark
        // navigation icons over a white navigation bar.
        ImmersionBar.with(this)
            .statusBarView(binding.view)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }


}
