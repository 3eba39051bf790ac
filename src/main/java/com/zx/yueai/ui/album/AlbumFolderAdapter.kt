/*
 * Binds album folders to list rows, showing the first file's thumbnail, the folder title and its
 * file count, with a check mark only on the row at selectPosition. Clicking a row reports its
 * position, moves the selection and redraws all rows.
 */
package com.zx.yueai.ui.album

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.zx.yueai.R
import com.zx.yueai.bean.album.AlbumFolder
import com.zx.yueai.util.ImageLoadUtils
import com.zx.yueai.weight.srecyclerview.BaseSRVAdapter
import com.zx.yueai.weight.srecyclerview.SRVHolder

class AlbumFolderAdapter(private val context: Context, list: ArrayList<AlbumFolder>):

    BaseSRVAdapter<AlbumFolder>(list, R.layout.item_album_folder) {

    /**
     * When this is null, clicks still move the selection, but no one is told.
     */
    var itemSelectInterface: ItemSelectInterface? = null

    /**
     * 记录已经选中的文件夹的位置
     */
    var selectPosition = 0

    override fun onBindView(holder: SRVHolder, data: AlbumFolder?, i: Int) {
        if (data != null) {
            // A folder whose files are null or empty skips the thumbnail load.
            if ((data.files?.size ?: 0) > 0) {
                val file = data.files[0]
                val uri = Uri.parse(file.thumbnailUri)
                ImageLoadUtils.init(context)
                    .setUri(uri)
                    .setImageView(holder.getView<ImageView>(R.id.img_album_thumb))
                    .loadUri()
            }
            holder.setTextView(R.id.tv_album_folder_name, data.title)
            holder.setTextView(R.id.tv_album_folder_file_amount, data.files?.size.toString() ?: "0")
            holder.itemView.setOnClickListener {
                itemSelectInterface?.onItemSelect(i)
                selectPosition = i
                // A full refresh is needed because the previously selected row must also rebind to
                // hide its mark.
                notifyDataSetChanged()
            }
            // selectPosition starts at 0, so the first folder is marked until a row is clicked.
            if (i == selectPosition) {
                holder.setVisible(R.id.img_select_album_folder, View.VISIBLE)
            } else {
                holder.setVisible(R.id.img_select_album_folder, View.GONE)
            }
        }
    }


    interface ItemSelectInterface {
        fun onItemSelect(position: Int)
    }
}
