/*
 * Binds each tile of a user's photo album grid, choosing from the photo's auditStatus which of the
 * photo, the add icon, the overlay and the status label are shown. onBindView first sets the
 * overlay and the label back to visible, because holders are reused. It then sets every view for
 * the current status. Last, it attaches a click listener on the image that reports to the
 * registered OnUploadUserAlbumPhotoInterface whether the tile is the add slot, along with the
 * photo id and the position. That interface must be registered through
 * setOnUploadUserAlbumPhotoInterface before any tile is tapped.
 */
package com.zx.yueai.ui.mine

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zx.yueai.R
import com.zx.yueai.bean.user.UserPhotos
import com.zx.yueai.weight.srecyclerview.BaseSRVAdapter
import com.zx.yueai.weight.srecyclerview.SRVHolder

import java.util.ArrayList

class MineHeadSrcAdapter(list: ArrayList<UserPhotos>, private val context: Context) : BaseSRVAdapter<UserPhotos>(list, R.layout.mine_head_src_item) {
    private var onUploadUserAlbumPhotoInterface: OnUploadUserAlbumPhotoInterface? = null
    /**
     * Returns mList itself rather than a copy, so a caller that changes it also changes what the
     * adapter binds.
     */
    fun getData(): ArrayList<UserPhotos> {
        return mList
    }

    fun setOnUploadUserAlbumPhotoInterface(onUploadUserAlbumPhotoInterface: OnUploadUserAlbumPhotoInterface) {
        this.onUploadUserAlbumPhotoInterface = onUploadUserAlbumPhotoInterface
    }

    override fun onBindView(holder: SRVHolder, data: UserPhotos, position: Int) {
        val iv_img = holder.getImageView(R.id.iv_img)
        val iv_img_add = holder.getImageView(R.id.iv_img_add)
        val iv_img_zhezho = holder.getImageView(R.id.iv_img_zhezho)
        val tv_status = holder.getTextView(R.id.tv_status)
        iv_img_zhezho.visibility = View.VISIBLE //预防复用
        tv_status.visibility = View.VISIBLE

        //1 审核中 2 正常 4 不合格 5 新增
        var isAddSate = false
        // A status other than 1, 2, 4 or 5 matches no branch, so apart from the overlay and label
        // reset above, the views keep whatever a reused holder last showed.
        when (data.auditStatus) {
            1 -> {
                holder.setImageView(context, R.id.iv_img, data.photoPreview)
                // A disabled view does not deliver clicks, so the listener set at the end of this
                // method does not fire for a photo under review.
                iv_img.isEnabled = false
                tv_status.text = "审核中"
                iv_img.visibility = View.VISIBLE
                iv_img_zhezho.visibility = View.VISIBLE
                iv_img_add.visibility = View.GONE
            }
            2 -> {
                holder.setImageView(context, R.id.iv_img, data.photoPreview)
                iv_img.isEnabled = true
                tv_status.visibility = View.GONE
                iv_img_zhezho.visibility = View.GONE
                iv_img.visibility = View.VISIBLE
                iv_img_add.visibility = View.GONE
            }
            4 -> {
                holder.setImageView(context, R.id.iv_img, data.photoPreview)
                iv_img.isEnabled = true
                tv_status.text = "不合格"
                iv_img.visibility = View.VISIBLE
                tv_status.visibility = View.VISIBLE
                iv_img_zhezho.visibility = View.VISIBLE
                iv_img_add.visibility = View.GONE
            }
            // Status 5 is the add slot: no photo is loaded and a recycled holder's photo is
            // cleared, so only the add icon is shown.
            5 -> {
                iv_img.setImageDrawable(null)
                iv_img.isEnabled = true
                tv_status.visibility = View.GONE
                iv_img_zhezho.visibility = View.GONE
                iv_img.visibility = View.VISIBLE
                iv_img_add.visibility = View.VISIBLE
                isAddSate = true
            }
        }

        // The listener is replaced on every bind, so it always captures this item's id and
        // position; isAddSate is true only for status 5.
        iv_img.setOnClickListener { onUploadUserAlbumPhotoInterface!!.uploadUserAlbumPhoto(isAddSate, data.id, position) }
    }

    /**
     * isAdd tells the host screen whether the empty add slot was tapped or an existing photo; for
     * the add slot, id is whatever the status-5 item carries.
     */
    interface OnUploadUserAlbumPhotoInterface {
        fun uploadUserAlbumPhoto(isAdd: Boolean, id: Int, position: Int)
    }

}
