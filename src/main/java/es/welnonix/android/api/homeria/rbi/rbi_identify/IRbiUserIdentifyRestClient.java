package es.welnonix.android.api.homeria.rbi.rbi_identify;

import es.welnonix.android.api.homeria.rbi.rbi_identify.response.CustomRbiUserIdentifyResponse;

import io.reactivex.Single;

/**
 * Identifies the loyalty user at a restaurant (useridentifyrbi.do); the answer carries the
 * transaction id that ties the visit's purchases to the user.
 */
public interface IRbiUserIdentifyRestClient {
    Single<CustomRbiUserIdentifyResponse> getRbiTransactionId(int userOid, String storeBKCode);
}
