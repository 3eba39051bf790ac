/*
 * Runs a single AMap location request as soon as it is constructed. The constructor creates a
 * client on the application instance, installs a listener and starts locating. The first callback
 * copies address, city, district and coordinates into a GaodeInfo, stores it on BaseApp and passes
 * it to the ILBSListener. It then stops and destroys the client, so each instance gives at most
 * one result.
 */
package com.zx.yueai.util.gaode;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.bean.GaodeInfo;

public class GaodeLBS {
    /**
     * Public, but the client is destroyed after the first callback, so it cannot be restarted
     * afterwards.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener;

    public GaodeLBS(final ILBSListener mlbsListener ) {
        mLocationClient = new AMapLocationClient(BaseApp.getInstance());
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Zero marks success; on any other code nothing is stored and the listener gets
                    // null. On a null location the listener is not called.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        GaodeInfo mGaodeInfo = new GaodeInfo();
                        mGaodeInfo.setAddress(amapLocation.getAddress());
                        mGaodeInfo.setCity(amapLocation.getCity());
                        mGaodeInfo.setDistrict(amapLocation.getDistrict());
                        mGaodeInfo.setLat(amapLocation.getLatitude());
                        mGaodeInfo.setLng(amapLocation.getLongitude());
                        // The fix is cached app-wide before the listener is notified, so code run
                        // from onSuccess already sees it on BaseApp.
                        BaseApp.getInstance().setBdLocation(mGaodeInfo);
                        if (mlbsListener != null) {
                            mlbsListener.onSuccess(mGaodeInfo);
                        }
                    } else if (mlbsListener != null) {
                        mlbsListener.onSuccess(null);
                    }
                }
                //停止定位
                mLocationClient.stopLocation();
                // Runs on every callback, including a null location, so a later request needs a
                // new GaodeLBS.
                mLocationClient.onDestroy();
            }
        };
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //开始定位
        mLocationClient.startLocation();

    }

}
