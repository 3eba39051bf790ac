/*
 * Callback FeedbackPresenter invokes once feedback is accepted.
 */
package com.zx.yueai.ui.feedback

import com.zx.yueai.base.BaseView

/***
 * 反馈意见 抽象
 */

interface IFeedbackView : BaseView{
     fun feedbackSucess()
}
