/*
 * Success callbacks for the code request, the server login and the IM login.
 */
package com.zx.yueai.ui.login

import com.zx.yueai.base.BaseView
import com.zx.yueai.bean.User

interface LoginPhoneView : BaseView{
    fun sendLoginVerificationCodeSuccess()
    fun loginSucess(user: User,json:String)
    fun loginImSecess(user: User,json:String )

}
