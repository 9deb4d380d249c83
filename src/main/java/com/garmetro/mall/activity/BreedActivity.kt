/*
 * Lists goods for one breed under a fixed image banner, filtered by a horizontal row of brands
 * that has an extra "all" entry at the front. initView unpacks the breed and the chosen brand
 * index, builds brandList and the goods adapter, and then sets up the banner and the brand row.
 * requestData and loadBreedData post a paged query built from the selected brand. position and
 * pageNum are the shared state: a brand click changes position and reloads page 1, load-more asks
 * for pageNum + 1, and each response records the page it returned.
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.adapter.BreedBrandListAdapter
import com.garmetro.mall.adapter.BreedListAdapter
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.Good
import com.garmetro.mall.bean.industry.Brand
import com.garmetro.mall.bean.industry.BreedModel
import com.garmetro.mall.bean.industry.IndustryShopModel
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityBreedBinding
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.ui.ShopDetailDialog
import com.garmetro.mall.utils.ImageUtil
import com.garmetro.mall.utils.ToastUtil
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import androidx.recyclerview.widget.RecyclerView

class BreedActivity(private val layoutId: Int = R.layout.activity_breed) :
    BaseBindingActivity<ActivityBreedBinding>() {

    companion object {
        const val BREED_ITEM = "breedItem"
        const val POSITION = "position"

        /**
         * Packs the breed and the brand index under the keys that initView reads back from the
         * KeyConstants.BUNDLE extra.
         */
        fun start(context: Context, breedItem: BreedModel, position: Int) {
            val bundle = Bundle().apply {
                putSerializable(BREED_ITEM, breedItem)
                putInt(POSITION, position)
            }
            val intent = Intent(context, BreedActivity::class.java)
            intent.putExtra(KeyConstants.BUNDLE, bundle)
            context.startActivity(intent)
        }
    }

    lateinit var breedItem: BreedModel
    lateinit var brandList: List<Brand>
    /**
     * Index into brandList, not into breedItem.brandList; 0 selects the prepended entry.
     */
    var position: Int = 0

    lateinit var breedListAdapter: BreedListAdapter
    /**
     * Holds the page number of the last successful response rather than the last request, so a
     * failed load-more retries the same page.
     */
    var pageNum = 1

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun requestData() {
        loadBreedData(1)
    }

    override fun loadData() {
    }

    /**
     * Example: position 2 and pn 3 post the brandId and breedId of brandList[2] with pageNum 3.
     * brandList and breedListAdapter are lateinit, so this must run after initView.
     */
    fun loadBreedData(pn: Int) {
        val item = brandList[position]
        // The first entry is the "all" entry, which filters by breed only
        val map = if (position == 0) {
            hashMapOf("breedId" to item.breedId, "pageNum" to pn)
        } else {
            hashMapOf("brandId" to item.id, "breedId" to item.breedId, "pageNum" to pn)
        }
        val callback = object : UserHttpCallback<IndustryShopModel>() {
            override fun onStart() {
                super.onStart()
                showProgressDialog()
            }

            override fun onSuccess(result: IndustryShopModel?) {
                result?.let {
                    // Page 1 replaces the list, so a refresh or a brand change drops the older
                    // rows; later pages append to it.
                    if (it.pageNum == 1) {
                        breedListAdapter.setList(it.list)
                    } else {
                        breedListAdapter.addData(it.list)
                    }
                    binding.srl.finishRefresh(true)
                    // Re-enabling load-more and clearing the no-more flag undoes an earlier
                    // finishLoadMoreWithNoMoreData left over from a previously shown brand that
                    // ran out of pages.
                    if (it.hasNextPage) {
                        binding.srl.setEnableLoadMore(true).setNoMoreData(false)
                        binding.srl.finishLoadMore(true)
                    } else {
                        binding.srl.finishLoadMoreWithNoMoreData()
                    }
                    pageNum = it.pageNum
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                ToastUtil.showErrorMsg(code, msg)
                // Both indicators are closed because the failed request may have come from either
                // a refresh or a load-more.
                binding.srl.finishRefresh(false)
                binding.srl.finishLoadMore(false)
            }

            // This is the only place in this activity where the progress dialog is hidden.
            override fun onComplete() {
                super.onComplete()
                hideProgressDialog()
            }
        }
        RxHttp.getInstance().post(this)
            .url("https://shop.example/api/mall/app/mallGoods/page")
            .params(map)
            .tag(this)
            .enqueue(HttpApi.simpleHttpCallback(callback))
    }

    override fun initView() {
        val bundle = intent.getBundleExtra(KeyConstants.BUNDLE)
        breedItem = bundle?.get(BREED_ITEM) as BreedModel
        // toMutableList makes a new list, so the insert leaves breedItem.brandList itself
        // unchanged.
        brandList = breedItem.brandList.toMutableList().apply {
            add(0, Brand(breedItem.id, 0, 1, "全部", false))
        }
        // Shifted by one for the prepended "all" entry
        position = bundle.getInt(POSITION) + 1

        binding.let {
            it.titleBar.rlBack.setOnClickListener { finish() }
            it.titleBar.tvTitlebar.text = breedItem.name
            it.srl.setOnRefreshListener {
                requestData()
            }
            it.srl.setOnLoadMoreListener {
                loadBreedData(pageNum + 1)
            }
        }

        // initRcv must run before any request can finish, since loadBreedData's callback writes to
        // breedListAdapter.
        initRcv()

        loadBanner()

        loadBrandList()
    }

    private fun initRcv() {
        binding.let {
            breedListAdapter = BreedListAdapter()
            it.rcvShop.layoutManager = LinearLayoutManager(this)
            it.rcvShop.adapter = breedListAdapter
            breedListAdapter.setEmptyView(R.layout.layout_list_empty)
            breedListAdapter.setOnItemClickListener { adapter, view, position ->
                ShopDetailDialog.show(this, adapter.data[position] as Good)
            }
        }
    }

    private fun loadBrandList() {
        val adapter = BreedBrandListAdapter()
        binding.let {
            it.rcvBrand.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.rcvBrand.adapter = adapter
        }

        // Marks the entry at the starting position, so the row opens with that brand highlighted.
        for (index in 0 until brandList.size) {
            if (index == position) {
                brandList[index].isSelect = true
            }
        }

        adapter.setList(brandList)
        // The lambda's position parameter shadows the field, hence this.position. After updating
        // the selection, the click reloads from page 1 for the new brand.
        adapter.setOnItemClickListener { mAdapter, view, position ->
            this.position = position
            val data = mAdapter.data
            for (index in 0 until data.size) {
                (data[index] as Brand).isSelect = (index == position)
            }
            mAdapter.notifyDataSetChanged()
            requestData()
        }
        // Scrolls the starting brand into view when it sits beyond the visible width of the row.
        binding.rcvBrand.scrollToPosition(position)
    }

    private fun loadBanner() {
        // These are local drawable resource ids, so the banner adapter binds Int ids rather than
        // image URLs.
        val list = listOf(
            R.drawable.banner_breed1,
            R.drawable.banner_breed2,
            R.drawable.banner_breed3
        )
        // addBannerLifecycleObserver ties the banner to this activity's lifecycle, so the banner
        // follows the activity's start, stop and destroy events.
        val banner = binding.banner
            .setAdapter(object : BannerImageAdapter<Int>(list) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: Int,
                    position: Int,
                    size: Int
                ) {
                    holder?.itemView?.let {
                        ImageUtil.loadImageToRoundCorner(
                            it.context, data,
                            holder.imageView
                        )
                    }
                }
            })
            .addBannerLifecycleObserver(this)
        banner.setIndicator(RectangleIndicator(this))
    }
}
