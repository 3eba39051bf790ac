/*
 * Requests the SMS code for the phone registration screen: sendVerificationCode passes the number
 * and send type to sendNote through addSubscribe, and the view toasts either the server's success
 * string or the failure message.
 */
package com.zx.yueai.ui.register

import com.zx.yueai.base.BasePresenter
import com.zx.yueai.http.base.ApiCallback
import com.zx.yueai.http.base.Result

class RegisterPhonePresenter(mvpView: RegisterPhoneView) : BasePresenter<RegisterPhoneView>(mvpView) {

    fun sendVerificationCode(phoneNumber : String, send_type : Int) {
        addSubscribe(yueAiApiStores.sendNote(phoneNumber, send_type), object : ApiCallback<String>() {
            override fun onSuccess(s: String, objResult: Result<String>) {
                mvpView.showToast(s)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.showToast( msg)
            }
        })
    }
}
