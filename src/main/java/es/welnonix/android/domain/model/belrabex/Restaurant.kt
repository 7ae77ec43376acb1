/*
 * Describes one restaurant and converts it to and from an Android Parcel. The restaurant data
 * covers its location, contact details, schedules and facilities. writeToParcel writes the fields
 * in a fixed order, and CREATOR.createFromParcel reads them back in that same order. Adding,
 * removing or reordering a field therefore needs both sides changed together. Each list is written
 * as a count followed by each element's own parcel form. The two nullable nested objects each get
 * a 0/1 presence flag before their contents. Schedule text is built by RestaurantScheduleUpdater.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater

data class Restaurant(
        var id: Int,
        val idExcluded: String,

        val name: String,
        val address: String,

        val postalCode: String,
        val city: String,

        val scheduleDays: MutableList<RestaurantScheduleDay>,
        val scheduleDaysTakeAway: MutableList<RestaurantScheduleDay>,
        var todaySchedule: RestaurantScheduleDay?,

        val facilities: MutableList<ServiceFacility>,

        val latitude: Float,
        val longitude: Float,
        var distance: Float,
        var formFacilities: MutableList<String>,
        var province: Province?,
        var storeId: String?,
        val phone: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(idExcluded)

        parcel.writeString(name)
        parcel.writeString(address)

        parcel.writeString(postalCode)
        parcel.writeString(city)

        // The count comes first so the reader knows how many RestaurantScheduleDay records to
        // read. For example, 7 days are written as 7 followed by seven int/string/int triples.
        parcel.writeInt(scheduleDays.size)
        scheduleDays.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(scheduleDaysTakeAway.size)
        scheduleDaysTakeAway.forEach {
            it.writeToParcel(parcel, flags)
        }
        // A presence flag of 0 means no schedule is stored and nothing follows. A flag of 1 means
        // the day's fields follow, and the reader checks the same flag.
        todaySchedule.let {
            when (it) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        parcel.writeInt(facilities.size)
        facilities.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeFloat(latitude)
        parcel.writeFloat(longitude)
        parcel.writeFloat(distance)
        // writeStringList stores its own length, so createStringArrayList on the reading side
        // needs no separate count.
        parcel.writeStringList(formFacilities)

        province.let {
            when (it) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        // storeId and phone may be null. writeString and readString carry null through, which is
        // why the reader does not assert on these two.
        parcel.writeString(storeId)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getCardAddress(): String {
        // Puts the city first and the postal code second, separated by one space. For example,
        // city Madrid with code 28001 gives "Madrid 28001".
        return "$city $postalCode"
    }

    /**
     * Uses the arguments rather than the restaurant's own coordinates. A null argument is
     * interpolated as the text null.
     */
    fun getDirectionsUri(latitude: Float?, longitude: Float?): String {
        return "https://www.google.com/maps/dir/?api=1&destination=$latitude,$longitude"
    }

    /**
     * Compares facility names by exact string equality, so any difference in case or spacing does
     * not match.
     */
    fun hasAutoking() = facilities.any { it.name == "Autoking" }

    fun hasTableService() = formFacilities.contains("table_service")

    fun getScheduleString() = RestaurantScheduleUpdater.getRestaurantScheduleString(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Restaurant> = object : Parcelable.Creator<Restaurant> {
            override fun createFromParcel(parcel: Parcel): Restaurant {
                // The arguments follow the constructor order, which matches the write order in
                // writeToParcel field by field.
                return Restaurant(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        mutableListOf<RestaurantScheduleDay>().apply {
                            repeat(parcel.readInt()) {
                                add(RestaurantScheduleDay.CREATOR.createFromParcel(parcel))
                            }
                        },
                        mutableListOf<RestaurantScheduleDay>().apply {
                            repeat(parcel.readInt()) {
                                add(RestaurantScheduleDay.CREATOR.createFromParcel(parcel))
                            }
                        },
                        parcel.readInt().let {
                            when (it) {
                                0 -> null
                                else -> RestaurantScheduleDay.CREATOR.createFromParcel(parcel)
                            }
                        },
                        mutableListOf<ServiceFacility>().apply {
                            repeat(parcel.readInt()) {
                                add(ServiceFacility.CREATOR.createFromParcel(parcel))
                            }
                        },
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.createStringArrayList()!!,
                        (if (parcel.readInt() != 0) Province.CREATOR.createFromParcel(parcel) else null),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Restaurant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
