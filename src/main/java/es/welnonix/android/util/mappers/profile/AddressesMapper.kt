/*
 * Converts between the client-address API's request and response types and the domain address
 * models. Place tags ("#home", "#work", "#secret") map to PlaceType values in mapAddresses, and
 * getResponsePlace maps them back. Any other tag is treated as a custom place name, so the tag
 * round-trips unchanged.
 */
package es.welnonix.android.util.mappers.profile

import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.api.Constants
import es.welnonix.android.api.homeria.client_address.body.NewAddressBody
import es.welnonix.android.api.homeria.client_address.body.SelectAddressBody
import es.welnonix.android.api.homeria.client_address.response.AddressListItemResponse
import es.welnonix.android.api.homeria.client_address.response.AddressResponse
import es.welnonix.android.api.homeria.client_address.response.AddressesListResponse
import es.welnonix.android.api.homeria.client_address.response.AddressesNormalizedResponse
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.homeria.AddressPlace
import es.welnonix.android.presentation.common.PlaceType

/**
 * Address mapper object
 */
object AddressesMapper {

    /**
     * A null addressResponseList gives an empty list. Otherwise each item becomes one
     * AddressPreset, in the same order.
     */
    fun mapAddresses(responseAddresses: AddressesListResponse): List<AddressPreset> {
        val addresses = arrayListOf<AddressPreset>()
        responseAddresses.addressResponseList?.forEach { address: AddressListItemResponse ->

            val type = when (address.type) {
                "#home" -> PlaceType.HOME
                "#work" -> PlaceType.WORK
                "#secret" -> PlaceType.SECRET_PLACE
                else -> PlaceType.CUSTOM
            }

            // The place name stays empty for the three known tags, because their PlaceType already
            // identifies them.
            val place = AddressPlace("", false, type)

            if (type == PlaceType.CUSTOM) {
                // For a custom place, the raw tag becomes the name. For example, a type of "Gym"
                // gives PlaceType.CUSTOM with the name "Gym".
                place.name = address.type.orEmpty()
            }

            // Latitude and longitude are asserted non-null, so an item missing either one throws
            // NullPointerException and aborts the whole mapping. The country is always left empty.
            val locationAddress = LocationAddress(
                id = address.id,
                streetName = address.address,
                number = address.streetNumber.orEmpty(),
                buildingNumber = address.portalDoor.orEmpty(),
                postcode = address.zipCode.orEmpty(),
                city = address.city.orEmpty(),
                country = "",
                coordinates = LatLng(address.latitude!!, address.longitude!!)
            )


            // When selected is absent it is stored as false.
            addresses.add(
                AddressPreset(
                    id = address.id,
                    locationAddress = locationAddress,
                    selected = address.selected ?: false,
                    place = place
                )
            )
        }


        return addresses
    }

    /**
     * Create NewAddressBody from LocationAddress
     * @return body for the address normalization request
     */
    fun mapAddressForNormalizedResults(inputAddress: LocationAddress, id: Int): NewAddressBody {
        // The arguments are positional, so their order must match NewAddressBody's constructor:
        // city, postcode, street, number, then building number.
        return NewAddressBody(
            Constants.homeriaApikey,
            id,
            inputAddress.city,
            inputAddress.postcode,
            inputAddress.streetName,
            inputAddress.number,
            inputAddress.buildingNumber
        )
    }



    /**
     * Returns null when the preset has no locationAddress.
     */
    fun mapAddAddressBody(address: AddressPreset, userOid: Int): SelectAddressBody? {
        address.locationAddress?.let { addr ->
            val responsePlace = getResponsePlace(address.place)
            val coordinates = addr.coordinates

            // If the coordinates are null, the safe call yields null and toString sends the text
            // "null" for both latitude and longitude.
            return SelectAddressBody(
                Constants.homeriaApikey,
                userOid,
                addr.city,
                addr.postcode,
                addr.streetName,
                addr.number,
                addr.buildingNumber,
                coordinates?.latitude.toString(),
                coordinates?.longitude.toString(),
                responsePlace
            )
        } ?: run {
            return null
        }
    }

    /**
     * A null place gives null, and CUSTOM gives the stored name.
     */
    fun getResponsePlace(place: AddressPlace?): String? {
        return when (place?.placeType) {
            PlaceType.HOME -> "#home"
            PlaceType.WORK -> "#work"
            PlaceType.SECRET_PLACE -> "#secret"
            else -> place?.name
        }
    }

    /**
     * Every normalized result gets id -1. The number and building fields are not set here.
     */
    fun mapLNormalizedAddresses(addressesResponse: AddressesNormalizedResponse): List<LocationAddress> {
        return addressesResponse.addressResponseList.map { address: AddressResponse ->
            LocationAddress(
                id = -1,
                streetName = address.formalAddress,
                city = address.city,
                postcode = address.zipCode,
                coordinates = LatLng(
                    address.latitude.toDouble(),
                    address.longitude.toDouble()
                )
            )
        }


    }
}
