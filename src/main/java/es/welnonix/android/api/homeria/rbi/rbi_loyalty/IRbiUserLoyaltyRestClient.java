package es.welnonix.android.api.homeria.rbi.rbi_loyalty;

import es.welnonix.android.api.homeria.rbi.rbi_loyalty.response.CustomRbiUserProfileResponse;

import io.reactivex.Single;

/**
 * Reads the user's profile in the new loyalty platform (userloyaltyrbi.do).
 */
public interface IRbiUserLoyaltyRestClient {
    Single<CustomRbiUserProfileResponse> getRbiUserLoyaltyProfile(int userOid);
}
