/*
 * Shows an article feed with three tabs. Tapping a tab turns its label red and the others grey,
 * stores the tab's type code, and reloads page 1. Pull-to-refresh also reloads page 1, while
 * pull-up requests the page after the last one the server reported. Each reply first passes
 * through parsaData, which gives every article a layout code based on the current type and its
 * image count. A reply for page 1 then replaces the list, and any other page is appended.
 */
package com.garmetro.mall.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.activity.ArticleDetailActivity
import com.garmetro.mall.adapter.ArticleListAdapter
import com.garmetro.mall.base.BaseBindingFragment
import com.garmetro.mall.bean.find.ArticleList
import com.garmetro.mall.bean.find.ArticleModel
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.FragmentFindBinding
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar

/**
 * 发现
 */
class FindFragment(private val layoutId: Int = R.layout.fragment_find) : BaseBindingFragment<FragmentFindBinding>() {
    override fun getLayoutId(): Int = layoutId

    companion object {
        /**
         * Builds the fragment with the default layout and an empty arguments Bundle.
         */
        fun newInstance(): FindFragment {
            val args = Bundle()
            val fragment = FindFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Tab labels, used only for recoloring.
     */
    private val tvList = arrayListOf<TextView>()

    lateinit var articleListAdapter: ArticleListAdapter
    /**
     * Last page number the server reported. It starts at 1, and load-more asks for this value plus
     * one.
     */
    private var pageNum = 1
    /**
     * Type code sent with each request: 2 for tvKnow (the default), 1 for tvInfo, 3 for tvActive.
     * A value of 3 also forces the image-text layout in parsaData.
     */
    private var type = 2

    override fun loadData() {

    }

    override fun initView() {
        // Cleared first so repeated initView calls do not put duplicate labels in the list.
        tvList.clear()
        tvList.add(binding.tvKnow)
        tvList.add(binding.tvInfo)
        tvList.add(binding.tvActive)

        binding.tvKnow.setOnClickListener {
            // Recoloring needs a context; without one, requestArticle also sends nothing.
            context?.run {
                for (v in tvList) {
                    if (v == binding.tvKnow) {
                        v.setTextColor(ContextCompat.getColor(this, R.color.red))
                    } else {
                        v.setTextColor(ContextCompat.getColor(this, R.color.color_999))
                    }
                }
            }
            // Type is set before the request so both the request parameter and the stale-reply
            // check in onSuccess use the new tab.
            type = 2
            requestData()
        }
        binding.tvInfo.setOnClickListener {
            context?.run {
                for (v in tvList) {
                    if (v == binding.tvInfo) {
                        v.setTextColor(ContextCompat.getColor(this, R.color.red))
                    } else {
                        v.setTextColor(ContextCompat.getColor(this, R.color.color_999))
                    }
                }
            }
            type = 1
            requestData()
        }
        binding.tvActive.setOnClickListener {
            context?.run {
                for (v in tvList) {
                    if (v == binding.tvActive) {
                        v.setTextColor(ContextCompat.getColor(this, R.color.red))
                    } else {
                        v.setTextColor(ContextCompat.getColor(this, R.color.color_999))
                    }
                }
            }
            type = 3
            requestData()
        }

        initRcv()

        // 下拉刷新
        binding.srl.setOnRefreshListener {
            requestData()
        }
        // 上拉加载更多
        binding.srl.setOnLoadMoreListener {
            // For example, after page 3 arrives, pageNum is 3 and load-more requests page 4.
            // pageNum changes only when a reply arrives.
            requestArticle(pageNum + 1)
        }
    }

    /**
     * 初始化rcv
     */
    private fun initRcv() {
        // A new adapter is created on each call; it must exist before any reply is handled, since
        // onSuccess uses it.
        articleListAdapter = ArticleListAdapter()
        binding.rcv.layoutManager = LinearLayoutManager(context)
        binding.rcv.adapter = articleListAdapter
        articleListAdapter.setEmptyView(R.layout.layout_list_empty)
        // The cast expects every adapter item to be an ArticleList, as set by the reply handling.
        articleListAdapter.setOnItemClickListener { adapter, view, position ->
            context?.run {
                ArticleDetailActivity.start(this, adapter.data[position] as ArticleList)
            }
        }
    }

    override fun requestData() {
        // Always restarts from page 1 with the current type.
        requestArticle(1)
    }

    /**
     *  文章列表
     */
    private fun requestArticle(page: Int) {
        context?.run {
            val map = HashMap<String, Any>().apply {
                put("pageNum", page) // 页码
                put("type", type)
            }
            // Captures the tab in use when the request is sent.
            val requestType = type
            val callback = object : UserHttpCallback<ArticleModel>() {
                override fun onSuccess(result: ArticleModel?) {
                    // Both loaders are stopped before the stale check, so the indicator stops even
                    // when the reply is dropped.
                    binding.srl.finishRefresh(true)
                    binding.srl.finishLoadMore(true)
                    // A reply for a tab that is no longer shown is dropped.
                    if (requestType != this@FindFragment.type) return
                    result?.run {
                        // pageNum is taken from the reply, not from the requested page. A reply
                        // reporting 1 replaces the list; a reply reporting 2 appends to it.
                        this@FindFragment.pageNum = this.pageNum.toInt()
                        if (this.pageNum.toInt() == 1) {
                            articleListAdapter.setList(parsaData(this.list))
                        } else {
                            articleListAdapter.addData(parsaData(this.list))
                        }
                    }
                }

                // Stops both loaders as unsuccessful and shows the error; pageNum and the list
                // stay unchanged.
                override fun onFailure(code: Int, msg: String?) {
                    binding.srl.finishRefresh(false)
                    binding.srl.finishLoadMore(false)
                    ToastUtil.showErrorMsg(code, msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    // Finishes both loaders again with default arguments whenever completion is
                    // reported.
                    binding.srl.finishRefresh()
                    binding.srl.finishLoadMore()
                }

            }
            // The context is used both to build the request and as its tag; the callback is
            // wrapped by HttpApi.simpleHttpCallback before it is enqueued.
            RxHttp.getInstance()
                .get(this)
                .url("https://shop.example/api/mall/app/cms/article/page")
                .params(map)
                .tag(this)
                .enqueue(HttpApi.simpleHttpCallback(callback))
        }
    }


    /**
     *  解析 type
     */
    private fun parsaData(list: List<ArticleList>) : List<ArticleList> {
        // Changes each article in place and returns the same list. Example for type 1: no images
        // gives TEXT (1), one image gives IMG (2), and three images give IMG_IMG (4).
        for (article in list) {
            // Reads the current type, which matches the request's type here because onSuccess has
            // already returned on a mismatch. With type 3, every article becomes IMG_TEXT whatever
            // its images.
            if (type == 3) {
                article.itemType = KeyConstants.MultiItemType.IMG_TEXT // 图文
            } else {
                if (article.images.isEmpty()) {
                    article.itemType = KeyConstants.MultiItemType.TEXT // 无图片
                } else if (article.images.size == 1) {
                    article.itemType = KeyConstants.MultiItemType.IMG // 1张图片
                } else if (article.images.size >= 2) {
                    article.itemType = KeyConstants.MultiItemType.IMG_IMG // 2张及以上图片
                }
            }
        }
        return  list
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // The status bar is set on binding.view with dark text, and the navigation bar is white
        // with dark icons.
        ImmersionBar.with(this)
            .statusBarView(binding.view)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

}
