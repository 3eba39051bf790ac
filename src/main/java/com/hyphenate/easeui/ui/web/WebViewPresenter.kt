/*
 * Presenter for the web page screen; it only passes its view to BasePresenter.
 */
package com.hyphenate.easeui.ui.web

import com.zx.yueai.base.BasePresenter

class WebViewPresenter (view:IWebViewView):BasePresenter<IWebViewView>(view){
    
}
