/*
 * Holds one section's description, name, thumbnail link, id, and created and updated stamps, all
 * printed by toString.
 */
package es.welnonix.android.model;

public class Seccion {
	
	public String Descripcion;
	public String createdAt;
	public Integer id;
	public String nombre;
	public String thumbnail;
	public String updatedAt;
	
	@Override
	public String toString() {
		return "Seccion [Descripcion=" + Descripcion + ", createdAt="
				+ createdAt + ", id=" + id + ", nombre=" + nombre
				+ ", thumbnail=" + thumbnail + ", updatedAt=" + updatedAt + "]";
	}
	

}
