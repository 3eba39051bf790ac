/*
 * Presenter with no members beyond BasePresenter, bound to a LoginView.
 */
package com.zx.yueai.ui.login

import com.zx.yueai.base.BasePresenter

class LoginPresenter(view: LoginView) : BasePresenter<LoginView>(view)
