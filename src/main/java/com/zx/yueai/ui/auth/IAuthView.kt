/*
 * Callbacks that AuthPresenter calls: one after a file upload, and one with card data that may be
 * null.
 */
package com.zx.yueai.ui.auth

import com.zx.yueai.base.BaseView
import com.zx.yueai.bean.UploadFileBean
import com.zx.yueai.bean.UserCardID

/***
 * 认证视图抽象
 */

interface IAuthView :BaseView{

    fun uploadUserCardSuceess(uploadFileBean: UploadFileBean)
    fun setMyCard(userCardID: UserCardID?)
}
