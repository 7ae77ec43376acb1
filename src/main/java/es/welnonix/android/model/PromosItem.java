/*
 * Holds one promotion's text, links and date strings, its images as links and as Drawables, and an
 * integer region list. Under Jackson the list getter is ignored and getRegionesAsString is the
 * getter named "regiones", which writes the list as comma-joined text; setRegionesAsString parses
 * such text back into a list.
 */
package es.welnonix.android.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class PromosItem {
	

	public String Descripcion; 
	public String NombrePromocion;
	public String Url;
	public String createdAt;
	public String dateend;
	public String datestart;
	public Integer id;
	public String picture;
	public String thumbnail;
	public String updatedAt;
	public Drawable imageDrawable;
	public Drawable imageDrawableTwo;
	public Boolean isEmpty=false;
	
	public String qr;
	public String PromoType;
	
	public ArrayList<Integer> regiones;
	
	@JsonIgnore
	public ArrayList<Integer> getRegiones(){
		return this.regiones;
	}
	
	// Regions as a comma-separated list
	@JsonProperty("regiones")
	public String getRegionesAsString(){
		StringBuilder sb = new StringBuilder();
		for (Integer reg : regiones) {
			// A comma goes before every element but the first, so [3, 7] becomes "3,7" and an
			// empty list becomes an empty string.
			if (sb.length() > 0)
				sb.append(',');
			sb.append(reg);
		}
		return sb.toString();
	}

	public void setRegionesAsString(String regs){
		// A null input is treated as "0", giving [0]. Each part goes through Integer.parseInt, so
		// parts must be plain integers with no spaces; "3,7" gives [3, 7].
		String[] ints = ((regs==null) ? "0" : regs).split(",");
		
		
		// Replaces the list rather than appending to it.
		this.regiones = new ArrayList<Integer>();
		for (int i=0 ; i<ints.length ; i++){
			Integer entero=Integer.parseInt(ints[i]);
			this.regiones.add(entero);
		}	
	}
	
	
	@Override
	public String toString() {
		return "PromosItem [Descripcion=" + Descripcion
				+ ", NombrePromocion=" + NombrePromocion + ", Url=" + Url
				+ ", createdAt=" + createdAt + ", dateend=" + dateend
				+ ", datestart=" + datestart + ", id=" + id + ", picture="
				+ picture + ", thumbnail=" + thumbnail + ", updatedAt="
				+ updatedAt + ", imageDrawable=" + imageDrawable + ", imageDrawableTwo=" + imageDrawableTwo
				+ ", isEmpty=" + isEmpty + ", qr=" + qr + ", regiones = " + regiones+"]";
	}

	
}
