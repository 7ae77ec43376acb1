/*
 * Holds one record of contact and address strings, a list of service strings, notes, stamps,
 * coordinates as strings, five Boolean flags and an actividad integer.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class Tienda {
	
	public Integer id;
	public String name;
	public String personacontacto;
	public String email;
	public String telefono;
	public String direccion;
	public String localidad;
	public String cpostal;
	public String provincia;
	/**
	 * Starts empty, not null.
	 */
	public ArrayList<String> arrservicios=new ArrayList<String>();
	public String notas;
	public String createdAt;
	public String updatedAt;
	/**
	 * Coordinates are strings, so callers must parse them before using them as numbers.
	 */
	public String latitud;
	public String longitud;
	
	/**
	 * The five flags start false, not null, and toString leaves all of them out.
	 */
	public Boolean isWifi = false;
	public Boolean is24h = false;
	public Boolean isAutoking = false;
	public Boolean isPlayking = false;
	public Boolean isSelfServiceDrink = false;
	
	public Integer actividad;
	
	@Override
	public String toString() {
		return "Tienda [id=" + id + ", name=" + name + ", personacontacto="
				+ personacontacto + ", email=" + email + ", telefono="
				+ telefono + ", direccion=" + direccion + ", localidad="
				+ localidad + ", cpostal=" + cpostal + ", provincia="
				+ provincia + ", arrservicios=" + arrservicios + ", notas="
				+ notas + ", createdAt=" + createdAt + ", updatedAt="
				+ updatedAt + ", latitud=" + latitud + ", longitud=" + longitud
				+ "actividad= "+ actividad+"]";
	}
	
	
	

}
