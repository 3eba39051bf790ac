/*
 * Runs one PayRequest off the main thread and reports the outcome to a CommonListener.
 * onPreExecute shows a progress dialog only when a Context was given, then calls onStartLis;
 * doInBackground builds a JSON body from the request's info and posts it through HttpMethodNDK;
 * onPostExecute closes the dialog, decodes the reply and routes it to onSuccessLis, onError or
 * onErrorLis before finishing with onCompletedLis. errorName carries the failure reason from the
 * worker thread to the main thread and is read when the reply is null.
 */
package com.dalrerio.pay66.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dalrerio.pay66.HttpMethodNDK;
import com.dalrerio.pay66.listener.CommonListener;
import com.dalrerio.pay66.utils.DateUtil2;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestTask extends AsyncTask<PayRequest, Void, String> {

    private CommonListener listener;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Not set anywhere in this class, so it stays false: the dialog cannot be cancelled and gets
     * the Back-key handler.
     */
    private boolean cancelable;
    private String errorName;

    public RequestTask(CommonListener httpListener, Context context) {
        this.listener = httpListener;
        this.context = context;
    }

    /**
     * Without a Context no dialog is shown, and dismissProgressDialog does nothing.
     */
    public RequestTask(CommonListener httpListener) {
        this.listener = httpListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.context != null) {
            // The two listener branches below exclude each other: a non-cancelable dialog gets the
            // Back-key handler, a cancelable one the empty cancel handler.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this.context);
                this.progressDialog.setCancelable(this.cancelable);
                if (!this.cancelable) {
                    this.progressDialog.setOnKeyListener(new BackKeyListener(this));
                }

                if (this.cancelable) {
                    this.progressDialog.setOnCancelListener(new NoOpCancelListener(this));
                }
            }

            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
        }

        // Called whether or not a dialog is shown, so the listener must not be null.
        this.listener.onStartLis();
    }

    /**
     * Uses only the first request. A null or empty array, or a null application id, returns null
     * with errorName APP_NEED_INIT, which onPostExecute passes to onErrorLis.
     */
    private String request(PayRequest... params) {
        String info = null;
        if (params != null && params.length > 0) {
            PayRequest payRequest = params[0];
            if (payRequest.info.applicationId == null) {
                this.errorName = ErrorCode.APP_NEED_INIT.name();
            } else {
                try {
                    RequestInfo requestInfo = payRequest.info;
                    String requestJson;
                    if (requestInfo == null) {
                        requestJson = "";
                    } else {
                        JSONObject json = new JSONObject();
                        // Stamped when the body is built on the worker thread, not when the
                        // PayRequest was made.
                        json.put("accessTime", DateUtil2.now());
                        json.put("applicationId", requestInfo.applicationId);
                        json.put("packageName", requestInfo.packageName);
                        json.put("method", requestInfo.method);
                        json.put("sdkVersion", requestInfo.sdkVersion);
                        json.put("imei", requestInfo.imei);
                        json.put("channel", requestInfo.channel);
                        json.put("latitude", requestInfo.latitude);
                        json.put("longitude", requestInfo.longitude);
                        Object param = requestInfo.param;
                        if (param != null && !"".equals(param) && !(param instanceof String)) {
                            // non-string params are serialized field by field via reflection
                            Field[] declaredFields = param.getClass().getDeclaredFields();
                            JSONObject paramJson = new JSONObject();
                            // Only the class's own declared fields are read, not inherited ones,
                            // and nested objects are not walked; a param with fields orderId and
                            // amount becomes {"orderId":…,"amount":…}.
                            int length = declaredFields.length;
                            for (int i = 0; i < length; i++) {
                                Field field = declaredFields[i];
                                // Lets private fields be read; if field.get still fails,
                                // IllegalAccessException maps to REQUEST_ILLACCESS.
                                field.setAccessible(true);
                                paramJson.put(field.getName(), field.get(param));
                            }
                            json.put("param", paramJson);
                        } else {
                            // A null param is dropped by put; a string goes out as a plain string
                            // value and is not parsed as JSON.
                            json.put("param", param);
                        }
                        new StringBuilder("buildRequestParam-json=").append(json.toString());
                        requestJson = json.toString();
                    }
                    HttpMethodNDK http = new HttpMethodNDK();
                    // The raw reply text; if this is null, errorName is still unset and onErrorLis
                    // receives null.
                    info = http.connectHttp(requestJson);
                } catch (JSONException e) {
                    // Errors while building the body leave info null and record which step failed.
                    e.printStackTrace();
                    this.errorName = ErrorCode.REQUEST_JSON.name();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    this.errorName = ErrorCode.REQUEST_ILLACCESS.name();
                } catch (Throwable throwable){
                    throw throwable;
                }
            }
        } else {
            this.errorName = ErrorCode.APP_NEED_INIT.name();
        }

        return info;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // AsyncTask skips onPostExecute after a cancel, so the listener gets no error or
        // completion call; only the dialog is closed.
        this.dismissProgressDialog();
    }

    public void dismissProgressDialog() {
        // Can be called repeatedly: the first call nulls progressDialog, so later calls from the
        // Back-key handler or onPostExecute do nothing.
        if (this.context != null && this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    @Override
    protected final String doInBackground(PayRequest[] payRequests) {
        // Runs on the worker thread; the dialog and listener are touched only in the main-thread
        // callbacks.
        return this.request(payRequests);
    }

    @Override
    protected final void onPostExecute(String result2) {
        String result = result2;
        super.onPostExecute(result);
        this.dismissProgressDialog();
        // No reply body came back; errorName holds the reason set in request().
        if (result == null) {
            this.listener.onErrorLis(this.errorName);
        } else {
            try {
                ApiResponse<String> data;
                if (result == null) {
                    data = null;
                } else {
                    JSONObject json = new JSONObject(result);
                    data = new ApiResponse<>();
                    // isNull is true for absent or JSON-null keys, so missing fields keep their
                    // defaults: status false, code 0, message null.
                    if (!json.isNull("status")) {
                        data.status = json.getBoolean("status");
                    }
                    if (!json.isNull("msg")) {
                        data.message = json.getString("msg");
                    }
                    if (!json.isNull("code")) {
                        data.code = json.getInt("code");
                    }
                }
                // A reply with status false or no status goes to onError with the server's code
                // and message; for example {"status":false,"code":4101,"msg":"…"} calls
                // onError(4101, …). Only status true passes the raw reply text to onSuccessLis.
                if (data != null && !data.status) {
                    this.listener.onError(data.code, data.message);
                } else {
                    if (data != null && data.status) {
                        this.listener.onSuccessLis(result);
                    } else {
                        this.listener.onErrorLis(ErrorCode.API_NET_ERROR.name());
                    }
                }
            } catch (JSONException e) {
                // Reply text that is not JSON, or a status or code that cannot be coerced, ends
                // here as RESPONSE_JSON.
                e.printStackTrace();
                this.errorName = ErrorCode.RESPONSE_JSON.name();
                this.listener.onErrorLis(this.errorName);
            }
        }

        // Follows every branch above, success or error, but is never reached after a cancel.
        this.listener.onCompletedLis();
    }
}
