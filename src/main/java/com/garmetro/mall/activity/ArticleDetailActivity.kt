/*
 * Shows one article. The caller passes a serialized ArticleList in a bundle, and initView reads it
 * to fill the title bar, headline and author/time line. requestData then fetches the full article
 * by its id and renders its HTML content in a WebView. articleDetailData is shared state: initView
 * must set it before requestData reads its id, and a successful fetch replaces it with the
 * server's copy before showContent reads it.
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.TimeUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.find.ArticleList
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityArticleDetailBinding
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.utils.ToastUtil

class ArticleDetailActivity(private val layoutId: Int = R.layout.activity_article_detail) : BaseBindingActivity<ActivityArticleDetailBinding>() {

    companion object {
        const val ARTICLE_DETAIL = "article_detail"
        /**
         * Wraps the article in a Bundle under ARTICLE_DETAIL and stores that bundle under
         * KeyConstants.BUNDLE, the same two keys initView reads back.
         */
        fun start(context: Context, data: ArticleList) {
            val bundle = Bundle().apply {
                putSerializable(ARTICLE_DETAIL, data)
            }
            val intent = Intent(context, ArticleDetailActivity::class.java)
            intent.putExtra(KeyConstants.BUNDLE, bundle)
            context.startActivity(intent)
        }
    }

    lateinit var articleDetailData: ArticleList

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun requestData() {
        val callback = object: UserHttpCallback<ArticleList>() {
                override fun onStart() {
                    super.onStart()
                    showProgressDialog()
                }
                override fun onSuccess(result: ArticleList?) {
                    hideProgressDialog()
                    // A null result still hides the dialog, but it leaves the WebView empty and
                    // keeps the data passed in by the caller.
                    result?.let {
                        articleDetailData = it
                        showContent()
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(code, msg)
                }
            }
        RxHttp.getInstance().get(this)
            .url("https://shop.example/api/mall/app/cms/article/${articleDetailData.id}")
            .params(null)
            .tag(this)
            .enqueue(HttpApi.simpleHttpCallback(callback))
    }

    override fun loadData() {
    }

    private fun showContent() {
        // The base and history URLs are null and the content is loaded as UTF-8 HTML text, so it
        // is rendered from the string rather than fetched from a page address.
        binding.webview.loadDataWithBaseURL(
            null, articleDetailData.content, "text/html", "utf-8", null
        )
    }

    override fun initView() {
        val bundle = intent.getBundleExtra(KeyConstants.BUNDLE)
        articleDetailData = bundle?.get(ARTICLE_DETAIL) as ArticleList
        binding.let {
            it.titleBar.rlBack.setOnClickListener { finish() }
            it.titleBar.tvTitlebar.text = "文章详情"
            it.tvArticleTitle.text = articleDetailData.title
            // showTime is treated as epoch milliseconds and formatted by TimeUtils, so the line
            // reads as the author name, a bar, then a yyyy-MM-dd HH:mm:ss timestamp.
            it.tvArticleTitleSub.text = "作者：" + articleDetailData.author + "  |  " +
                    TimeUtils.millis2String(
                        articleDetailData.showTime.toLong(), "yyyy-MM-dd HH:mm:ss"
                    )

        }
    }
}
