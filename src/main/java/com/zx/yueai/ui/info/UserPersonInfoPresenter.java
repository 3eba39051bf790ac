/*
 * Backs the third profile step. It opens the partner-type list, the label dialog and the
 * visit-city dialog, and it sends the final user update. Each dialog's result goes straight to
 * UserPersonInfoView, which stores it. Only updateUser contacts the server, and its outcome also
 * goes to the view.
 */
package com.zx.yueai.ui.info;

import android.content.Context;

import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.AttributeType;
import com.zx.yueai.bean.User;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;
import com.zx.yueai.weight.SelectListDialog;
import com.zx.yueai.weight.UserLabelDialog;
import com.zx.yueai.weight.UserVisitCityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPersonInfoPresenter extends BasePresenter<UserPersonInfoView>{

    public UserPersonInfoPresenter(UserPersonInfoView mvpView) {
        super(mvpView);
    }

    public void getUserLikeGirl(Context context, String likeGirl) {
        // The list sets the display order, and objectTag maps each of the same strings to its
        // number from 1 to 8. Change both together, since a chosen text missing from the map makes
        // get return null.
        ArrayList<String> objects = new ArrayList<String>();
        objects.add("活泼开朗");
        objects.add("善解人意");
        objects.add("娇小可爱");
        objects.add("温柔体贴");
        objects.add("落落大方");
        objects.add("成熟魅力");
        objects.add("性感妖娆");
        objects.add("雍容华贵");

        Map<String, Integer> objectTag = new HashMap<>();
        objectTag.put("活泼开朗", 1);
        objectTag.put("善解人意", 2);
        objectTag.put("娇小可爱", 3);
        objectTag.put("温柔体贴", 4);
        objectTag.put("落落大方", 5);
        objectTag.put("成熟魅力", 6);
        objectTag.put("性感妖娆", 7);
        objectTag.put("雍容华贵", 8);

        // likeGirl is the text currently shown, and it is passed along with the string "取消".
        // Choosing the third entry, for example, calls setUserLikeGirl(3, "娇小可爱").
        new SelectListDialog(context, likeGirl, objects, "取消")
                .setGetSelectListener(new SelectListDialog.GetSelectListener() {
                    @Override
                    public void onGetSelect(String con) {
                        mvpView.setUserLikeGirl(objectTag.get(con),con);
                    }
                }).showDialog();
    }

    public void getUserPersonLabel(Context context, int sex) {
        // sex is handed to the dialog, whose callback returns the chosen attributes as a list for
        // setUserPersonLabel.
        UserLabelDialog userLabelDialog = new UserLabelDialog(context, sex);
        userLabelDialog.setOnUserPersonLabelSelectCallback(new UserLabelDialog.OnUserPersonLabelSelectCallback() {
            @Override
            public void onSelectUserPersonLabel(List<AttributeType> attributeType) {
                mvpView.setUserPersonLabel(attributeType);
            }
        });
        userLabelDialog.showDialog();
    }

    public void getUserVisitCity(Context context) {
        UserVisitCityDialog userVisitCityDialog = new UserVisitCityDialog(context);
        // The callback returns both the city text for display and its id for submission.
        userVisitCityDialog.setOnSelectUserVisitCityCallBack(new UserVisitCityDialog.OnSelectUserVisitCityCallBack() {
            @Override
            public void selectUserVisitCity(String city,String cityId) {
                mvpView.setUserVisitCity(city,cityId);
            }
        });
        userVisitCityDialog.showDialog();
    }

    /**
     * params are sent unchanged. Success calls UpdateSucess; failure shows only the message.
     */
    public void updateUser(Map<String,Object> params) {
        addSubscribe(yueAiApiStores.updateUser(params), new ApiCallback<User>() {
            @Override
            public void onSuccess(User model, Result<User> modelResult) {
                mvpView.UpdateSucess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }
}
