/*
 * Wraps the offer-selection Retrofit interface and turns the server's ok flag into RxJava
 * outcomes. A response whose ok is true passes on, while ok false becomes an error carrying the
 * server's error message. getOfferChildren keeps the response object, whereas redeemOffer discards
 * it and reports only completion or failure.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection.response.OfferChildrenResponse;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;

public class OfferSelectionRestClient
        extends AbstractHomeriaRestClient<OfferSelectionRestInterface>
        implements IOfferSelectionRestClient {

    public OfferSelectionRestClient(CookiePersistenceCallback cookiePersistenceCallback, AutoLoginUserBody autoLoginBody, String genericErrorMessage) {
        super(OfferSelectionRestInterface.class, cookiePersistenceCallback, autoLoginBody, null, genericErrorMessage);
    }

    @Override
    public Single<OfferChildrenResponse> getOfferChildren(String userOid, String userOfferId) {
        // The culture field is fixed to "es" for this request rather than taken from the caller.
        return this.restInterface.getOfferChildren(userOid, userOfferId, Constants.getHomeriaApikey(), "es")
                .flatMap(response -> {
                    if (response.getOk()) {
                        return Single.just(response);
                    } else {
                        // A plain Throwable carries only the message text, so subscribers cannot
                        // reach the response object from the error.
                        return Single.error(new Throwable(response.getError().getMessage()));
                    }
                });
    }

    @Override
    public Completable redeemOffer(String userOid, String userOfferId, String selectedOfferId) {
        return restInterface.redeemOffer(Constants.getHomeriaApikey(), userOid, userOfferId, selectedOfferId)
                .flatMapCompletable(response -> {
                    if (response.getOk()) {
                        // Completes as soon as it is subscribed, and the BaseResponse body goes no
                        // further.
                        return Completable.create(CompletableEmitter::onComplete);
                    } else {
                        return Completable.create(emitter -> emitter.onError(new Throwable(response.getError().getMessage())));
                    }
                });
    }
}
