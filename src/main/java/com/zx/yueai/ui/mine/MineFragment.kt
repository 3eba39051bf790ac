/*
 * Shows the profile screen: MineSet menu rows under a header with nickname, avatar and a
 * three-column album grid. On each resume the presenter is asked for the user and the photos,
 * which come back through the IMineView callbacks. Tapping a grid cell opens a camera-or-album
 * dialog. The picked image is uploaded, and its path is then added as a new photo or replaces an
 * existing one, using the flag, photo id and position saved before the picker opened.
 */
package com.zx.yueai.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.zx.yueai.R
import com.zx.yueai.base.BaseApp
import com.zx.yueai.base.BasePermissionFragment
import com.zx.yueai.bean.MineSet
import com.zx.yueai.bean.UploadFileBean
import com.zx.yueai.bean.User
import com.zx.yueai.bean.user.UserPhotos
import com.zx.yueai.ui.album.AlbumActivity
import com.zx.yueai.ui.particulars.EditParticularsActivity
import com.zx.yueai.util.CameraUtils
import com.zx.yueai.util.ImageUtil
import com.zx.yueai.util.SPUtil
import com.zx.yueai.weight.MultipleStatusView
import com.zx.yueai.weight.SelectUploadPhotoDialog
import com.zx.yueai.weight.UserAvatar
import com.zx.yueai.weight.srecyclerview.SRecyclerView

import java.io.File

class MineFragment : BasePermissionFragment<MinePresenter>(), IMineView, MineHeadSrcAdapter.OnUploadUserAlbumPhotoInterface {
    companion object {
        /**
         * These request codes let onActivityResult tell album results (10) from camera results
         * (2).
         */
        private var ALBUM_IMAGE_REQUEST_CODE = 10
        private var OPEN_CAMERA_PHOTO_CODE = 2

        fun newInstance(): MineFragment {
            val args = Bundle()
            val fragment = MineFragment()
            fragment.arguments = args
            return fragment
        }
    }

    internal var mine_sc: SRecyclerView? = null
    private var mine_head_src: SRecyclerView? = null
    private var mine_nickname: TextView? = null
    private var c_head: UserAvatar? = null
    private var mineHeadSrcAdapter: MineHeadSrcAdapter? = null
    internal var mu_mine: MultipleStatusView? = null
    /**
     * Set when the camera is launched, and read in onActivityResult to locate the captured photo.
     */
    private var cameraUri: Uri? = null
    /**
     * True when the pending upload adds a new photo; false when it replaces the photo identified
     * by userPhotoId.
     */
    private var  uploadAlbumState:Boolean=false
    private var  user:User?=null
    override fun getLayoutID(): Int {
        return R.layout.mine_layout
    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter(this)
    }

    override fun checkPermissionSucess() {

    }

    override fun initEvents() {
        // Relies on initViews having already set mu_mine and mine_sc; the loading state lasts
        // until setMyData calls showContent.
        mu_mine!!.showLoading()
        mineSets.add(MineSet(1, R.mipmap.wode_zhengyou, "征友条件", ""))
        mineSets.add(MineSet(3, R.mipmap.wode_yijian, "意见反馈", ""))
        mineSets.add(MineSet(4, R.mipmap.wode_guanyu, "关于我们", ""))
        mine_sc!!.adapter = MineAdapter(mineSets, context)
        // The header is inflated without a parent and added to mine_sc; initHeadView must run
        // before setMyData or setUserPhotos, which dereference its views and the grid adapter.
        var view = LayoutInflater.from(getContext()).inflate(R.layout.mine_head, null)
        mine_sc!!.addHeader(view)
        initHeadView(view)
    }

    override fun initViews(view: View) {
        checkPermission(permission, permissionsDescribe)
        mu_mine = getViewByID(R.id.mu_mine) as MultipleStatusView
        mine_sc = getViewByID(R.id.mine_sc) as SRecyclerView
    }

    override fun onResume() {
        super.onResume()
        // Both requests repeat on every resume, so the header and grid are refreshed each time the
        // fragment returns to the foreground.
        mvpPresenter.getMyUsrData()
        mvpPresenter.getMyPhotos()
    }
    override fun setMyData(user: User?) {
        // Loading ends even when the user is null.
        mu_mine!!.showContent()
        if (user!=null){
            this.user=user
            // A non-null user is cached as JSON under "userInfo". A null result falls back to
            // BaseApp's loginUser and leaves the views unchanged.
            SPUtil.getInstance().put("userInfo",Gson().toJson(user))
            mine_nickname!!.text=user.nickname
            c_head!!.loadImageUrl(user.avatarPreView)
            c_head!!.setUserHeadState(user.avatarStatus)
        }else{
            this.user=BaseApp.getInstance().loginUser
        }

    }

    override fun setUserPhotos(userPhotos: List<UserPhotos>?) {
        this.mineImgs.clear()
        if (userPhotos != null)
            this.mineImgs.addAll(userPhotos)
        // While fewer than three photos exist, one extra entry is added: null gives one item, two
        // photos give three, and three photos give three with no extra entry.
        if (this.mineImgs.size < 3) {
            mineImgs.add(UserPhotos(1, 1, 5, "", ""))
        }
        mineHeadSrcAdapter!!.notifyDataSetChanged()
    }

    private val mineSets = ArrayList<MineSet>()
    private val mineImgs = ArrayList<UserPhotos>()
    /**
     * These permissions are requested in initViews; permissionsDescribe holds a description for
     * each, matched by index.
     */
    private val permission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA)
    private val permissionsDescribe = arrayOf(
            "存储权限", "相机权限")
    private var uploadPosition = -1//当前图片对象

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OPEN_CAMERA_PHOTO_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The captured image is read from cameraUri and passed to compressFileByKb
                    // with 200 before upload; any failure is only printed, so no upload happens.
                    val cameraFile = ImageUtil.uri2File(context, cameraUri)
                    val newFile = ImageUtil.compressFileByKb(cameraFile, 200)
                    mvpPresenter.uploadFile(newFile)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == ALBUM_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // AlbumActivity must return an Intent with the path under imagePath; this file is
                // uploaded without compression.
                val cropImgPath = data!!.getStringExtra("imagePath")
                var file = File(cropImgPath)
                mvpPresenter.uploadFile(file)
            }
        }

    }

    override fun uploadAlbumPhotoSuceess(results: UploadFileBean, file: File) {
        // The flag stored when the picker opened decides between adding the uploaded path as a new
        // photo and replacing the photo with userPhotoId.
        if (uploadAlbumState){
            mvpPresenter.addNewPhoto(results.filePath)
        }else{
            mvpPresenter.updateAlbumPhoto(userPhotoId,results.filePath)
        }
    }

    override fun addNewAlbumPhotoSucess(results: UserPhotos) {
        // The tapped cell is replaced with the saved photo, and one extra entry is appended if the
        // grid still holds fewer than three items. For example, replacing position 1 of a two-item
        // list leaves size 2, so an entry is inserted at index 2.
        mineHeadSrcAdapter!!.getData()[uploadPosition] = results
        mineHeadSrcAdapter!!.notifyItemChanged(uploadPosition)
        if (mineHeadSrcAdapter!!.getData().size < 3) {
            mineHeadSrcAdapter!!.getData().add(UserPhotos(1, 1, 5, "", ""))
            mineHeadSrcAdapter!!.notifyItemInserted(mineHeadSrcAdapter!!.getData().size - 1)
        }
    }



    override fun updateAlbumPhotoSucess(results: UserPhotos) {
        // Replacement keeps the size, so no extra entry is appended.
        mineHeadSrcAdapter!!.getData()[uploadPosition] = results
        mineHeadSrcAdapter!!.notifyItemChanged(uploadPosition)
    }

    /**
     * 获取动态权限的返回结果
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun initHeadView(view: View) {
        mine_head_src = view.findViewById(R.id.mine_head_src)
        mine_nickname = view.findViewById(R.id.mine_nickname)
        c_head = view.findViewById(R.id.c_head)
        // The grid adapter is built on mineImgs and reports cell taps back to this fragment
        // through uploadUserAlbumPhoto.
        mineHeadSrcAdapter = MineHeadSrcAdapter(mineImgs, context)
        mineHeadSrcAdapter!!.setOnUploadUserAlbumPhotoInterface(this)
        mine_head_src!!.layoutManager = GridLayoutManager(getContext(), 3)
        mine_head_src!!.adapter = mineHeadSrcAdapter
        var rl_my_data= view.findViewById<RelativeLayout>(R.id.rl_my_data)
        rl_my_data?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                var bundle=Bundle();
                // This passes the last loaded user, or loginUser; it is null before setMyData first
                // runs.
                bundle.putSerializable("USER",user)
                startActivity(EditParticularsActivity::class.java,bundle)
            }

        })
    }

    private var userPhotoId = -1
    override fun uploadUserAlbumPhoto(isAdd: Boolean, id: Int, position: Int) {
        showSelectPhotoDialog(isAdd, id, position)
    }

    fun showSelectPhotoDialog(isAdd: Boolean, data: Int, position: Int) {
        // Both choices store isAdd, the photo id and the position before launching, because the
        // result callbacks read only these fields.
        SelectUploadPhotoDialog(context).setSelectUploadPhotoInterface(object : SelectUploadPhotoDialog.SelectUploadPhotoInterface {
            override fun onTakeCamera() {
                uploadAlbumState=isAdd
                userPhotoId = data
                uploadPosition = position
                // A new output Uri is created for each capture and kept in cameraUri for
                // onActivityResult.
                cameraUri = CameraUtils.getTakePictureUri(context)
                val intent = CameraUtils.getCameraIntentWithUri(context, cameraUri)
                startActivityForResult(intent, OPEN_CAMERA_PHOTO_CODE)
            }

            override fun onTakeAlum() {
                uploadAlbumState=isAdd
                userPhotoId = data
                uploadPosition = position
                var intent = Intent(activity, AlbumActivity::class.java)
                intent.putExtra("imageCrop", false)
                startActivityForResult(intent, ALBUM_IMAGE_REQUEST_CODE)
            }
        }).showDialog()
    }

}
