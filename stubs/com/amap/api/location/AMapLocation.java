// Stand-in for the AMap location SDK (com.amap.api.location): a fix with its address; error code 0
// means success.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** Error codes: no location permission, no known location. */
    static final int ERROR_PERMISSION = 12, ERROR_NO_FIX = 13;
    final int errorCode;
    String address, city, district;

    AMapLocation(Location location, int errorCode) {
        super(location);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
