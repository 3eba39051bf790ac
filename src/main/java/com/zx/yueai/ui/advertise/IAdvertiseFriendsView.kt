/*
 * Callbacks the presenter uses to show a chosen area and a fetched or updated record.
 */
package com.zx.yueai.ui.advertise

import com.zx.yueai.base.BaseView
import com.zx.yueai.bean.user.AdverFriendBean
import com.zx.yueai.util.city.model.City
import com.zx.yueai.util.city.model.County
import com.zx.yueai.util.city.model.Province

interface IAdvertiseFriendsView : BaseView {
    fun setSelectArea(province: Province, city: City, county: County)
    /**
     * Called after both a detail fetch and each successful update.
     */
    fun setAdverFriendDetailInfo(ad: AdverFriendBean)
}
