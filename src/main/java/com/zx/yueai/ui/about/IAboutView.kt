/*
 * View contract that receives the contact switch value from AboutPresenter.
 */
package com.zx.yueai.ui.about

import com.zx.yueai.base.BaseView

interface IAboutView : BaseView {
    fun show(results: Int)
}
