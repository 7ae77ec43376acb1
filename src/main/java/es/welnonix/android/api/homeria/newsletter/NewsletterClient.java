package es.welnonix.android.api.homeria.newsletter;

import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;

import io.reactivex.Completable;

/**
 * Subscribes the user to the newsletter or unsubscribes them.
 */
public interface NewsletterClient {

    Completable acceptNewsLetter(int userOid);

    Completable denyNewsLetter(int userOid);

    /** The Homeria implementation, with the app's session handling. */
    static NewsletterClient getDefaultInstance(AbstractHomeriaRestClient.CookiePersistenceCallback cookiePersistenceCallback,
                                               AutoLoginUserBody autoLoginUserBody,
                                               String genericErrorMessage) {
        return new HomeriaNewsletterClient(cookiePersistenceCallback, autoLoginUserBody, genericErrorMessage);
    }
}
