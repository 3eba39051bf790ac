/*
 * Shows the app version with its channel, and shows a contact row when a server switch allows it.
 * The activity asks AboutPresenter for the switch, and the presenter sends the value back through
 * show.
 */
package com.zx.yueai.ui.about

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zx.yueai.R
import com.zx.yueai.base.BaseActivity
import com.zx.yueai.util.ChannelUtil
import com.zx.yueai.util.Util

class AboutActivity : BaseActivity<AboutPresenter>(), IAboutView {
    var tv_version_code: TextView? = null
    var ll_kefu: LinearLayout? = null

    override fun getLayoutID(): Int {
        return R.layout.about_layout
    }

    override fun initEvents() {
        mvpPresenter.getSwitch()
    }

    override fun initViews() {
        tv_version_code = getViewByID(R.id.tv_version_code) as TextView
        ll_kefu = getViewByID(R.id.ll_kefu) as LinearLayout
        setToolBarHasBack("关于我们")
        // Joins the version name and the channel with a space; for example, "1.2.0" and "abc" give
        // "1.2.0 abc".
        tv_version_code?.text = "${Util.versionName} ${ChannelUtil.getUmChannel(context)}"
    }

    override fun createPresenter(): AboutPresenter {
        return AboutPresenter(this)
    }

    override fun show(results: Int) {
        // Only the value 1 shows the row; any other value leaves its layout visibility unchanged.
        if (results ==1){
            ll_kefu?.visibility = View.VISIBLE
        }
    }
}
