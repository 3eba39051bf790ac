/*
 * Shows the device's photos in a picker grid and returns the chosen image's path to the caller.
 * The presenter loads the photo folders and passes them to setLocalPhotos. That method shows the
 * first folder in a three-column grid and builds a folder dropdown, which opens when the toolbar
 * title is tapped. The adapter reports every tap back through onAlbumPhotoSelect, and that decides
 * whether the confirm button is enabled. On confirm, the path goes back as the "imagePath" result,
 * or, when cropping is on, a converted copy of the image is sent to a crop screen and
 * onActivityResult forwards the cropped path.
 */
package com.zx.yueai.ui.album

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView

import butterknife.BindView

import com.zx.yueai.R
import com.zx.yueai.base.BaseActivity
import com.zx.yueai.bean.album.AlbumFile
import com.zx.yueai.bean.album.AlbumFolder
import com.zx.yueai.interfaces.NoneDoubleClick
import com.zx.yueai.util.CameraUtils
import com.zx.yueai.util.ImageUtil
import com.zx.yueai.weight.AlbumItemDecoration
import com.zx.yueai.weight.AlbumPopWindow
import com.zx.yueai.weight.srecyclerview.SRecyclerView

class AlbumActivity : BaseActivity<AlbumPresenter>(), AlbumView, AlbumAdapter.SelectAlbumPhotoInterface, NoneDoubleClick.NoneDoubleClickListener, AlbumPopWindow.AlbumFolderSelectInterface, PopupWindow.OnDismissListener {


    @BindView(R.id.view_yin_ying)
    internal var viewYinYing: View? = null

    companion object {
        /**
         * Request code for the crop screen; onActivityResult matches it to know which result it is
         * forwarding.
         */
        val ALBUM_CROP_PHOTO = 5
    }

    /**
     * Read from the "imageCrop" intent extra in initEvents; when the extra is missing it becomes
     * true, so cropping is the default.
     */
    private var isCrop = false
    private var mAlbumAdapter: AlbumAdapter? = null
    internal var rvAlbumDetail: SRecyclerView? = null
    private var mAlbumPopWindow: AlbumPopWindow? = null
    internal var btSelectAlbumPhotoSure: Button? = null
    //获取选中的图片
    val selectAlbumPhoto: String
        get() {
            // Returns the originalUri of the first flagged item in list order. It returns an empty
            // string when nothing is flagged or the adapter has not been built yet, and
            // onNoDoubleClick treats that empty string as a no-op.
            if (mAlbumAdapter != null && mAlbumAdapter!!.getData() != null) {
                for (i in 0..mAlbumAdapter!!.getData()!!.size - 1) {
                    if (mAlbumAdapter!!.getData()!![i].isSelect) {
                        return mAlbumAdapter!!.getData()!![i].originalUri
                    }
                }
            }
            return ""
        }

    override fun getLayoutID(): Int {
        return R.layout.activity_album
    }

    override fun initEvents() {
        isCrop = this.intent.getBooleanExtra("imageCrop", true)
        // setLocalPhotos wraps its work in runOnUiThread, so the presenter may deliver the folders
        // from any thread.
        mvpPresenter.getLocalPhotos()
    }

    override fun initViews() {
        rvAlbumDetail = getViewByID(R.id.rv_album_detail) as SRecyclerView
        btSelectAlbumPhotoSure = getViewByID(R.id.bt_select_album_photo_sure) as Button
        viewYinYing = getViewByID(R.id.view_yin_ying)
        setToolBar("相册", R.mipmap.img_back)
        setTitleDrawableRightDownLa()
        val noneDoubleClick = NoneDoubleClick(this)
        btSelectAlbumPhotoSure?.setOnClickListener(noneDoubleClick)
        // Until setLocalPhotos has built the popup, a title tap does nothing and the arrow does
        // not flip.
        toolbar.findViewById<View>(R.id.tv_toolbar_yue_ai_title)?.setOnClickListener {
            if (mAlbumPopWindow != null) {
                setTitleDrawableRightUpLa()
                showAlbumPopWindow()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful crop is handled; on cancel the picker stays open. A null data intent
        // still sends RESULT_OK, with a null path.
        if (requestCode == ALBUM_CROP_PHOTO && resultCode == Activity.RESULT_OK) {
            val cropImgPath = data?.getStringExtra("imagePath")
            val intent = Intent()
            intent.putExtra("imagePath", cropImgPath)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun createPresenter(): AlbumPresenter {
        return AlbumPresenter(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.album_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.album_menu_cancel -> finish()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setLocalPhotos(localAlbumGroups: ArrayList<AlbumFolder>) {
        runOnUiThread {
            // With no folders, the grid, adapter and popup stay unset, so the title and confirm
            // button have no effect.
            if (localAlbumGroups.size > 0) {
                val title = localAlbumGroups[0].title
                toolbar.findViewById<TextView>(R.id.tv_toolbar_yue_ai_title)?.text = title
                mAlbumPopWindow = AlbumPopWindow.Builder(this@AlbumActivity)
                        .setAlbumFolderList(localAlbumGroups)
                        .setAlbumFolderSelectInterface(this@AlbumActivity)
                        .create()
                mAlbumPopWindow?.setOnDismissListener(this@AlbumActivity)
                mAlbumAdapter = AlbumAdapter(this@AlbumActivity, localAlbumGroups[0].files)
                mAlbumAdapter?.setSelectAlbumPhotoInterface(this@AlbumActivity)
                // The decoration gets the same span count (3) as the grid, plus the margin_5
                // spacing.
                val gridLayoutManager = GridLayoutManager(this@AlbumActivity, 3)
                val bannerMarginHorizontal = this@AlbumActivity.resources.getDimensionPixelSize(R.dimen.margin_5)
                val albumItemDecoration = AlbumItemDecoration(bannerMarginHorizontal, 3)
                rvAlbumDetail?.setLayoutManager(gridLayoutManager)
                rvAlbumDetail?.addItemDecoration(albumItemDecoration)
                rvAlbumDetail?.setAdapter(mAlbumAdapter)
            }
        }
    }

    /**
     * Called by the adapter after every tap; the button is enabled exactly when some item in the
     * current list is flagged.
     */
    override fun onAlbumPhotoSelect() {
        val isSelect = checkHasSelectAlbumPhoto()
        if (isSelect) {
            btSelectAlbumPhotoSure?.isEnabled = true
        } else {
            btSelectAlbumPhotoSure?.isEnabled = false
        }
    }

    private fun checkHasSelectAlbumPhoto(): Boolean {
        if (mAlbumAdapter != null && mAlbumAdapter!!.getData() != null) {
            for (i in 0..mAlbumAdapter!!.getData()!!.size - 1) {
                if (mAlbumAdapter!!.getData()!![i].isSelect) {
                    return true
                }
            }
        }
        return false
    }

    fun setTitleDrawableRightDownLa() {
        val drawable = resources.getDrawable(R.mipmap.img_xiala)
        // setCompoundDrawables draws nothing useful without explicit bounds, so the drawable's
        // minimum size is used.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        toolbar.findViewById<TextView>(R.id.tv_toolbar_yue_ai_title)?.setCompoundDrawables(null, null, drawable, null)
    }

    fun setTitleDrawableRightUpLa() {
        val drawable = resources.getDrawable(R.mipmap.img_shangla)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        toolbar.findViewById<TextView>(R.id.tv_toolbar_yue_ai_title)?.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * The shade overlay is shown before the popup opens; onDismiss hides it again. The popup is
     * sized to the toolbar's width.
     */
    private fun showAlbumPopWindow() {
        viewYinYing?.visibility = View.VISIBLE
        mAlbumPopWindow?.setWidth(toolbar.width)
        mAlbumPopWindow?.showAsDropDown(toolbar)
    }

    /**
     * Reached through the NoneDoubleClick wrapper set in initViews, so quick repeated taps on
     * confirm are filtered out.
     */
    override fun onNoDoubleClick(v: View) {
        when (v.id) {
            R.id.bt_select_album_photo_sure -> {
                val fileUri = selectAlbumPhoto
                if (!TextUtils.isEmpty(fileUri)) {
                    val file = ImageUtil.uri2File(this, Uri.parse(fileUri))
                    // When cropping, the selected file is read into a bitmap and written to a new
                    // file, and that new file's path is what the crop screen receives.
                    if (isCrop) {
                        val bitmap = ImageUtil.getBitmap(file)
                        val zoomFile = ImageUtil.bitmap2File(bitmap)
                        // If no file is written, nothing happens and the picker stays open.
                        if (zoomFile != null) {
                            CameraUtils.goImageCropActivity(this@AlbumActivity, zoomFile.absolutePath, ALBUM_CROP_PHOTO)
                        }
                    } else {
                        // Without cropping, the absolute path of the file resolved from the
                        // original URI is returned directly.
                        val intent = Intent()
                        intent.putExtra("imagePath", file.absolutePath)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    override fun onAlbumFolderSelect(title: String, files: List<AlbumFile>) {
        toolbar.findViewById<TextView>(R.id.tv_toolbar_yue_ai_title)?.text = title
        // An empty folder changes the title but leaves the previous grid in place.
        if (files.size > 0) {
            // refeshData also clears the adapter's remembered selection index, so the next tap
            // does not touch the old list.
            mAlbumAdapter?.refeshData(files)
        }
        mAlbumPopWindow?.dismiss()
    }

    override fun onDismiss() {
        setTitleDrawableRightDownLa()
        // Every dismissal disables confirm, even if an item is still flagged; the next photo tap
        // re-enables it through onAlbumPhotoSelect.
        btSelectAlbumPhotoSure?.isEnabled = false
        viewYinYing?.visibility = View.GONE
    }
}
