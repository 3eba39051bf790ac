/*
 * Adds nothing to BaseView; marks the view type that LoginPresenter expects.
 */
package com.zx.yueai.ui.login

import com.zx.yueai.base.BaseView

interface LoginView : BaseView
