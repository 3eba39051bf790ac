/*
 * Drives the profile-setting screen's pickers and server calls. Age, height and weight are picked
 * from wheel dialogs filled with value strings built here. Home comes from a province/city/county
 * dialog whose province list getProvinces loads first on a background thread. Each dialog hands
 * its choice straight to a view setter, and the presenter stores nothing itself. updataUser and
 * upLoadFile send requests through the inherited addSubscribe, then report success to the view or
 * show the server message as a toast.
 */
package com.zx.yueai.ui.info;

import android.content.Context;

import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.UploadFileBean;
import com.zx.yueai.bean.User;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;
import com.zx.yueai.util.city.GetCityUtil;
import com.zx.yueai.util.city.model.City;
import com.zx.yueai.util.city.model.County;
import com.zx.yueai.util.city.model.Province;
import com.zx.yueai.util.rxutil2.rxjava.RxJavaUtils;
import com.zx.yueai.util.rxutil2.rxjava.task.RxAsyncTask;
import com.zx.yueai.weight.HomeSelectDialog;
import com.zx.yueai.weight.WheelSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoSettingPresenter extends BasePresenter<UserInfoSettingView>{

    public UserInfoSettingPresenter(UserInfoSettingView mvpView) {
        super(mvpView);
    }

    /**
     * Offers ages 18 to 50 inclusive, 33 entries from "18岁" to "50岁". age is the currently shown
     * value and is passed to the dialog with the list; the chosen string, suffix included, goes to
     * setUserAge.
     */
    public void getUserAge(Context context, String age) {
        ArrayList<String> ages = new ArrayList<String>();
        for (int i = 18; i < 51; i++) {
            ages.add(i+"岁");
        }
        new WheelSelectDialog(context, "请选择年龄", ages, age)
                .setGetSelectListener(new WheelSelectDialog.GetSelectListener() {
                    @Override
                    public void onGetSelect(String age) {
                        mvpView.setUserAge(age);
                    }
                }).showDialog();
    }
    public void getUserHome(Context context, List<Province> provinceList) {
        // Expects the province list that getProvinces delivers to the view through setProvinces;
        // the three newly built empty objects are passed along with it.
        new HomeSelectDialog(context, provinceList, new Province(), new City(), new County())
                .setGetSelectListener(new HomeSelectDialog.GetSelectListener() {
                    @Override
                    public void onGetSelect(Province province, City city, County county) {
                        // The view is only updated when province, city and county are all chosen;
                        // the view shows all three and submits the county.
                        if (province == null || city == null || county == null) { // 省份和城市未选中则不跳转

                        } else {
                            mvpView.setUserHome(province, city, county);
                        }
                    }
                }).showDialog();
    }

    public void getProvinces(final Context context) {
        // Builds and queries GetCityUtil in doInIOThread so the province data is read off the main
        // thread, then hands the list to the view in doInUIThread. The task input is null because
        // the IO step does not use it.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<Object, List<Province>>(null) {
            @Override
            public List<Province> doInIOThread(Object o) {
                return new GetCityUtil(context).getProvinces();
            }
            @Override
            public void doInUIThread(List<Province> provinceList) {
                mvpView.setProvinces(provinceList);
            }
        });
    }

    /**
     * Heights run from 150 to 190 cm inclusive, 41 entries such as "150cm"; the chosen string
     * keeps its suffix.
     */
    public void getUserHeight(Context context, String height) {
        ArrayList<String> heights = new ArrayList<String>();
        for(int i = 150; i<191;i++){
            heights.add(i+"cm");
        }
        new WheelSelectDialog(context, "请选择身高", heights, height)
                .setGetSelectListener(new WheelSelectDialog.GetSelectListener() {
                    @Override
                    public void onGetSelect(String con) {
                        mvpView.setUserHeight(con);
                    }
                }).showDialog();
    }

    /**
     * Weights run from 40 to 119 kg, 80 entries, because the loop stops before 120.
     */
    public void getUserWeight(Context context, String weight) {
        ArrayList<String> weights = new ArrayList<String>();
        for(int i = 40; i<120;i++){
            weights.add(i+"kg");
        }
        new WheelSelectDialog(context, "请选择体重", weights, weight)
                .setGetSelectListener(new WheelSelectDialog.GetSelectListener() {
                    @Override
                    public void onGetSelect(String con) {
                        mvpView.setUserWeight(con);
                    }
                }).showDialog();
    }

    /**
     * params go to the server unchanged. On success the returned User goes to UpdateSuccess; on
     * any failure only the message is shown.
     */
    public void updataUser(Map<String,Object> params){
        addSubscribe(yueAiApiStores.updateUser(params), new ApiCallback<User>() {
            @Override
            public void onSuccess(User model, Result<User> modelResult) {
                mvpView.UpdateSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }

    public void upLoadFile(final File file) {
        // The upload call takes an array of parts, so the single file part is wrapped in a
        // one-element array.
        MultipartBody.Part[] part = new MultipartBody.Part[1];
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sends the file under the form field "file", using the file's own name as the file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        part[0] = body;

        addSubscribe(yueAiApiStores.uploadUserHead(part), new ApiCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean results, Result<UploadFileBean> uploadFileBeanResult) {
                mvpView.uploadUserCardSuceess(results);
                // The local file is removed only after a successful upload; on failure it stays on
                // disk.
                if (file.exists()){
                    file.delete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });

    }
}
