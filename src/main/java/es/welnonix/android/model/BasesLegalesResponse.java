/*
 * Pairs an ok flag with a list of BasesLegales rows.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class BasesLegalesResponse {
	public Boolean ok;
	public ArrayList<BasesLegales> rows;

}
