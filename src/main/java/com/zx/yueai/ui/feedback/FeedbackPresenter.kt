/*
 * Sends one feedback entry through yueAiApiStores.feedbackAdd. Success calls feedbackSucess on the
 * view, and failure shows the server message as a toast.
 */
package com.zx.yueai.ui.feedback

import com.zx.yueai.base.BasePresenter
import com.zx.yueai.bean.Yue
import com.zx.yueai.http.base.ApiCallback
import com.zx.yueai.http.base.Result

/***
 * 反馈意见Presenter
 */

class FeedbackPresenter(view: IFeedbackView) : BasePresenter<IFeedbackView>(view){

     /**
      * The response body is ignored, so any success callback counts as accepted.
      */
     fun  feedbackAdd(content:  String , userName: String , phone:  String ) {
        addSubscribe(yueAiApiStores.feedbackAdd(content,userName,phone), object : ApiCallback<Yue>() {
            override fun onSuccess(t: Yue?, objResult: Result<Yue>?) {
                mvpView.feedbackSucess()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView.showToast(msg)
            }
        })
    }


}
