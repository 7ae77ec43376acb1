/*
 * Declares no fields or methods, so it holds no data.
 */
package es.welnonix.android.model;

public class FavoritosListResponse {

}
