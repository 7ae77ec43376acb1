/*
 * Holds a primitive ok flag, false by default, and toString shows it.
 */
package es.welnonix.android.model;

public class CampaignInstallResponse {
	public boolean ok;

	@Override
	public String toString() {
		return "CampaignOnstallResponse [ok=" + String.valueOf(ok) + "]";
	}
	
}
