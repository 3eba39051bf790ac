/*
 * Receives the folder list that AlbumPresenter builds.
 */
package com.zx.yueai.ui.album

import com.zx.yueai.base.BaseView
import com.zx.yueai.bean.album.AlbumFolder

interface AlbumView: BaseView {

    fun setLocalPhotos(localAlbumGroups: ArrayList<AlbumFolder>)
}
