/*
 * Logging sink that takes a tag and a message; AbstractSessionMException logs under "Api".
 */
package es.welnonix.android.api.model;

public interface Logger {

    void log(String tag, String data);
}
