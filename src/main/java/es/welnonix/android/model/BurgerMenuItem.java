/*
 * Holds one item for display: its image as both a Drawable and a Bitmap, thumbnail and image
 * links, text fields, and three lists of strings or integer ids.
 */
package es.welnonix.android.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class BurgerMenuItem {
	public Drawable menuItemImage;
	public String thumbnailLink;
	public String imageLink;
	public Bitmap picture;
	public Integer id;
	public String nombre;
	public String Descripcion;
	public String Infprodu;
	public String badge;
	public String recomendacion;
	/**
	 * The three lists start empty, not null, so callers can add to them directly.
	 */
	public ArrayList<String> ingredientes= new ArrayList<String>();
	public ArrayList<Integer> arralerge= new ArrayList<Integer>();
	public ArrayList<Integer> arrcate= new ArrayList<Integer>();
	/**
	 * Starts false, and nothing in this class sets it.
	 */
	public Boolean isEmpty=false;
	
	
	@Override
	public String toString() {
		return "BurgerMenuItem [menuItemImage=" + thumbnailLink + ", picture="
				+ imageLink + ", id=" + id + ", nombre=" + nombre
				+ ", Descripcion=" + Descripcion + ", Infprodu=" + Infprodu
				+ ", ingredientes=" + ingredientes + ", arralerge=" + arralerge
				+ ", arrcate=" + arrcate + ", isEmpty=" + isEmpty + "]";
	}


}
