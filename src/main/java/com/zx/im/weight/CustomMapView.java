/*
 * A MapView that can only be built from layout attributes and can add plain markers.
 */
package com.zx.im.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

/**
 * The map of a location message.
 */
public class CustomMapView extends MapView {
    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds one more marker; earlier markers stay.
     */
    public void addMarkersToMap(LatLng latLng) {
        getMap().addMarker(new MarkerOptions().position(latLng));
    }
}
