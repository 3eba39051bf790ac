/*
 * Builds the album list on a new background thread from LocalImageHelper's folder map. The "所有图片"
 * entry becomes the first folder, and every other key then becomes a folder in the map's key
 * order. Each LocalFile is copied into a new unselected AlbumFile with its URIs and orientation.
 * Callers receive the result later through AlbumView.setLocalPhotos, not as a return value.
 */
package com.zx.yueai.ui.album

import com.zx.yueai.base.BasePresenter
import com.zx.yueai.bean.album.AlbumFile
import com.zx.yueai.bean.album.AlbumFolder
import com.zx.yueai.bean.album.LocalFile
import com.zx.yueai.util.LocalImageHelper

class AlbumPresenter(mvpView: AlbumView) : BasePresenter<AlbumView>(mvpView) {


    fun getLocalPhotos() {
        Thread {
            val localImageHelper: LocalImageHelper = LocalImageHelper.getInstance()

            val map = localImageHelper.getFolderMap()

            val albums: ArrayList<AlbumFolder> = ArrayList()

            // The all-images folder is added first so it sits at position 0, which the adapter
            // marks as selected by default.
            val albumWithAll = AlbumFolder()
            albumWithAll.title = "所有图片"
            val filesWithAll = ArrayList<AlbumFile>()
            // If the "所有图片" key is missing, the size is 0 and this folder is still added, but
            // empty.
            for (i in 0 until (map.get("所有图片")?.size ?: 0)) {
                val localFile: LocalFile? = map.get("所有图片")?.get(i)
                val albumFile = AlbumFile()
                albumFile.originalUri = localFile?.originalUri
                albumFile.thumbnailUri = localFile?.thumbnailUri
                albumFile.orientation = localFile?.getOrientation()!!
                albumFile.select = false
                filesWithAll.add(albumFile)
            }
            albumWithAll.files = filesWithAll
            albums.add(albumWithAll)

            //其余各个文件夹
            for (name in map.keys) {
                // Skipping this key stops the all-images folder from appearing twice.
                if (name != "所有图片") {
                    val album = AlbumFolder()
                    album.title = name
                    val files = ArrayList<AlbumFile>()
                    for (i in 0 until (map.get(name)?.size ?: 0)) {
                        val localFile: LocalFile? = map.get(name)?.get(i)
                        val albumFile = AlbumFile()
                        albumFile.originalUri = localFile?.originalUri
                        albumFile.thumbnailUri = localFile?.thumbnailUri
                        albumFile.orientation = localFile?.getOrientation()!!
                        albumFile.select = false
                        files.add(albumFile)
                    }
                    album.files = files
                    albums.add(album)
                }
            }

            if (albums.size > 0) {
                mvpView.setLocalPhotos(albums)
            }


        }.start()
    }


}
