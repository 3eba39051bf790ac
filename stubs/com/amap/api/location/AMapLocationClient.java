// Stand-in for the AMap location SDK (com.amap.api.location), whose client needs AMap's cloud
// service: one fix from Android's newest last known location, its address from
// android.location.Geocoder, delivered on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    /** Shared by all clients; a test (in this package) may set one and give its ShadowGeocoder addresses. */
    static Geocoder geocoder;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(new Location("lbs"), AMapLocation.ERROR_PERMISSION);
        }
        if (best == null) {
            return new AMapLocation(new Location("lbs"), AMapLocation.ERROR_NO_FIX);
        }
        AMapLocation result = new AMapLocation(best, 0);
        try {
            if (geocoder == null) {
                geocoder = new Geocoder(context);
            }
            List<Address> addresses = geocoder.getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                result.address = address.getAddressLine(0);
                result.city = address.getLocality();
                result.district = address.getSubLocality();
            }
        } catch (IOException e) {
            // No address service: the fix goes without an address.
        }
        return result;
    }

    /** Ends the client: no fix is delivered after this. */
    public void onDestroy() {
        handler.removeCallbacks(deliver);
        listener = null;
    }
}
