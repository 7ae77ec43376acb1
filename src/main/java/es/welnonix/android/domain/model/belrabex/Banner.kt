/*
 * Mutable data holder pairing a banner image string with a section string.
 */
package es.welnonix.android.domain.model.belrabex

data class Banner(
    var image: String,
    var section: String
)
