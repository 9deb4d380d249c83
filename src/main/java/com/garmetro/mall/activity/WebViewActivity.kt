/*
 * Shows a web page in the article layout's WebView. start() passes the address as an extra,
 * initView hides the article title lines and wires the clients, and requestData loads the address.
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garmetro.mall.R
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.databinding.ActivityArticleDetailBinding

/**
 * 网页（用户协议、隐私政策）。It uses the article detail layout: its title bar and WebView, with
 * the article title lines hidden.
 */
class WebViewActivity(private val layoutId: Int = R.layout.activity_article_detail) :
    BaseBindingActivity<ActivityArticleDetailBinding>() {

    companion object {
        /**
         * Intent extra key holding the page address that requestData loads.
         */
        const val URL = "url"

        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(URL, url)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        binding.titleBar.rlBack.setOnClickListener { finish() }
        binding.tvArticleTitle.visibility = View.GONE
        binding.tvArticleTitleSub.visibility = View.GONE
        // Links open inside the page, and the title bar shows the page's own title.
        binding.webview.webViewClient = WebViewClient()
        // Until the page reports a title, the title bar keeps whatever text the layout gives it,
        // since initView sets none.
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                binding.titleBar.tvTitlebar.text = title
            }
        }
    }

    override fun requestData() {
        // The extra is turned into text with toString(), and that text is loaded as given.
        binding.webview.loadUrl(intent.getStringExtra(URL).toString())
    }

    override fun loadData() {
    }
}
