/*
 * Presenter for the identity-card verification screen. Each method starts one request through
 * yueAiApiStores, registers it with addSubscribe, and reports the result to the IAuthView given to
 * the constructor. Two methods upload, one as a multipart file and one as a path string, and
 * getMystatus reads the current card record. Both getMystatus and upLoadCard deliver their result
 * through setMyCard.
 */
package com.zx.yueai.ui.auth

import com.zx.yueai.base.BasePresenter
import com.zx.yueai.bean.UploadFileBean
import com.zx.yueai.bean.UserCardID
import com.zx.yueai.http.base.ApiCallback
import com.zx.yueai.http.base.Result

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AuthPresenter(mvpView: IAuthView) : BasePresenter<IAuthView>(mvpView) {

    /**
     * The file goes up as one multipart part named "file" under its own file name. After a
     * successful upload the local file is deleted, so the caller must not need it afterwards. On
     * failure the file is kept.
     */
    fun upLoadFile(file: File) {
        addSubscribe(yueAiApiStores.uploadUserHead(arrayOf(MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("multipart/form-data"), file)))), object : ApiCallback<UploadFileBean>() {
            override fun onSuccess(results: UploadFileBean, uploadFileBeanResult: Result<UploadFileBean>) {
                mvpView.uploadUserCardSuceess(results)
                if (file.exists()) {
                    file.delete()
                }
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.showToast(msg)
            }
        })
    }

    fun getMystatus() {

        addSubscribe(yueAiApiStores.getMyCard(), object : ApiCallback<UserCardID>() {
            override fun onSuccess(userCardID: UserCardID, objResult: Result<UserCardID>) {
                mvpView.setMyCard(userCardID)
            }

            override fun onFailure(code: Int, msg: String) {
                // Failure code 44 gives the view a new UserCardID with status 0 instead of null.
                // Every other failure code passes null, so the view can tell the two cases apart.
                if (code == 44) {
                    val userCardID = UserCardID()
                    userCardID.setCardIDStatus(0)
                    mvpView.setMyCard(userCardID)
                } else {
                    mvpView.setMyCard(null)
                }
            }
        })

    }

    /**
     * Only the path string is sent, not any file contents. A success reaches the view through
     * setMyCard, the same way a getMystatus result does.
     */
    fun upLoadCard(filePath: String) {

        addSubscribe(yueAiApiStores.uploadUserCard(filePath), object : ApiCallback<UserCardID>() {
            override fun onSuccess(userCardID: UserCardID, objResult: Result<UserCardID>) {
                mvpView.setMyCard(userCardID)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.showToast(msg)
            }
        })
    }
}
