/*
 * Sends pay-screen requests through addSubscribe and reports each outcome to the IPayView held as
 * mvpView. The view receives the price list or an empty state, the order plus its chosen pay style
 * once its id is added, or a queried order. Other failures show a toast with the server message.
 * Fetched user details are saved as JSON under the "userInfo" key of SPUtil's store.
 */
package com.zx.yueai.ui.pay;

import com.google.gson.Gson;
import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.Order;
import com.zx.yueai.bean.Price;
import com.zx.yueai.bean.User;
import com.zx.yueai.bean.UserPay66;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;
import com.zx.yueai.util.SPUtil;

import java.util.List;

public class PayPresenter extends BasePresenter<IPayView> {
    public PayPresenter(IPayView mvpView) {
        super(mvpView);
    }

    public void getPriceList() {
        addSubscribe(yueAiApiStores.getPriceList(), new ApiCallback<List<Price>>() {
            @Override
            public void onSuccess(List<Price> prices, Result<List<Price>> objResult) {
                mvpView.setPrice(prices);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure shows the empty state, and no message is given.
                mvpView.setEmptyView();
            }
        });
    }


    /**
     * Only the order id from order.getData() is sent. On success the view gets back the same order
     * and zhifuStyle that were passed in, not the returned UserPay66.
     */
    public void AddPay(Order order, String zhifuStyle) {
        addSubscribe(yueAiApiStores.addPayOrderId(order.getData().getOrderId()), new ApiCallback<UserPay66>() {
            @Override
            public void onSuccess(UserPay66 strings, Result<UserPay66> objResult) {
                mvpView.setAddSucess(order, zhifuStyle);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }

    public void queryOrder(String orderId) {
        addSubscribe(yueAiApiStores.queryOrder(orderId), new ApiCallback<UserPay66>() {
            @Override
            public void onSuccess(UserPay66 strings, Result<UserPay66> objResult) {
                mvpView.queryOrder(strings);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }


    public void getMyUsrData() {
        addSubscribe(yueAiApiStores.getMyUserInfoDetail(), new ApiCallback<User>() {
            @Override
            public void onSuccess(User user, Result<User> objResult) {
                // This overwrites any earlier "userInfo" value, and a failed request below leaves
                // the stored copy unchanged.
                SPUtil.getInstance().put("userInfo", new Gson().toJson(user));
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });

    }

}
