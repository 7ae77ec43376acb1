/*
 * Declares an interface with no methods, so it defines no endpoints.
 */
package es.welnonix.android.api.paytpv;

public interface PayTPVRestInterface {

}
