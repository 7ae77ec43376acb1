/*
 * Holds an id, a name and an update stamp for one row, plus a per-user flag.
 */
package es.welnonix.android.model;

public class AlergenosTableItem {

	public Integer id ;
	public String nombre;
	public String updatedAt;

	/**
	 * Starts false, not null, until a caller sets it.
	 */
	public Boolean isForCurrentUser=false;

	@Override
	public String toString() {
		return "AlergenosTableItem [id=" + id + ", nombre=" + nombre
				+ ", updatedAt=" + updatedAt + ", isForCurrentUser="
				+ isForCurrentUser + "]";
	}
}
