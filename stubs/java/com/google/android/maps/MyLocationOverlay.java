// Stand-in for the Google Maps v1 add-on (not served here): shows the device's last known position (from LocationManager) as a dot.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;

/**
 * Unlike the Maps add-on, which subscribes to location updates, this stub registers nothing:
 * enabling only checks for a LocationManager, and each draw reads the newest last-known fix.
 */
public class MyLocationOverlay extends Overlay {
    private final LocationManager locationManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean enabled;

    public MyLocationOverlay(Context context, MapView mapView) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        paint.setColor(Color.rgb(0x33, 0x66, 0xFF));
    }

    public boolean enableMyLocation() {
        enabled = locationManager != null;
        return enabled;
    }

    public void disableMyLocation() {
        enabled = false;
    }

    public boolean isMyLocationEnabled() {
        return enabled;
    }

    /** The newest last-known fix of any provider, or null when disabled, unknown or not permitted. */
    public GeoPoint getMyLocation() {
        if (!enabled) return null;
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            return null;
        }
        return best == null ? null
                : new GeoPoint((int) (best.getLatitude() * 1e6), (int) (best.getLongitude() * 1e6));
    }

    @Override
    void draw(Canvas canvas, MapView mapView) {
        GeoPoint p = getMyLocation();
        if (p != null) {
            canvas.drawCircle(mapView.toPixelX(p), mapView.toPixelY(p), 10 * mapView.getResources().getDisplayMetrics().density, paint);
        }
    }
}
