/*
 * Sets a user's newsletter consent on the server and turns the reply into a Completable. Accept
 * and deny both delegate to one helper and differ only in the boolean flag sent.
 */
package es.welnonix.android.api.homeria.newsletter;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;

import io.reactivex.Completable;

public class HomeriaNewsletterClient extends AbstractHomeriaRestClient<NewsletterRestInterface> implements NewsletterClient {

    public HomeriaNewsletterClient(CookiePersistenceCallback cookiePersistenceCallback, AutoLoginUserBody autoLoginUserBody, String genericErrorMessage) {
            super(NewsletterRestInterface.class,
                    cookiePersistenceCallback,
                    autoLoginUserBody, null, genericErrorMessage);
    }

    @Override
    public Completable acceptNewsLetter(int userOid) {
        return setNewsletterStatus(true, userOid);
    }

    @Override
    public Completable denyNewsLetter(int userOid) {
        return setNewsletterStatus(false, userOid);
    }

    /**
     * Network errors pass straight through flatMapCompletable. A reply that arrives but is not ok
     * becomes an error carrying the server's own error text, so subscribers see both kinds through
     * onError.
     */
    private Completable setNewsletterStatus(boolean status, int userOid){
        return restInterface.sendNewsletterPreference(status, userOid, Constants.getHomeriaApikey())
                .flatMapCompletable(response -> Completable.create(emitter -> {
                    if (response.getOk()) {
                        emitter.onComplete();
                    }else {
                        emitter.onError(new Throwable(response.getError().getMessage()));
                    }
                }));
    }
}
