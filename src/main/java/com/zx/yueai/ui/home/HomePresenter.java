/*
 * Builds the nearby-user query for the other sex and drives HomeFragment's paging through
 * IHomeView. getNearUserList creates paramMap and requests page 1. It uses the cached location, or
 * first asks GaodeLBS for one and sends the request from that callback. refreshNearUsers and
 * loadMoreUsers reuse the same map and only rewrite page and sex, so they send nothing until
 * getNearUserList has run. After the first request, checkRemainTime may fetch a greeting list once
 * per stored day.
 */
package com.zx.yueai.ui.home;

import android.text.TextUtils;

import com.zx.yueai.base.BaseApp;
import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.GaodeInfo;
import com.zx.yueai.bean.User;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;
import com.zx.yueai.util.SPUtil;
import com.zx.yueai.util.gaode.GaodeLBS;
import com.zx.yueai.util.gaode.ILBSListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<IHomeView> {
    /**
     * Page last requested: reset to 1 by the first load and by refresh, incremented by load-more
     * and decremented again when a load-more fails.
     */
    private int mPage = 1;
    /**
     * Created by getNearUserList and reused afterwards, so the location entries put there stay in
     * every later refresh and load-more.
     */
    private Map<String, Object> paramMap;
    private int sex;
    /**
     * Location cached by BaseApp at construction; replaced by the GaodeLBS result when it has no
     * address.
     */
    private GaodeInfo gaodeInfo;

    public HomePresenter(IHomeView mvpView) {
        super(mvpView);
        gaodeInfo = BaseApp.getInstance().getBdLocation();
    }

    /**
     * 首页用户列表
     */
    void getNearUserList() {
        paramMap = new HashMap<>();
        mPage = 1;
        paramMap.put("page", mPage);
        paramMap.put("size", 10);
        paramMap.put("event", "user_list");
        paramMap.put("iscountall", 1);
        paramMap.put("role_type", 1);
        // A login sex of 1 queries sex 2; any other value queries sex 1. For example, sex 0 gives
        // 1.
        if (BaseApp.getInstance().getLoginUser().getSex() == 1) {
            sex = 2;
        } else {
            sex = 1;
        }
        paramMap.put("sex", sex);
        // Only a location with a non-empty address is used directly; otherwise a new fix is
        // requested and the query waits for its callback.
        if (gaodeInfo != null && !TextUtils.isEmpty(gaodeInfo.getAddress())) {
            paramMap.put("address", gaodeInfo.getAddress());
            paramMap.put("lng", gaodeInfo.getLng());
            paramMap.put("lat", gaodeInfo.getLat());
            addSubscribe(yueAiApiStores.queryNearUserList(paramMap), new ApiCallback<ArrayList<User>>() {
                @Override
                public void onSuccess(ArrayList<User> results, Result<ArrayList<User>> json) {
                    mvpView.setChatUserList(results);
                }

                @Override
                public void onFailure(int code, String msg) {
                    mvpView.showToast(msg);
                    mvpView.setEmptyView();
                }
            });
            // The greeting check starts as soon as the list request is sent, without waiting for
            // its response.
            checkRemainTime(gaodeInfo);
        } else {
            new GaodeLBS(new ILBSListener() {
                @Override
                public void onSuccess(GaodeInfo locGaodeInfo) {
                    gaodeInfo = locGaodeInfo;
                    // If there is no new fix, or it has no address either, the query is sent
                    // without address, lng and lat.
                    if (gaodeInfo != null && !TextUtils.isEmpty(gaodeInfo.getAddress())) {
                        paramMap.put("address", gaodeInfo.getAddress());
                        paramMap.put("lng", gaodeInfo.getLng());
                        paramMap.put("lat", gaodeInfo.getLat());
                    }
                    addSubscribe(yueAiApiStores.queryNearUserList(paramMap), new ApiCallback<ArrayList<User>>() {
                        @Override
                        public void onSuccess(ArrayList<User> results, Result<ArrayList<User>> result) {
                            mvpView.setChatUserList(results);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.showToast(msg);
                            mvpView.setEmptyView();
                        }
                    });
                    checkRemainTime(gaodeInfo);
                }
            });
        }
    }

    /**
     * 下拉刷新 刷新列表
     */
    void refreshNearUsers() {
        // With no map yet the call sends nothing.
        if (paramMap != null) {
            mPage = 1;
            paramMap.put("page", mPage);
            if (BaseApp.getInstance().getLoginUser().getSex() == 1) {
                sex = 2;
            } else {
                sex = 1;
            }
            paramMap.put("sex", sex);
            addSubscribe(yueAiApiStores.queryNearUserList(paramMap), new ApiCallback<List<User>>() {
                @Override
                public void onSuccess(List<User> results, Result<List<User>> json) {
                    mvpView.refreshChatUserList(results);
                }

                @Override
                public void onFailure(int code, String msg) {
                    mvpView.showToast(msg);
                    mvpView.loadComplete();
                }
            });
        }
    }

    /**
     * 上拉 加载更多列表
     */
    void loadMoreUsers() {
        if (paramMap != null) {
            // The page is advanced before the request. On failure it is rolled back, so a retry
            // asks for the same page. For example, if page 3 fails, mPage returns to 2 and the
            // next load-more asks for 3 again.
            mPage++;
            paramMap.put("page", mPage);
            if (BaseApp.getInstance().getLoginUser().getSex() == 1) {
                sex = 2;
            } else {
                sex = 1;
            }
            paramMap.put("sex", sex);
            addSubscribe(yueAiApiStores.queryNearUserList(paramMap), new ApiCallback<List<User>>() {
                @Override
                public void onSuccess(List<User> results, Result<List<User>> json) {
                    // A null or empty page marks the end of the data: a toast is shown,
                    // loadNoMoreUser is called and mPage stays advanced.
                    if (results != null && results.size() != 0) {
                        mvpView.setMoreChatUserList(results);
                    } else {
                        mvpView.showToast("没有了,到底啦!");
                        mvpView.loadNoMoreUser();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    mvpView.showToast(msg);
                    mPage--;
                    mvpView.loadComplete();
                }
            });
        }
    }

    /**
     * 距上次问候超过一天时记录当前时间，男性用户获取问候列表
     */
    private void checkRemainTime(GaodeInfo location) {
        // Milliseconds of the last greeting check; 0 when none has been stored.
        long time = SPUtil.getInstance().getLong("remaintime", 0);/**获取保存的时间*/
        Calendar calendar = Calendar.getInstance();
        // Gives the current time one day earlier; the lenient Calendar rolls back the month, so
        // day 1 becomes the last day of the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        long lastDayTime = calendar.getTimeInMillis();
        // Fires when the stored time is before that moment or was never stored. The new time is
        // saved before the sex check, so users of every sex update it.
        if (lastDayTime > time || time == 0) {
            SPUtil.getInstance().put("remaintime", new Date().getTime());
            if (BaseApp.getInstance().getLoginUser().getSex() == 1) {
                getRemainUserList(location);
            }
        }
    }

    /**
     * 问候
     */
    private void getRemainUserList(GaodeInfo location) {
        // A local map, so the greeting query leaves the paging map and mPage untouched. It asks
        // page 1 with 9 users and event "hello".
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", 1);
        paramMap.put("size", 9);
        paramMap.put("event", "hello");
        paramMap.put("iscountall", 0);
        paramMap.put("role_type", 1);
        if (BaseApp.getInstance().getLoginUser().getSex() == 1) {
            sex = 2;
        } else {
            sex = 1;
        }
        paramMap.put("sex", 2);
        if (location != null && !TextUtils.isEmpty(location.getAddress())) {
            paramMap.put("address", location.getAddress());
            paramMap.put("lng", location.getLng());
            paramMap.put("lat", location.getLat());
        }
        // Only a non-empty result reaches the view; an empty greeting list shows nothing.
        addSubscribe(yueAiApiStores.queryNearUserList(paramMap), new ApiCallback<ArrayList<User>>() {
            @Override
            public void onSuccess(ArrayList<User> results, Result<ArrayList<User>> json) {
                if(results !=null && results.size() !=0){
                    mvpView.setRemainChatList(results);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }
}
