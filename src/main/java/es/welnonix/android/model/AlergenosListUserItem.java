/*
 * Holds a record id, a user id and a list of integer ids, all three printed by toString.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class AlergenosListUserItem {
		public Integer id;
		public Integer iduser;
		public ArrayList<Integer> arralerge;
		
		@Override
		public String toString() {
			return "AlergenosListUserItem [id=" + id + ", iduser=" + iduser
					+ ", arralerge=" + arralerge + "]";
		}
		
		
}
