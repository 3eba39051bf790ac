/*
 * Binds a list of AlbumFile items to grid cells, each showing a thumbnail and a selected or
 * unselected icon. lastPosition remembers which index the adapter last selected. A tap clears that
 * item, toggles the tapped item, redraws both rows, then calls the registered listener so the host
 * can update its controls. refeshData swaps in a new list and forgets lastPosition.
 */
package com.zx.yueai.ui.album

import android.content.Context
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.zx.yueai.R
import com.zx.yueai.bean.album.AlbumFile
import com.zx.yueai.util.ImageLoadUtils

class AlbumAdapter(private val context: Context, localAlbumGroups: List<AlbumFile>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means nothing is tracked; any other value is an index into data.
     */
    private var lastPosition = -1
    private var data: List<AlbumFile>? = null
    private var selectAlbumPhotoInterface: SelectAlbumPhotoInterface? = null

    init {
        this.data = localAlbumGroups
    }

    fun getData(): List<AlbumFile>? {
        return data
    }

    private fun setData(data: List<AlbumFile>?) {
        this.data = data
    }

    fun refeshData(albumFiles: List<AlbumFile>) {
        data = albumFiles
        // Reset because the old index belongs to the previous list; keeping it would make the next
        // tap clear the flag of an unrelated item in the new list.
        lastPosition = -1
        notifyDataSetChanged()
    }

    fun setSelectAlbumPhotoInterface(selectAlbumPhotoInterface: SelectAlbumPhotoInterface) {
        this.selectAlbumPhotoInterface = selectAlbumPhotoInterface
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_album_photo, parent, false)
        return ItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // The grid loads thumbnailUri, while the host returns originalUri.
            val uri = Uri.parse(data!![position].thumbnailUri)
            ImageLoadUtils.init(context).setUri(uri).setImageView(holder.imageAlbumLocalPhoto).loadUri()
            if (data!![position].isSelect) {
                holder.imgPhotoSelectState!!.setImageResource(R.mipmap.img_photo_select)
            } else {
                holder.imgPhotoSelectState!!.setImageResource(R.mipmap.img_photo_unselect)
            }
            holder.imageAlbumLocalPhoto!!.setOnClickListener {
                // Example: with lastPosition 2, tapping item 5 clears item 2, selects item 5 and
                // sets lastPosition to 5. Tapping item 5 again clears it here, then the equality
                // branch leaves it deselected and sets lastPosition to -1.
                if (lastPosition != -1) {
                    data!![lastPosition].isSelect = false
                    notifyItemChanged(lastPosition)
                }
                if (lastPosition == position) {
                    data!![position].isSelect = false
                    lastPosition = -1
                    notifyItemChanged(position)
                } else {
                    data!![position].isSelect = true
                    lastPosition = position
                    notifyItemChanged(position)
                }

                // The listener must be registered before any tap; the !! throws if it is missing.
                selectAlbumPhotoInterface!!.onAlbumPhotoSelect()
            }
        }
    }

    override fun getItemCount(): Int {
        return if (data == null) 0 else data!!.size
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageAlbumLocalPhoto: ImageView? = null
        var imgPhotoSelectState: ImageView? = null

        init {
            // Both views are looked up once per holder, not on every bind.
            imageAlbumLocalPhoto = itemView.findViewById(R.id.img_album_local_photo)
            imgPhotoSelectState = itemView.findViewById(R.id.img_photo_select_state)
        }
    }

    interface SelectAlbumPhotoInterface {
        fun onAlbumPhotoSelect()
    }


}
