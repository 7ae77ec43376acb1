// Stand-in for the Google Maps v1 add-on (not served here): moves and zooms a MapView.
package com.google.android.maps;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    /** Returns the zoom level actually set (clamped to 1..21). */
    public int setZoom(int zoomLevel) {
        return mapView.setZoom(zoomLevel);
    }

    public void setCenter(GeoPoint point) {
        mapView.setCenter(point);
    }

    /** Moves to the point (without an animation in this stand-in). */
    public void animateTo(GeoPoint point) {
        mapView.setCenter(point);
    }

    /** Picks the closest zoom at which the given spans, in microdegrees, fit the view. */
    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        if (mapView.getWidth() == 0 || mapView.getHeight() == 0) return;
        int zoom = MapView.MAX_ZOOM;
        while (zoom > MapView.MIN_ZOOM && (lonSpanE6 * MapView.scale(zoom) > mapView.getWidth()
                || latSpanE6 * MapView.scale(zoom) > mapView.getHeight())) {
            zoom--;
        }
        mapView.setZoom(zoom);
    }
}
