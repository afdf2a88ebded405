/*
 * Marker click listener that reports every marker click as handled, so the map does not run its
 * default response of centring on the marker and opening its info window.
 */
package com.miroro.sparkdriver.features.trips.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class ConsumingMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    /**
     * One shared stateless instance; it holds no per-map data, so every map can reuse it.
     */
    public static final ConsumingMarkerClickListener instance = new ConsumingMarkerClickListener();

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return true;
    }
}
