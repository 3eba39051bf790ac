/*
 * Callbacks by which the presenter delivers the profile, the album photo list, and the results of
 * uploading, adding and replacing an album photo.
 */
package com.zx.yueai.ui.mine

import com.zx.yueai.base.BaseView
import com.zx.yueai.bean.UploadFileBean
import com.zx.yueai.bean.User
import com.zx.yueai.bean.user.UserPhotos

import java.io.File

interface IMineView : BaseView {
    fun setMyData(user: User?)

    fun setUserPhotos(userPhotos: List<UserPhotos>?)
    fun uploadAlbumPhotoSuceess(results: UploadFileBean, file: File)
    fun addNewAlbumPhotoSucess(results: UserPhotos)
    fun updateAlbumPhotoSucess(results: UserPhotos)
}
