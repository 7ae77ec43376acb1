/*
 * Declares a class with no members, so it holds no state and has no behaviour.
 */
package es.welnonix.android.api.paytpv;

public class PayTPVRestClient {

}
