/*
 * Runs the phone-login network calls and the IM login for LoginPhoneView. Each request is
 * subscribed through addSubscribe, and its callback maps to a view method or a toast. login and
 * loginIm form a chain: the view's loginSucess calls loginIm with the same user and json.
 */
package com.zx.yueai.ui.login

import com.zx.yueai.base.BasePresenter
import com.zx.yueai.bean.User
import com.zx.yueai.http.base.ApiCallback
import com.zx.yueai.http.base.Result
import com.zx.yueai.im.IMManager
import com.zx.yueai.im.ImLoginCallBack

class LoginPhonePresenter(mvpView: LoginPhoneView) : BasePresenter<LoginPhoneView>(mvpView) {

    fun login(phoneNumber: String, verificationCode: String) {
        addSubscribe(yueAiApiStores.login(phoneNumber, verificationCode), object : ApiCallback<User>() {
            override fun onSuccess(user: User, result: Result<User>) {
                // result.json is forwarded with the parsed user so that it can be saved after the
                // IM login.
                mvpView.loginSucess(user,result.json)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.showToast(msg)
            }

        })
    }

    fun sendLoginVerificationCode(phoneNumber: String, type: Int) {
        addSubscribe(yueAiApiStores.sendNote(phoneNumber, type), object : ApiCallback<String>() {
            override fun onSuccess(results: String, stringResult: Result<String>) {
                // The success payload string is shown as a toast before the countdown callback.
                mvpView.showToast(results)
                mvpView.sendLoginVerificationCodeSuccess()
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.showToast(msg)
            }

        })

    }

    fun loginIm(user: User,json:String) {
        IMManager.loginIm(user, object : ImLoginCallBack {
            override fun onError(code: Int, desc: String) {
                mvpView.showToast(desc)
            }

            override fun onSuccess() {
                mvpView.loginImSecess(user,json)
            }

        })

    }

}
