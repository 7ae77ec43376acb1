/*
 * Wraps one location value, and toString prints it without a class name.
 */
package es.welnonix.android.model;

public class GeocodeResponseItemGeometry {

	public GeocodeResponseItemGeometryLocation location;
	
	@Override
	public String toString() {
		return " [location=" + location + "]";
	}

}
