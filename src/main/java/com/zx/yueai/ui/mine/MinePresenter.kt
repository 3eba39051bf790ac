/*
 * Loads and changes the current user's profile and album photos, passing each server response to
 * IMineView. Every method builds one request from yueAiApiStores and hands it, with an
 * ApiCallback, to addSubscribe. Each success goes to its own view callback. Failures go to
 * showToast, except in getMyUsrData, which reports them as setMyData(null). Adding or replacing an
 * album photo is split in two: uploadFile sends the raw file, while addNewPhoto and
 * updateAlbumPhoto take only a path string.
 */
package com.zx.yueai.ui.mine

import com.zx.yueai.base.BaseApp
import com.zx.yueai.base.BasePresenter
import com.zx.yueai.bean.UploadFileBean
import com.zx.yueai.bean.User
import com.zx.yueai.bean.user.UserPhotos
import com.zx.yueai.http.base.ApiCallback
import com.zx.yueai.http.base.Result

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MinePresenter(iView: IMineView) : BasePresenter<IMineView>(iView) {

    fun getMyUsrData() {
        addSubscribe(yueAiApiStores.myUserInfoDetail, object : ApiCallback<User>() {
            override fun onSuccess(t: User, objResult: Result<User>?) {
                mvpView.setMyData(t)
            }

            override fun onFailure(code: Int, msg: String?) {
                // A failure is passed on as null, so the view's setMyData must accept null as
                // meaning the profile could not be loaded.
                mvpView.setMyData(null)
            }
        })
    }

    /**
     * Fetches only the first page of 10 photos with status 1 for the current loginUser account.
     */
    fun getMyPhotos() {
        val params = HashMap<String, Any>()
        // The id comes from the logged-in user at call time, so this relies on loginUser already
        // being set.
        val user = BaseApp.getInstance().loginUser
        params["user_id"] = user.id
        params["page"] = 1
        params["size"] = 10
        params["status"] = 1
        addSubscribe(yueAiApiStores.getUserInfoPhotos(params), object : ApiCallback<List<UserPhotos>>() {
            override fun onSuccess(t: List<UserPhotos>?, objResult: Result<List<UserPhotos>>?) {
                // The list may be null and is handed to the view unchanged.
                mvpView.setUserPhotos(t)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView.showToast(msg)
            }
        })
    }

    fun uploadFile(file: File) {
        // uploadUserHead takes an array of parts; this one-element array carries only the file
        // part.
        val part : Array<MultipartBody.Part?> = arrayOfNulls(1)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // Sends the file under the form field "file", with the local file name as its filename.
        val headerPart = MultipartBody.Part.createFormData("file", file.name, requestFile)
        part[0] = headerPart
        addSubscribe(yueAiApiStores.uploadUserHead(part), object : ApiCallback<UploadFileBean>() {
            override fun onSuccess(results: UploadFileBean, uploadFileBeanResult: Result<UploadFileBean>) {
                // The local File is passed back with the server result, so the view knows which
                // file the result belongs to.
                mvpView.uploadAlbumPhotoSuceess(results, file)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.showToast(msg)
            }
        })
    }

    fun addNewPhoto(filePath: String) {
        addSubscribe(yueAiApiStores.addNewAlbumPhoto(filePath), object : ApiCallback<UserPhotos>() {
            override fun onSuccess(results: UserPhotos, userPhotosResult: Result<UserPhotos>) {
                mvpView.addNewAlbumPhotoSucess(results)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.showToast( msg)
            }
        })
    }

    fun updateAlbumPhoto(id : Int, filePath : String) {
        // The album photo id is sent as a string.
        addSubscribe(yueAiApiStores.updateAlbumPhoto(id.toString(), filePath), object : ApiCallback<UserPhotos>() {
            override fun onSuccess(results: UserPhotos, objResult: Result<UserPhotos>) {
                mvpView.updateAlbumPhotoSucess(results)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.showToast( msg)
            }
        })
    }
}
