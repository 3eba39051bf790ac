/*
 * Lets the user change the fields of an AdverFriendBean record one at a time through picker
 * dialogs, sending each change to the server as soon as it is picked. Province data loads in the
 * background when the presenter is built. getAdvertiseFriendDetail fetches the record. Each
 * picker's listener then builds a map holding the cached id plus one field and hands it to
 * updateAdverFriendInfo. Every successful reply replaces the cached record and refreshes the view,
 * so later edits use the id the server last returned.
 */
package com.zx.yueai.ui.advertise

import android.content.Context

import com.zx.yueai.base.BasePresenter
import com.zx.yueai.bean.user.AdverFriendBean
import com.zx.yueai.http.base.ApiCallback
import com.zx.yueai.http.base.Result
import com.zx.yueai.util.city.GetCityUtil
import com.zx.yueai.util.city.model.City
import com.zx.yueai.util.city.model.County
import com.zx.yueai.util.city.model.Province
import com.zx.yueai.util.rxutil2.rxjava.RxJavaUtils
import com.zx.yueai.util.rxutil2.rxjava.task.RxAsyncTask
import com.zx.yueai.weight.HomeSelectDialog
import com.zx.yueai.weight.SelectDialog
import com.zx.yueai.weight.SelectListDialog
import com.zx.yueai.weight.WheelSelectDialog

class AdvertiseFriendsPresenter(mvpView: IAdvertiseFriendsView, private val context: Context) : BasePresenter<IAdvertiseFriendsView>(mvpView) {
    /**
     * Stays null until the background load finishes, so a city picker opened before then gets null
     * instead of the province list.
     */
    private var provinces: List<Province>? = null
    /**
     * Set only by a successful detail fetch or update. Every edit listener sends its id, so a
     * value picked before the first fetch succeeds is not sent.
     */
    private var adverFriendBean: AdverFriendBean? = null
    init {
        // Reading runs on the IO thread, and the result is assigned in the UI-thread callback, so
        // the field is only written on the main thread.
        RxJavaUtils.executeAsyncTask(object : RxAsyncTask<Any, List<Province>>(null) {
            override fun doInIOThread(o: Any?): List<Province> {
                return GetCityUtil(context).provinces
            }

            override fun doInUIThread(provinceList: List<Province>) {
                provinces = provinceList
            }
        })
    }


    fun getChatUserAge(ageStr: String) {
        val ages = ArrayList<String>()
        // The inclusive range gives 33 options, "18" through "50"; ageStr sets which one is
        // preselected.
        for (i in 18..50) {
            ages.add(i.toString())
        }
        WheelSelectDialog(context, "请选择年龄", ages, ageStr)
                .setGetSelectListener { age ->
                    val param = HashMap<String, Any>()
                    // This return leaves only the listener, so no request is sent and nothing else
                    // changes.
                    param["id"] = adverFriendBean?.id ?: return@setGetSelectListener
                    param["age"] = age
                    updateAdverFriendInfo(param)

                }.showDialog()
    }

    fun getChatUserHeight(height: String) {
        val shengaos = ArrayList<String>()
        // The inclusive range gives 41 options, "150" through "190".
        for (i in 150..190) {
            shengaos.add(i.toString())
        }
        WheelSelectDialog(context, "请选择身高", shengaos, height)
                .setGetSelectListener(WheelSelectDialog.GetSelectListener { con ->
                    val param = HashMap<String, Any>()
                    param["id"] = adverFriendBean?.id ?: return@GetSelectListener
                    param["height"] = con
                    updateAdverFriendInfo(param)
                }).showDialog()
    }


    fun getChatUserAcceptArea() {
        // Keys must match the dialog's button labels exactly. If the picked text has no entry, the
        // request goes out carrying only the id.
        val yidiMap = HashMap<String, Int>()
        yidiMap["能"] = 1
        yidiMap["看情况"] = 3
        yidiMap["不能"] = 2

        SelectDialog(context, "接受异地恋", "能", "看情况", "不能", "取消")
                .setGetSelectListener(SelectDialog.GetSelectListener { con ->
                    val param = HashMap<String, Any>()
                    param["id"] = adverFriendBean?.id ?: return@GetSelectListener
                    yidiMap[con]?.let {
                        param["accept_area_type"] = it
                    }
                    updateAdverFriendInfo(param)
                }).showDialog()


    }

    fun getChatUserAcceptSex() {
        val hqxMap = HashMap<String, Int>()
        hqxMap["能"] = 1
        hqxMap["看情况"] = 3
        hqxMap["不能"] = 2
        // Uses the same label-to-code scheme as the distance question: 1 for "能", 3 for "看情况", 2
        // for "不能".
        SelectDialog(context, "接受婚前性行为", "能", "看情况", "不能", "取消")
                .setGetSelectListener(SelectDialog.GetSelectListener { con ->
                    val param = HashMap<String, Any>()
                    param["id"] = adverFriendBean?.id ?: return@GetSelectListener
                    hqxMap[con]?.let {
                        param["accept_sex_type"] = it
                    }
                    updateAdverFriendInfo(param)
                }).showDialog()
    }


    fun getChatUserGirlType() {
        val objects = ArrayList<String>()
        objects.add("活泼开朗")
        objects.add("善解人意")
        objects.add("娇小可爱")
        objects.add("温柔体贴")
        objects.add("落落大方")
        objects.add("成熟魅力")
        objects.add("性感妖娆")
        objects.add("雍容华贵")

        // Codes run 1 to 8 in list order. A pick sends one tag_types integer, so the eighth entry
        // sends 8.
        val objectTag = HashMap<String, Int>()
        objectTag["活泼开朗"] = 1
        objectTag["善解人意"] = 2
        objectTag["娇小可爱"] = 3
        objectTag["温柔体贴"] = 4
        objectTag["落落大方"] = 5
        objectTag["成熟魅力"] = 6
        objectTag["性感妖娆"] = 7
        objectTag["雍容华贵"] = 8
        SelectListDialog(context, "", objects, "取消")
                .setGetSelectListener(SelectListDialog.GetSelectListener { con ->
                    val param = HashMap<String, Any>()
                    param["id"] = adverFriendBean?.id ?: return@GetSelectListener
                    objectTag[con]?.let {
                        param["tag_types"] = it
                    }
                    updateAdverFriendInfo(param)
                }).showDialog()
    }


    fun getChatUserCity(provinceC: Province?, cityC: City?, countyC: County?) {
        HomeSelectDialog(context, provinces, provinceC, cityC, countyC)
                .setGetSelectListener { province, city, county ->
                    // A city without counties leaves the conditions as they were.
                    if (county == null) return@setGetSelectListener
                    // The view shows the new area before the id check. A pick made before the
                    // record has loaded still appears on screen even though nothing is sent.
                    mvpView.setSelectArea(province, city, county)
                    val param = HashMap<String, Any>()
                    param["id"] = adverFriendBean?.id ?: return@setGetSelectListener
                    // Only the county id is sent. Province and city are used only for display.
                    param["area_id"] = county.id
                    updateAdverFriendInfo(param)
                }.showDialog()
    }


    fun getAdvertiseFriendDetail(id: Int) {
        // The numeric id goes to the API as a string, so 42 is sent as "42".
        addSubscribe(yueAiApiStores.getAdverFriendDetailInfo(id.toString()), object : ApiCallback<AdverFriendBean>() {
            override fun onSuccess(results: AdverFriendBean, json: Result<AdverFriendBean>) {
                adverFriendBean = results
                mvpView.setAdverFriendDetailInfo(results)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.showToast(msg)
            }
        })
    }

    fun updateAdverFriendInfo(param:Map<String, Any>) {
        addSubscribe(yueAiApiStores.updateAdverFriendDetailInfo(param), object : ApiCallback<AdverFriendBean>() {
            override fun onSuccess(results: AdverFriendBean, json: Result<AdverFriendBean>) {
                // The server's reply, not the map that was sent, becomes the cached record and is
                // what the view displays.
                adverFriendBean = results
                mvpView.setAdverFriendDetailInfo(results)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.showToast(msg)
            }
        })
    }
}
