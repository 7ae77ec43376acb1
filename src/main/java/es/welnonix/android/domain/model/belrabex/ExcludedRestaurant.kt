/*
 * Holds a restaurant's id and address as four mutable, non-null strings.
 */
package es.welnonix.android.domain.model.belrabex

data class ExcludedRestaurant(
    var id: String,
    var address: String,
    var city: String,
    var postalCode: String
)
