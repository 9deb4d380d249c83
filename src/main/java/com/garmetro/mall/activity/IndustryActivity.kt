/*
 * Shows an industry picker with a one-column list of breeds beside a three-column grid of the
 * selected breed's brands. loadData fetches the breeds, marks the first one selected and fills
 * both lists. Tapping a breed moves the selection and swaps the brand grid. currentBreedItem holds
 * the selected breed for both click handlers, and tapping a brand opens BreedActivity with that
 * breed and the tapped position.
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.adapter.IndustryBrandListAdapter
import com.garmetro.mall.adapter.IndustryBreedListAdapter
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.industry.BreedModel
import com.garmetro.mall.databinding.ActivityIndustryBinding
import com.garmetro.mall.net.ApiConstants
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.utils.ToastUtil

class IndustryActivity(@LayoutRes private val layoutId: Int = R.layout.activity_industry) : BaseBindingActivity<ActivityIndustryBinding>() {

    override fun getLayoutId() = layoutId
    lateinit var breedListAdapter: IndustryBreedListAdapter
    lateinit var brandListAdapter: IndustryBrandListAdapter

    override fun initView() {
        binding.titleBar.rlBack.setOnClickListener {
            finish()
        }
        binding.titleBar.tvTitlebar.text = "行业分类"
        initRcv()
    }

    private fun initRcv() {
        breedListAdapter = IndustryBreedListAdapter()
        binding.rcvBreed.layoutManager = LinearLayoutManager(this)
        binding.rcvBreed.adapter = breedListAdapter
        breedListAdapter.setOnItemClickListener { adapter, _, position ->
            val breedList = adapter.data as List<BreedModel>
            // Leaves exactly one breed flagged. For example, tapping position 2 sets index 2 to
            // true and every other breed to false.
            breedList.forEachIndexed { index, breed ->
                breed.isSelect = (index == position)
            }
            currentBreedItem = breedList[position]
            // Refreshes the whole list because the previously selected row changes too, not only
            // the tapped one.
            adapter.notifyDataSetChanged()
            brandListAdapter.setList(breedList[position].brandList)
        }

        brandListAdapter = IndustryBrandListAdapter()
        binding.rcvBrand.layoutManager = GridLayoutManager(this, 3)
        binding.rcvBrand.adapter = brandListAdapter
        brandListAdapter.setOnItemClickListener { adapter, view, position ->
            currentBreedItem?.also {
                // The position indexes into the current breed's brandList, which is what the grid
                // shows.
                BreedActivity.start(this, it, position)
            }
        }
    }

    var currentBreedItem: BreedModel? = null

    override fun requestData() {

    }

    override fun loadData() {
        val callback = object : UserHttpCallback<List<BreedModel>?>() {
            override fun onSuccess(result: List<BreedModel>?) {
                // A null or empty result leaves both lists and currentBreedItem unchanged, and no
                // message is shown.
                if (!result.isNullOrEmpty()) {
                    result[0].isSelect = true
                    breedListAdapter.setList(result)
                    brandListAdapter.setList(result[0].brandList)
                    currentBreedItem = result[0]
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                ToastUtil.showErrorMsg(code, msg)
            }

        }
        RxHttp.getInstance().get(this)
            .url(ApiConstants.breedBrands)
            .params(null)
            .tag(this)
            .enqueue(HttpApi.simpleHttpCallback(callback))
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, IndustryActivity::class.java)
            context.startActivity(intent)
        }
    }
}
