// Stand-in for Google Maps' Projection (play-services-maps): the visible region computed from the
// camera and the view's size in Web Mercator tiles of 256 px (a 1080x1920 screen when not laid out).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final VisibleRegion region;

    Projection(CameraPosition camera, int width, int height) {
        double degreesPerPx = 360.0 / (256.0 * Math.pow(2, camera.zoom));
        double halfLng = (width > 0 ? width : 1080) * degreesPerPx / 2;
        double halfLat = (height > 0 ? height : 1920) * degreesPerPx / 2;
        double lat = camera.target.latitude, lng = camera.target.longitude;
        LatLng sw = new LatLng(Math.max(-85, lat - halfLat), lng - halfLng);
        LatLng ne = new LatLng(Math.min(85, lat + halfLat), lng + halfLng);
        region = new VisibleRegion(new LatLng(sw.latitude, sw.longitude), new LatLng(sw.latitude, ne.longitude),
                new LatLng(ne.latitude, sw.longitude), new LatLng(ne.latitude, ne.longitude), new LatLngBounds(sw, ne));
    }

    public VisibleRegion getVisibleRegion() {
        return region;
    }
}
