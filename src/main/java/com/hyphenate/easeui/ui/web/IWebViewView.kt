/*
 * Empty view contract for the web page screen, implemented by WebViewActivity.
 */
package com.hyphenate.easeui.ui.web

interface IWebViewView {
    
}
