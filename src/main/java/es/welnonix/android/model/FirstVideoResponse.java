/*
 * Pairs an ok flag with a list of FirstVideo rows.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class FirstVideoResponse {
	
	public Boolean ok ;
	public ArrayList<FirstVideo> rows ;

}
