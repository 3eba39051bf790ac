/*
 * Edits the user's friend-seeking conditions: city, age, height, accepted area, accepted sex and
 * preferred girl type. On start it asks the presenter for the logged-in user's saved conditions
 * and writes them into six rows. Tapping a row passes that row's current value to the matching
 * presenter method. The province, city and county received through setSelectArea are kept here and
 * passed back on the next city tap.
 */
package com.zx.yueai.ui.advertise

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zx.yueai.R
import com.zx.yueai.base.BaseActivity
import com.zx.yueai.base.BaseApp
import com.zx.yueai.bean.user.AdverFriendBean
import com.zx.yueai.interfaces.NoneDoubleClick
import com.zx.yueai.util.TextUtil
import com.zx.yueai.util.city.model.City
import com.zx.yueai.util.city.model.County
import com.zx.yueai.util.city.model.Province

/**
 * 广告征友
 */
class AdvertiseFriendsActivity : BaseActivity<AdvertiseFriendsPresenter>(), IAdvertiseFriendsView, NoneDoubleClick.NoneDoubleClickListener {
    /**
     * Views bound in initViews; each condition has a clickable RelativeLayout row and a TextView
     * that shows its value.
     */
    internal var ivEnterNicheng: ImageView? = null
    internal var rlChatUserCity: RelativeLayout? = null//城市
    internal var tvChatUserCity: TextView? = null
    internal var ivEnterAge: ImageView? = null//年龄
    internal var rlChatUserAge: RelativeLayout? = null
    internal var tvChatUserAge: TextView? = null
    internal var ivEnterHome: ImageView? = null//身高
    internal var rlChatUserHeight: RelativeLayout? = null
    internal var tvChatUserHeight: TextView? = null
    internal var ivEnterShengao: ImageView? = null//接受地区
    internal var rlChatUserAcceptArea: RelativeLayout? = null
    internal var tvChatUserAcceptArea: TextView? = null
    internal var ivEnterCompany: ImageView? = null//接受性别
    internal var rlChatUserAcceptSex: RelativeLayout? = null
    internal var tvChatUserAcceptSex: TextView? = null
    internal var ivEnterType: ImageView? = null//女生类型
    internal var rlChatUserGirlType: RelativeLayout? = null
    internal var tvChatUserGirlType: TextView? = null

    override fun getLayoutID(): Int = R.layout.advertise_friends_activity

    /**
     * Entry point for a fetched AdverFriendBean; the rendering is done by initUserAdverFriendInfo.
     */
    override fun setAdverFriendDetailInfo(results: AdverFriendBean) {
        initUserAdverFriendInfo(results)
    }

    /**
     * Last area chosen for the city row, sent to getChatUserCity on each tap; countyC stays null
     * until setSelectArea first runs.
     */
    private var provinceC: Province? = null
    private var cityC: City? = null
    private var countyC: County? = null
    override fun setSelectArea(province: Province, city: City, county: County) {
        this.provinceC = province
        this.cityC = city
        this.countyC = county
    }

    override fun initEvents() {
        // Province and city start as empty objects, so the first city tap passes blank values
        // rather than null, while the county is still null.
        provinceC = Province()
        cityC = City()

        // Requests the saved conditions of the logged-in user by id; setAdverFriendDetailInfo is
        // the view method that renders such a bean.
        mvpPresenter.getAdvertiseFriendDetail(BaseApp.getInstance().loginUser.id)

    }

    override fun initViews() {
        ivEnterNicheng = getViewByID(R.id.iv_enter_nicheng) as ImageView
        rlChatUserCity = getViewByID(R.id.rl_chat_user_city) as RelativeLayout
        ivEnterAge = getViewByID(R.id.iv_enter_age) as ImageView
        rlChatUserAge = getViewByID(R.id.rl_chat_user_age) as RelativeLayout
        ivEnterHome = getViewByID(R.id.iv_enter_home) as ImageView
        rlChatUserHeight = getViewByID(R.id.rl_chat_user_height) as RelativeLayout
        ivEnterCompany = getViewByID(R.id.iv_enter_company) as ImageView
        rlChatUserAcceptArea = getViewByID(R.id.rl_chat_user_accept_area) as RelativeLayout
        ivEnterShengao = getViewByID(R.id.iv_enter_shengao) as ImageView
        rlChatUserAcceptSex = getViewByID(R.id.rl_chat_user_accept_sex) as RelativeLayout
        ivEnterType = getViewByID(R.id.iv_enter_type) as ImageView
        rlChatUserGirlType = getViewByID(R.id.rl_chat_user_girl_type) as RelativeLayout
        tvChatUserCity = getViewByID(R.id.tv_chat_user_city) as TextView
        tvChatUserAge = getViewByID(R.id.tv_chat_user_age) as TextView
        tvChatUserHeight = getViewByID(R.id.tv_chat_user_height) as TextView
        tvChatUserAcceptArea = getViewByID(R.id.tv_chat_user_accept_area) as TextView
        tvChatUserAcceptSex = getViewByID(R.id.tv_chat_user_accept_sex) as TextView
        tvChatUserGirlType = getViewByID(R.id.tv_chat_user_girl_type) as TextView

        setToolBarHasBack("征友条件")

        // One NoneDoubleClick built on this activity serves all six rows; its callback
        // onNoDoubleClick tells the rows apart by view id.
        val noneDoubleClick = NoneDoubleClick(this)
        rlChatUserCity?.setOnClickListener(noneDoubleClick)//城市
        rlChatUserAge?.setOnClickListener(noneDoubleClick)//年龄
        rlChatUserHeight?.setOnClickListener(noneDoubleClick)//身高
        rlChatUserAcceptArea?.setOnClickListener(noneDoubleClick)//接受地区
        rlChatUserAcceptSex?.setOnClickListener(noneDoubleClick)//接受性别
        rlChatUserGirlType?.setOnClickListener(noneDoubleClick)//女生类型
    }

    /**
     * Unlike the web and about presenters, this presenter also receives the context.
     */
    override fun createPresenter(): AdvertiseFriendsPresenter = AdvertiseFriendsPresenter(this, context)

    override fun onNoDoubleClick(v: View) {
        when (v.id) {
            R.id.rl_chat_user_city -> mvpPresenter.getChatUserCity(provinceC, cityC, countyC)//城市
            R.id.rl_chat_user_age ->{
                // Removes the unit added in initUserAdverFriendInfo, so "25岁" is sent as "25",
                // still as a String.
                val ageStr = "${tvChatUserAge?.text}".replace("岁","")
                mvpPresenter.getChatUserAge(ageStr)//年龄
            }
            R.id.rl_chat_user_height -> {
                // Height makes the same round trip: "170cm" is sent as "170".
                val height = "${tvChatUserHeight?.text}".replace("cm","")
                mvpPresenter.getChatUserHeight(height)//身高
            }
            // These three rows pass no current value to the presenter.
            R.id.rl_chat_user_accept_area -> mvpPresenter.getChatUserAcceptArea()//接受地区
            R.id.rl_chat_user_accept_sex -> mvpPresenter.getChatUserAcceptSex()//接受性别
            R.id.rl_chat_user_girl_type -> mvpPresenter.getChatUserGirlType()//女生类型
        }
    }


    /** 根据数据展示页面*/
    private fun initUserAdverFriendInfo(results: AdverFriendBean?) {
        // The area label is written even when it is empty, unlike the three accept rows below.
        tvChatUserCity?.text = results?.areaLabel

        // Units are added here and removed again in onNoDoubleClick; for example, age 25 is shown
        // as "25岁".
        tvChatUserAge?.text = "${results?.age}岁"
        tvChatUserHeight?.text = "${results?.height}cm"
        // Each label below replaces the row text only when TextUtil.isEmpty reports it non-empty;
        // otherwise the row keeps its current text, such as the layout default.
        if (!TextUtil.isEmpty(results?.acceptAreaTypeLabel)) {
            tvChatUserAcceptArea?.text = results?.acceptAreaTypeLabel
        }
        if (!TextUtil.isEmpty(results?.acceptSexTypeLabel)) {
            tvChatUserAcceptSex?.text = results?.acceptSexTypeLabel
        }
        if (!TextUtil.isEmpty(results?.tagTypesLabel)) {
            tvChatUserGirlType?.text = results?.tagTypesLabel
        }
    }

}
