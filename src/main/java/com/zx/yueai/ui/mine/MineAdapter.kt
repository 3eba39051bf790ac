/*
 * Binds each MineSet row to the mine_layout_item layout, showing its image resource and title, and
 * makes the whole row open a screen chosen by the row's type.
 */
package com.zx.yueai.ui.mine

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout

import com.zx.yueai.R
import com.zx.yueai.bean.MineSet
import com.zx.yueai.ui.about.AboutActivity
import com.zx.yueai.ui.advertise.AdvertiseFriendsActivity
import com.zx.yueai.ui.feedback.FeedbackActivity
import com.zx.yueai.ui.info.UserPersonInfoActivity
import com.zx.yueai.ui.member.MemberCentreActivity
import com.zx.yueai.weight.srecyclerview.BaseSRVAdapter
import com.zx.yueai.weight.srecyclerview.SRVHolder

import java.util.ArrayList

/**
 * The list is handed to BaseSRVAdapter; the context is kept only to launch the activities.
 */
class MineAdapter(list: ArrayList<MineSet>,
                  private val context: Context) : BaseSRVAdapter<MineSet>(list, R.layout.mine_layout_item) {
    override fun onBindView(holder: SRVHolder, data: MineSet, position: Int) {
        var mine_left_icon = holder.getImageView(R.id.mine_left_icon)
        mine_left_icon.setImageResource(data.img)
        holder.setTextView(R.id.mine_title, data.title)
        var mine_out = holder.getView(R.id.mine_out) as RelativeLayout
        // The listener captures this row's data, so a recycled holder gets a fresh listener with
        // the newly bound type on every bind.
        mine_out.setOnClickListener {
            var intent = Intent()
            // Types 1 to 5 each start one activity from the adapter's context; any other type
            // makes the click do nothing, and the empty Intent is discarded.
            when (data.type) {
                1 -> {
                    intent.setClass(context, AdvertiseFriendsActivity::class.java)
                    context.startActivity(intent)
                }
                2 -> {
                    intent.setClass(context, MemberCentreActivity::class.java)
                    context.startActivity(intent)
                }
                3 -> {
                    intent.setClass(context, FeedbackActivity::class.java)
                    context.startActivity(intent)
                }
                4 -> {
                    intent.setClass(context, AboutActivity::class.java)
                    context.startActivity(intent)
                }
                5 -> {
                    intent.setClass(context, UserPersonInfoActivity::class.java)
                    context.startActivity(intent)
                }
            }
        }
    }

}
