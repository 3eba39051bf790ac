/*
 * Shows the user's ID-photo verification status and lets them submit a photo or pay for VIP from
 * the same button. initViews binds the views, and initEvents shows loading and asks the presenter
 * for the status. The status arrives through setMyCard, which stores the UserCardID, redraws
 * through refreshData and shows the error or content state. A tap on tv_status opens either the
 * photo dialog (camera or album, then onActivityResult compresses and uploads the image) or a
 * payment dialog. After a file upload succeeds, uploadUserCardSuceess sends the returned path on
 * to the presenter's upLoadCard.
 */
package com.zx.yueai.ui.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zx.yueai.R
import com.zx.yueai.base.BaseApp
import com.zx.yueai.base.BaseFragment
import com.zx.yueai.bean.UploadFileBean
import com.zx.yueai.bean.UserCardID
import com.zx.yueai.interfaces.NoneDoubleClick
import com.zx.yueai.ui.album.AlbumActivity
import com.zx.yueai.util.CameraUtils
import com.zx.yueai.util.ImageLoadUtils
import com.zx.yueai.util.ImageUtil
import com.zx.yueai.util.ToastUtils
import com.zx.yueai.weight.MultipleStatusView
import com.zx.yueai.weight.PayDialog
import com.zx.yueai.weight.SelectUploadPhotoDialog
import java.io.File

class AuthFragment : BaseFragment<AuthPresenter>(), IAuthView, NoneDoubleClick.NoneDoubleClickListener, SelectUploadPhotoDialog.SelectUploadPhotoInterface, View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell a camera result from an album result.
     */
    companion object {
        //启动相机
        private var OPEN_CAMERA_PHOTO_CODE = 2
        //相册选图
        private var IMAGE_CROP_REQUEST_CODE = 10

        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun newInstance(): AuthFragment {
            val args = Bundle()
            val fragment = AuthFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 相机拍照返回图片的路径
     */
    private var cameraUri: Uri? = null
    /**
     * View references bound in initViews; every use goes through ?., so a view missing from the
     * layout is skipped rather than thrown on.
     */
    internal var fl_man_vip: LinearLayout? = null
    internal var fl_women_vip: LinearLayout? = null
    internal var fr_img: FrameLayout? = null
    internal var iv_lj: ImageView? = null
    internal var muAuth: MultipleStatusView? = null
    internal var tv_status: TextView? = null
    internal var tv_mb: TextView? = null
    internal var tv_result: TextView? = null
    internal var tv_title: TextView? = null
    internal var tv_desc: TextView? = null
    /**
     * Latest status from setMyCard, null until the first reply; both refreshData and
     * onNoDoubleClick branch on its cardIDStatus.
     */
    private var userCardID: UserCardID? = null
    private var selectUploadPhotoDialog: SelectUploadPhotoDialog? = null
    override fun getLayoutID(): Int {
        return R.layout.auth_fragment
    }

    /**
     * Wrapping this in NoneDoubleClick routes tv_status taps to onNoDoubleClick; the retry
     * listener on muAuth routes to onClick instead.
     */
    override fun initEvents() {
        var listener = NoneDoubleClick(this)
        tv_status?.setOnClickListener(listener)
        muAuth?.showLoading()
        mvpPresenter.getMystatus()
        muAuth?.setOnRetryClickListener(this)
    }

    private fun refreshData() {
        // Only statuses 0, 1, 4, 6 and 7 change the views; a null userCardID or any other status
        // leaves the layout as it was.
        if (userCardID != null && userCardID?.cardIDStatus == 0) {
            tv_mb?.visibility = View.GONE
            tv_result?.visibility = View.GONE
            tv_status?.setBackgroundResource(R.drawable.auth_btn_zi)
            tv_status?.setText("我要认证")
            tv_status?.setClickable(true)
        } else if (userCardID != null && userCardID?.cardIDStatus == 1) {
            //审核中
            tv_mb?.visibility = View.VISIBLE
            tv_result?.visibility = View.VISIBLE
            tv_result?.setText("审核中")
            tv_status?.setText("审核中")
            tv_status?.setBackgroundResource(R.drawable.auth_btn_gray)
            tv_status?.setClickable(false)
            // iv_my_card is bound in initViews like the other views, so this preview load depends
            // on initViews having run first.
            ImageLoadUtils.init().setUrl(userCardID?.cardImgPreView).setImageView(iv_my_card).loadUrl()
        }else if (userCardID != null && userCardID?.cardIDStatus == 4) {
            tv_mb?.visibility = View.VISIBLE
            tv_result?.visibility = View.VISIBLE
            tv_result?.setText("认证失败")
            tv_status?.setText("重新认证")
            tv_desc?.setText(userCardID?.auditNote)
            tv_status?.setBackgroundResource(R.drawable.auth_btn_zi)
            tv_status?.setClickable(true)
        }else if (userCardID != null && userCardID?.cardIDStatus == 6) {
            //认证成功
            if (BaseApp.getInstance().loginUser.sex == 1) {
                //男生
                if (BaseApp.getInstance().loginUser.vipLevel == 1) {
                    // Rewriting the status to 5 means a later tap on tv_status matches none of 0,
                    // 1, 4 or 6 in onNoDoubleClick, so a male user already at vipLevel 1 is not
                    // offered payment again.
                    userCardID?.setCardIDStatus(5)
                    fr_img?.visibility = View.GONE
                    fl_man_vip?.visibility = View.VISIBLE
                    fl_women_vip?.visibility = View.GONE
                    iv_lj?.visibility = View.GONE
                    tv_status?.setText("已开通VIP")
                    tv_status?.setBackgroundResource(R.drawable.auth_btn_fen)
                    tv_title?.setText("ID照认证成功")
                    tv_desc?.setText("亲，恭喜您认证成功，您有以下特权")
                } else {
                    // Here the status stays 6, so a tap on tv_status opens the PayDialog; iv_lj is
                    // shown only in this case.
                    fr_img?.visibility = View.GONE
                    fl_man_vip?.visibility = View.VISIBLE
                    iv_lj?.visibility = View.VISIBLE
                    tv_status?.setText("开通VIP")
                    tv_status?.setBackgroundResource(R.drawable.auth_btn_fen)
                    tv_title?.setText("ID照认证成功")
                    tv_desc?.setText("亲，恭喜您认证成功，您有以下特权")
                }
            } else {
                //女生
                fr_img?.visibility = View.GONE
                iv_lj?.visibility = View.GONE
                tv_status?.visibility = View.GONE
                fl_women_vip?.visibility = View.VISIBLE
            }
        }else if (userCardID != null && userCardID?.cardIDStatus == 7) {
            //刚支付开通VIP
            iv_lj?.visibility = View.GONE
            // Only iv_lj and the button text change; the other views keep the layout set by the
            // earlier status-6 redraw.
            tv_status?.setText("已开通VIP")
        }
    }

    override fun initViews(view: View) {
        muAuth = getViewByID(R.id.mu_auth) as MultipleStatusView?
        tv_status = getViewByID(R.id.tv_status) as TextView?
        tv_mb = getViewByID(R.id.tv_mb) as TextView?
        tv_result = getViewByID(R.id.tv_result) as TextView?
        fr_img = getViewByID(R.id.fr_img) as FrameLayout?
        fl_man_vip = getViewByID(R.id.fl_vip) as LinearLayout?
        iv_lj = getViewByID(R.id.iv_lj) as ImageView?
        tv_title = getViewByID(R.id.tv_title) as TextView?
        tv_desc = getViewByID(R.id.tv_desc) as TextView?
        fl_women_vip = getViewByID(R.id.fl_women_vip) as LinearLayout?
        iv_my_card = getViewByID(R.id.iv_my_card) as ImageView?

        muAuth?.showLoading()
    }

    override fun createPresenter(): AuthPresenter {
        return AuthPresenter(this)
    }

    /**
     * Status 0 or 4 opens the photo dialog, 6 opens payment, and 1 or any other value does nothing
     * before the redraw at the end.
     */
    override fun onNoDoubleClick(v: View) {
        when (v.id) {
            R.id.tv_status -> {
                //认证判断
                var cardIDStatus = userCardID?.cardIDStatus
                if (cardIDStatus == 0 || cardIDStatus == 4) {
                    //需要拍照
                    if (selectUploadPhotoDialog == null) {
                        // The dialog is created on the first tap and reused for later ones.
                        selectUploadPhotoDialog = SelectUploadPhotoDialog(context).setSelectUploadPhotoInterface(this)
                    }
                    selectUploadPhotoDialog?.showDialog()
                } else if (cardIDStatus == 1) {

                }else if (cardIDStatus==6){
                    //支付开通vip
                    PayDialog(context,activity).setOnzhifuListener(object : PayDialog.OnzhifuListener {
                        override fun sucess() {
                            ToastUtils.showShort("开通成功")
                            // 7 shows the VIP as opened; it matches no branch in onNoDoubleClick,
                            // so later taps do nothing.
                            userCardID?.setCardIDStatus(7)
                            refreshData()
                        }

                    }).show()
                }
                // This redraw runs after every tap from the current status; the payment branch
                // redraws again from sucess once the status becomes 7.
                refreshData()
            }
        }
    }

    override fun onTakeCamera() {
        // The Uri is kept in a field because onActivityResult reads the captured image from it
        // rather than from the returned Intent.
        cameraUri = CameraUtils.getTakePictureUri(context)
        var openCameraIntent = CameraUtils.getCameraIntentWithUri(context, cameraUri)
        startActivityForResult(openCameraIntent, OPEN_CAMERA_PHOTO_CODE)
    }

    override fun onTakeAlum() {
        var intent = Intent(context, AlbumActivity::class.java)
        // The album result is read back as the "imagePath" string extra in onActivityResult.
        intent.putExtra("imageCrop", false)
        startActivityForResult(intent, IMAGE_CROP_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            OPEN_CAMERA_PHOTO_CODE -> {
                // A cancelled capture or pick uploads nothing.
                if (resultCode == Activity.RESULT_OK) {
                    // The camera image is compressed with a 200 KB target, decoded into a bitmap,
                    // and the compressed file is deleted before the bitmap is written to a new
                    // file, which is what gets uploaded.
                    var file = ImageUtil.uri2File(context, cameraUri)
                    //对文件进行压缩
                    file = ImageUtil.compressFileByKb(file, 200)
                    var bitmap = ImageUtil.getBitmapWithCorrect(file)
                    file.delete()
                    var zomFile = ImageUtil.bitmap2File(bitmap)
                    //上传文件。
                    mvpPresenter.upLoadFile(zomFile)
                }
            }
            IMAGE_CROP_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Unlike the camera branch, the album file is compressed and uploaded
                    // directly, with no bitmap step.
                    var picPath = data?.getStringExtra("imagePath")
                    var file = File(picPath)
                    file = ImageUtil.compressFileByKb(file, 200)
                    mvpPresenter.upLoadFile(file)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Upload is two steps: the file upload returns a server path, and that path is then passed to
     * upLoadCard.
     */
    override fun uploadUserCardSuceess(uploadFileBean: UploadFileBean) {
        //上传图片成功。
        var filePath = uploadFileBean.filePath
        mvpPresenter.upLoadCard(filePath)

    }

    override fun setMyCard(userCardID: UserCardID?) {
        // The field is set and redrawn before the status view changes; with null, refreshData
        // changes nothing and the error view offers retry.
        this.userCardID = userCardID
        refreshData()
        if (userCardID == null) muAuth?.showError() else muAuth?.showContent()
    }

    internal var iv_my_card: ImageView? = null
    /**
     * Retry from the error view repeats the same loading-then-request step that initEvents does.
     */
    override fun onClick(v: View) {
        muAuth?.showLoading()
        mvpPresenter.getMystatus()
    }

}
