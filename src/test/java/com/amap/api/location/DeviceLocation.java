/*
 * Fakes the device's position for tests under Robolectric. set enables the shadowed
 * LocationManager's GPS provider and gives it a last known fix stamped with the current time. It
 * then puts a new Geocoder into AMapLocationClient, whose shadow answers a reverse lookup with one
 * address made of the given city, district and street line. AppHost's constructor calls set for
 * each new app.
 */
package com.amap.api.location;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.Collections;
import java.util.Locale;

/**
 * The device's part of a location fix: the last known GPS location and the address that the
 * platform's Geocoder gives for it.
 */
public final class DeviceLocation {
    private DeviceLocation() {
    }

    public static void set(Context context, double lat, double lng, String city, String district, String line) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setAddressLine(0, line);
        // The shadow's answer belongs to this Geocoder instance, so the field is replaced first
        // and then the answer is set on that same object.
        AMapLocationClient.geocoder = new Geocoder(context);
        shadowOf(AMapLocationClient.geocoder).setFromLocation(Collections.singletonList(address));
    }
}
