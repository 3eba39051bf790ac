/*
 * The phone registration screen's view contract, adding nothing to BaseView.
 */
package com.zx.yueai.ui.register

import com.zx.yueai.base.BaseView

interface RegisterPhoneView : BaseView
