/*
 * Contract for multi-selection offers: fetch an offer's children, then redeem one of them by
 * selectedOfferId, receiving either completion or an error.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection;

import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection.response.OfferChildrenResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface IOfferSelectionRestClient {
    Single<OfferChildrenResponse> getOfferChildren(String userOid, String userOfferId);
    Completable redeemOffer(String userOid, String userOfferId, String selectedOfferId);
}
