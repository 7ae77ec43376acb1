/*
 * Holds a postal address with optional map coordinates and passes it between Android components as
 * a Parcelable, writing and reading fields in one fixed order. It also formats the address for
 * display and checks whether the required parts are filled in.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * id defaults to -1 and every text field defaults to an empty string, so a default instance fails
 * hasMandatoryFields.
 */
data class LocationAddress(
        var id: Int = -1,
        val streetName: String = "",
        val number: String = "",
        val buildingNumber: String = "",
        val postcode: String = "",
        val city: String = "",
        val country: String = "",
        var coordinates: LatLng? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationAddress> = object : Parcelable.Creator<LocationAddress> {
            override fun createFromParcel(source: Parcel): LocationAddress {

                // Arguments are read in the order writeToParcel writes them. The strings are never
                // null when the parcel came from writeToParcel.
                return LocationAddress(id = source.readInt(),
                        streetName = source.readString()!!,
                        number = source.readString()!!,
                        buildingNumber = source.readString()!!,
                        postcode = source.readString()!!,
                        city = source.readString()!!,
                        country = source.readString()!!,
                        coordinates = source.readParcelable(LocationAddress::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<LocationAddress?> = arrayOfNulls(size)
        }
    }

    /**
     * Copies all fields. The copy refers to the same LatLng instance as the source.
     */
    constructor(locationAddress: LocationAddress) : this(
            id = locationAddress.id,
            streetName = locationAddress.streetName,
            number = locationAddress.number,
            buildingNumber = locationAddress.buildingNumber,
            postcode = locationAddress.postcode,
            city = locationAddress.city,
            country = locationAddress.country,
            coordinates = locationAddress.coordinates
    )

    /**
     * Two lines: street, number and building number, then postcode and city. Country is not shown.
     */
    override fun toString(): String {
        return "$streetName $number $buildingNumber\n$postcode $city"
    }

    fun toShortString(): String {
        return "$streetName $number, $city"
    }

    /**
     * Requires streetName, number, postcode and city to be non-empty; buildingNumber and country
     * may be empty.
     */
    fun hasMandatoryFields(): Boolean {
        return !(streetName.isEmpty() || number.isEmpty() || postcode.isEmpty() || city.isEmpty())
    }

    override fun describeContents(): Int = 0

    /**
     * Compares every constructor field, including coordinates, in step with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationAddress) return false

        if (id != other.id) return false
        if (streetName != other.streetName) return false
        if (number != other.number) return false
        if (buildingNumber != other.buildingNumber) return false
        if (postcode != other.postcode) return false
        if (city != other.city) return false
        if (country != other.country) return false
        if (coordinates != other.coordinates) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + streetName.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + buildingNumber.hashCode()
        result = 31 * result + postcode.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + (coordinates?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.streetName)
        dest.writeString(this.number)
        dest.writeString(this.buildingNumber)
        dest.writeString(this.postcode)
        dest.writeString(this.city)
        dest.writeString(this.country)
        dest.writeParcelable(this.coordinates, flags)
    }
}
