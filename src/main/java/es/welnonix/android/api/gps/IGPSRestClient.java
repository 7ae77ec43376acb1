/*
 * Contract for fetching a menu's data in a given language and the menu's last-update information,
 * each as a single-emission RxJava result.
 */
package es.welnonix.android.api.gps;

import es.welnonix.android.api.gps.response.LastUpdatedResponse;
import es.welnonix.android.api.gps.response.MenuDataResponse;

import io.reactivex.Single;

public interface IGPSRestClient {

    Single<MenuDataResponse> getMenu(String menu, String isocode);
    Single<LastUpdatedResponse> getLastUpdated(String menu);

}
