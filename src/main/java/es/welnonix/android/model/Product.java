/*
 * Holds one product's text fields, image links, timestamps and order number, plus three lists:
 * arralerge and arrcate of integers, and ingredientes of strings.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class Product {
	
	public String Descripcion;
	public String recomendacion;
	
	/**
	 * Unlike the lists in BurgerMenuItem, these start null and stay null until they are assigned.
	 */
	public ArrayList<Integer> arralerge;
	public ArrayList<Integer> arrcate;
	
	public Integer id;
	public String nombre;
	public Integer orden;
	public String thumbnail;
	public String createdAt;
	public String updatedAt;
	public String badge;
	
	public ArrayList<String> ingredientes;
	
	public String picture;
	public String Infprodu;
	
	
	
	/**
	 * Prints every field, including the lists as they are.
	 */
	@Override
	public String toString() {
		return "Product [Descripcion=" + Descripcion + ", recomendacion="
				+ recomendacion + ", arralerge=" + arralerge + ", arrcate="
				+ arrcate + ", id=" + id + ", nombre=" + nombre + ", orden="
				+ orden + ", thumbnail=" + thumbnail + ", createdAt="
				+ createdAt + ", updatedAt=" + updatedAt + ", badge=" + badge
				+ ", ingredientes=" + ingredientes + ", picture=" + picture
				+ ", Infprodu=" + Infprodu + "]";
	}
	
	
}
