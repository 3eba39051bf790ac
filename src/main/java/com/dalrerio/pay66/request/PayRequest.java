/*
 * Builds the envelope for one server call from the cached application id and package name, the
 * channel, SDK version and device id, plus the action name and its parameter object. RequestTask
 * reads only the public info field and turns it into the JSON body.
 */
package com.dalrerio.pay66.request;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dalrerio.pay66.cache.PayAppMessageShare;
import com.dalrerio.pay66.utils.PubInfo;

public final class PayRequest {

    public RequestInfo info;
    private String action;
    private Context context;
    private String method = "POST";
    private String url;

    public PayRequest(Context context, String action, Object param) {
        RequestInfo info = new RequestInfo();
        info.applicationId = PayAppMessageShare.getKeyApplicationId(context);
        info.packageName = PayAppMessageShare.getKeyPackageName(context);
        info.channel = PubInfo.CHANNEL;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        try {
            imei = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // No phone-state permission, or a newer Android: the request goes without the id.
        }
        info.imei = imei;
        // Location is not collected; JSONObject.put drops null values, so these keys are left out
        // of the sent JSON.
        info.latitude = null;
        info.longitude = null;
        // The action is sent to the server as the "method" field.
        info.method = action;
        info.sdkVersion = PubInfo.SDK_VERSION;
        info.param = param;
        this.info = info;
        this.url = "http://203.0.113.10:8080/middleware/restful/developer/developerAPP";
        this.action = action;
        this.context = context;
    }
}
