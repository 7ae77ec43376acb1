/*
 * Holds an ok flag, a rows list that starts empty, and a ts string that defaults to "0".
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class TiendaListResponse {
	
	public Boolean ok;
	public ArrayList<Tienda> rows = new ArrayList<Tienda>();
    public String ts = "0";

}
