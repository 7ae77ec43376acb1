package es.welnonix.android.model;

/**
 * One stored session cookie; CookiesListStored keeps a list of them.
 */
public class CookieToStore {

}
