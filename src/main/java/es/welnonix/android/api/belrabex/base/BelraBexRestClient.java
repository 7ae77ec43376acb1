/*
 * Empty marker interface, extended by the coupons and extras client interfaces.
 */
package es.welnonix.android.api.belrabex.base;

public interface BelraBexRestClient {

}
