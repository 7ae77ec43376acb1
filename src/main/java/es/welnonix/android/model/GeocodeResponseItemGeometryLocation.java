package es.welnonix.android.model;

public class GeocodeResponseItemGeometryLocation {

	/**
	 * Latitude and longitude in degrees, as the geocode service returns them under
	 * geometry.location.
	 */
	public double lat;
	public double lng;

	@Override
	public String toString() {
		// Same short form as the other geocode parts, so it nests in [location=[...]].
		return " [lat=" + lat + ", lng=" + lng + "]";
	}

}
