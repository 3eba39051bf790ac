/*
 * Fetches the contactStatus config switch and passes its value to the view's show.
 */
package com.zx.yueai.ui.about

import com.zx.yueai.base.BasePresenter
import com.zx.yueai.bean.SysConfig
import com.zx.yueai.http.base.ApiCallback
import com.zx.yueai.http.base.Result

class AboutPresenter(iView: IAboutView) :
        BasePresenter<IAboutView>(iView) {
    fun getSwitch() {
            addSubscribe(yueAiApiStores.getSwitch("contactStatus"), object : ApiCallback<SysConfig>() {
                override fun onSuccess(t: SysConfig, objResult: Result<SysConfig>?) {
                    mvpView.show(t.value)
                }

                // Failures are ignored, so show is not called and the contact row keeps its layout
                // visibility.
                override fun onFailure(code: Int, msg: String?) {}
            })
        }
}
