/*
 * Holds one row of string and integer fields, with arrcumphijo as a list of strings and hijos as
 * an integer.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class MiPerfilResponseItem {
    public Integer id;
    public String name;
    public String picture;
    public String apellidos;
    public String email;
    public String telefono;
    public String provincia;
    public String sexo;
    public String fecnaci;
    /**
     * Boxed Integer, so it is null when the value is not set.
     */
    public Integer hijos;
    public String username;
    public ArrayList<String> arrcumphijo;
    public String homedeliveryurl;

    public String cp;
    public String tmovil;

	/**
	 * Prints every field except cp and tmovil.
	 */
	@Override
	public String toString() {
		return "MiPerfilResponseItem [id=" + id + ", name=" + name
				+ ", picture=" + picture + ", apellidos=" + apellidos
				+ ", email=" + email + ", telefono=" + telefono
				+ ", provincia=" + provincia + ", sexo=" + sexo + ", fecnaci="
				+ fecnaci + ", hijos=" + hijos + ", username=" + username
				+ ", arrcumphijo=" + arrcumphijo + " , homedeliveryurl= "+homedeliveryurl+"]";
	}


}
