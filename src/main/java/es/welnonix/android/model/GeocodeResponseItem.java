/*
 * Wraps one geometry value, and toString prints it without a class name.
 */
package es.welnonix.android.model;

public class GeocodeResponseItem {
	
	public GeocodeResponseItemGeometry geometry;

	@Override
	public String toString() {
		return " [geometry=" + geometry + "]";
	}

	
}
