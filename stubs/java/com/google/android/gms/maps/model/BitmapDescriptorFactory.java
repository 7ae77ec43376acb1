// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps; the real one needs Google
// Play services to be initialised): a descriptor that carries the drawable's resource id.
package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
    }
}
