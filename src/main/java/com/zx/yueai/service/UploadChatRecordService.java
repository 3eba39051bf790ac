/*
 * Uploads locally stored chat records to the server, one request at a time. onCreate starts a
 * Timer whose RefreshTask fires right away and then every four hours. Each run reads the pending
 * records, sends the first, and on success saves the server's reply and starts again. An empty
 * list clears the upload records and stops the polling service. A failed request ends that chain
 * until the next tick, and onDestroy cancels the timer and disposes of in-flight callbacks.
 */
package com.zx.yueai.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zx.yueai.bean.UploadChatRecordBean;
import com.zx.yueai.bean.db.HxChatRecordTable;
import com.zx.yueai.db.DbManage;
import com.zx.yueai.http.api.YueAiApiStores;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.ApiClient;
import com.zx.yueai.http.base.Result;
import com.zx.yueai.util.LogUtils;
import com.zx.yueai.util.PollingUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UploadChatRecordService extends Service {

    /**
     * Passed with the class to PollingUtils.stopPollingService so that it names this service's
     * polling.
     */
    public static final String ACTION = "com.zx.yueai.service.UploadChatRecordService";

    private Timer timer;
    private YueAiApiStores yueAiApiStores;

    private CompositeDisposable compositeDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("UploadChatRecordService", "onCreate");

        yueAiApiStores = ApiClient.retrofit().create(YueAiApiStores.class);
        compositeDisposable = new CompositeDisposable();

        if (timer == null) {
            //每4小时上传一次
            timer = new Timer();
            // A delay of 0 runs the first upload at once, and the period is 4 × 60 × 60 × 1000 =
            // 14,400,000 ms, which fits in an int.
            timer.scheduleAtFixedRate(new RefreshTask(), 0, 4 * 60 * 60 * 1000);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("UploadChatRecordService", "onDestroy");
        // Cancelling stops future runs; disposing drops the answer to a request already sent.
        timer.cancel();
        timer = null;
        compositeDisposable.dispose();
    }

    private void uploadHxChatRecords() {
        LogUtils.d("UploadChatRecordService", "uploadHxChatRecords");

        List<HxChatRecordTable> list = DbManage.getDbManage().getUploadHxChatRecords();
        // A null or empty list ends the chain: the upload records are cleared and the polling
        // service is stopped.
        if (list == null || list.size() == 0) {
            DbManage.getDbManage().cleanAllUploadRecords();
            PollingUtils.stopPollingService(getApplicationContext(), UploadChatRecordService.class, UploadChatRecordService.ACTION);
            return;
        }

        // ApiCallback is a Disposable, since it goes into compositeDisposable below.
        ApiCallback<UploadChatRecordBean> apiCallback = new ApiCallback<UploadChatRecordBean>() {
            @Override
            public void onSuccess(UploadChatRecordBean uploadChatRecordBean, Result<UploadChatRecordBean> json) {
                // Stores the uploaded message using the user id and message that come back in the
                // server's reply.
                DbManage.getDbManage().updateHxUserChatRecord(String.valueOf(uploadChatRecordBean.getToUserID()), uploadChatRecordBean.getMessage());
                // Reads the pending list again and sends the next record. This call runs on the
                // main thread, while the first call comes from the Timer thread.
                uploadHxChatRecords();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        };

        // Only the first pending record goes out in each request.
        HxChatRecordTable record = list.get(0);
        yueAiApiStores.uploadHxChatRecord(record.getUserId(), record.getMessage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
        compositeDisposable.add(apiCallback);

    }

    /**
     * Runs on the Timer's own background thread, not the main thread.
     */
    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            LogUtils.d("UploadChatRecordService", "RefreshTask");
            uploadHxChatRecords();
        }
    }
}
