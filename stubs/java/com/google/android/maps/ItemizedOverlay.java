// Stand-in for the Google Maps v1 add-on (not served here): draws one marker per item and reports taps on a marker by item index.
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable defaultMarker;
    private final List<Item> items = new ArrayList<>();

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    /** Anchors the drawable at its bottom centre, so (0,0) is the tip of the pin. */
    protected static Drawable boundCenterBottom(Drawable d) {
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        d.setBounds(-w / 2, -h, w - w / 2, 0);
        return d;
    }

    /** Reads the items through size() and createItem(int); call once they are ready. */
    protected final void populate() {
        items.clear();
        int n = size();
        for (int i = 0; i < n; i++) items.add(createItem(i));
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected boolean onTap(int index) {
        return false;
    }

    @Override
    void draw(Canvas canvas, MapView mapView) {
        if (defaultMarker == null) return;
        for (Item item : items) {
            GeoPoint p = item.getPoint();
            canvas.save();
            canvas.translate(mapView.toPixelX(p), mapView.toPixelY(p));
            defaultMarker.draw(canvas);
            canvas.restore();
        }
    }

    /** The topmost (last drawn) marker under the tap wins. */
    @Override
    boolean tap(float x, float y, MapView mapView) {
        if (defaultMarker == null) return false;
        Rect b = defaultMarker.getBounds();
        for (int i = items.size() - 1; i >= 0; i--) {
            GeoPoint p = items.get(i).getPoint();
            float dx = x - mapView.toPixelX(p);
            float dy = y - mapView.toPixelY(p);
            if (dx >= b.left && dx <= b.right && dy >= b.top && dy <= b.bottom) return onTap(i);
        }
        return false;
    }
}
