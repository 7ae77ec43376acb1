/*
 * Holds one entry with an order number, a picture link, a promo id and a type, plus the picture as
 * a Drawable.
 */
package es.welnonix.android.model;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DestacadosItem {

	public String createdAt;
	public Integer id;
	public Integer orden;
	public String picture;
	public Integer idpromo;
	/**
	 * Starts as an empty BitmapDrawable, so it is not null at construction; toString leaves it
	 * out.
	 */
	public Drawable drawablePicture = new BitmapDrawable();
	
	public String tipo;
	public String updatedAt;
	
	@Override
	public String toString() {
		return "DestacadosItem [createdAt=" + createdAt + ", id=" + id
				+ ", orden=" + orden + ", picture=" + picture + ", idpromo="
				+ idpromo + ", tipo=" + tipo + ", updatedAt=" + updatedAt + "]";
	}

	
	
	
}
