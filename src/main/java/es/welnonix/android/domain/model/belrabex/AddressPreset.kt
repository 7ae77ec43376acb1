/*
 * Mutable address preset with an id, an optional location and place, and a selection flag.
 */
package es.welnonix.android.domain.model.belrabex

import es.welnonix.android.domain.model.homeria.AddressPlace

class AddressPreset(
    var id: Int,
    var locationAddress: LocationAddress?,
    var selected: Boolean = false,
    var place: AddressPlace?
) {
    /**
     * Copies each field into a new instance that shares the same locationAddress and place
     * objects.
     */
    constructor(addressPreset: AddressPreset) : this(
        addressPreset.id,
        addressPreset.locationAddress,
        addressPreset.selected,
        addressPreset.place
    )
}
