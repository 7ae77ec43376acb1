// Stand-in for the Google Maps v1 add-on (not served here): base of the layers drawn over a MapView.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {
    /** Draws this layer; the default draws nothing. */
    void draw(Canvas canvas, MapView mapView) {}

    /** Handles a tap at view coordinates; returns true when consumed. */
    boolean tap(float x, float y, MapView mapView) {
        return false;
    }
}
