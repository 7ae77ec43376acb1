/*
 * Holds an id and a plain-text body, with no behavior of its own.
 */
package es.welnonix.android.model;

public class BasesLegales {
		public Integer id;
		public String plaintext;
	
}
