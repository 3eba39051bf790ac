/*
 * Displays one fixed agreement page in a WebView below a toolbar with a back button, and is wired
 * to a presenter that does nothing.
 */
package com.hyphenate.easeui.ui.web

import android.webkit.WebView

import com.zx.yueai.R
import com.zx.yueai.base.BaseActivity

/**
 * 用户使用协议
 */
class WebViewActivity : BaseActivity<WebViewPresenter>(),IWebViewView {
    var webview: WebView? = null
    override fun getLayoutID(): Int = R.layout.web_layout

    override fun initEvents() {
        // The null-checked call skips loading if initViews has not yet bound the WebView.
        webview?.loadUrl("http://host.example/wap/xieyi.html")
    }

    override fun initViews() {
        webview = getViewByID(R.id.web) as WebView
        setToolBarHasBack("用户使用协议")
    }

    override fun createPresenter(): WebViewPresenter = WebViewPresenter(this)
    
}
