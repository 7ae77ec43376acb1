/*
 * Declares a factory that returns an instance of whichever AbstractSessionMException subtype the
 * caller passes in.
 */
package es.welnonix.android.api.factory;

import es.welnonix.android.api.model.AbstractSessionMException;

public interface SessionMExceptionFactory {

    <T extends AbstractSessionMException> T getException(Class<T> tClass);

}
