/*
 * Pairs a day-name string resource id with its schedule text and an open flag. It writes these
 * three values to an Android Parcel and reads them back in the order id, text, flag.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable

data class RestaurantScheduleDay(
        val nameStringId: Int,
        var schedule: String,
        var isOpen: Boolean = true
) : Parcelable {

    /**
     * Copy constructor that builds a separate instance with the same three values. Later changes
     * to the copy's schedule or isOpen leave the source untouched.
     */
    constructor(restaurantScheduleDay: RestaurantScheduleDay) : this(
            restaurantScheduleDay.nameStringId,
            restaurantScheduleDay.schedule,
            restaurantScheduleDay.isOpen)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nameStringId)
        parcel.writeString(schedule)
        // The open flag is stored as an int, 1 for open and 0 for closed. The reader treats any
        // nonzero value as open.
        parcel.writeInt(if (isOpen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantScheduleDay> = object : Parcelable.Creator<RestaurantScheduleDay> {
            override fun createFromParcel(parcel: Parcel): RestaurantScheduleDay {
                return RestaurantScheduleDay(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<RestaurantScheduleDay?> {
                return arrayOfNulls(size)
            }
        }
    }
}
