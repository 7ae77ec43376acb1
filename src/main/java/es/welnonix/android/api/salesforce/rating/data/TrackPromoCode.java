/*
 * Declares an empty class that carries no fields or behaviour.
 */
package es.welnonix.android.api.salesforce.rating.data;

public class TrackPromoCode {
}
