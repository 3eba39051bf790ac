/*
 * Fetches the user label attributes for one sex from the attribute endpoint and passes the list to
 * UserLabelView, or shows the error message on failure.
 */
package com.zx.yueai.ui.info;

import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.AttributeType;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLabelPresenter extends BasePresenter<UserLabelView>{

    public UserLabelPresenter(UserLabelView mvpView) {
        super(mvpView);
    }

    public void getUserLabel(int sex) {
        Map<String,Object> params = new HashMap<>();
        // Asks for page 1 with a page size of 9999, so the labels come back in one response.
        // model_name, attribute_name and attri_type pick the user labelTypes attribute for the
        // given sex.
        params.put("page",1);
        params.put("size",9999);
        params.put("model_name","user");
        params.put("attribute_name","labelTypes");
        params.put("attri_type",sex);
        addSubscribe(yueAiApiStores.getAttr(params), new ApiCallback<List<AttributeType>>() {
            @Override
            public void onSuccess(List<AttributeType> userLabelList, Result<List<AttributeType>> listResult) {
                mvpView.setUserLabel(userLabelList);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }
}
