/*
 * Base throwable that carries its own Logger, so callers can record the message under the fixed
 * "Api" tag.
 */
package es.welnonix.android.api.model;

public abstract class AbstractSessionMException extends Throwable {

    private Logger logger;

    public AbstractSessionMException(Logger logger, String message) {
        super(message);
        this.logger = logger;
    }

    public void log() {
        logger.log("Api", getMessage());
    }
}
