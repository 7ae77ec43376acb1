/*
 * Ways an order can be served, each with a server value, a localized display name and an analytics
 * label. The type is Parcelable by constant name, and getValues maps server strings to constants.
 */
package com.belrabex.mo.model.domain

import android.os.Parcel
import android.os.Parcelable
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R

enum class MobileOrderingOrderType(val value: String, val displayName: String, val analyticsName: String) : Parcelable {

    /**
     * Display names are looked up once, when the enum class initializes, and then stay fixed for
     * the life of the process.
     */
    EAT_IN("EAT_IN",
        MobileOrderingModule.getStringById(R.string.mobile_ordering_order_type_eat_in_name), "restaurant"),
    TAKE_AWAY("TAKE_AWAY",
        MobileOrderingModule.getStringById(R.string.onboarding_mobile_order_take_away), "takeaway"),
    AUTO_KING("AUTO_KING",
        MobileOrderingModule.getStringById(R.string.mobile_ordering_order_type_autoking_name), "autoking"),
    TABLE_SERVICE("TABLE_SERVICE",
        MobileOrderingModule.getStringById(R.string.orders_onboarding_mobile_order_table_service_title), "table service");

    override fun describeContents() = 0

    /**
     * Writes the Kotlin constant name, not value, although both strings are the same for every
     * constant here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<MobileOrderingOrderType> {
        override fun createFromParcel(parcel: Parcel): MobileOrderingOrderType {
            return MobileOrderingOrderType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MobileOrderingOrderType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileOrderingOrderType> = Creator()

        /**
         * Keeps the order of externalValues and matches value exactly, including case. Unknown
         * strings are skipped, and a repeated string adds its type again, so
         * ["TAKE_AWAY","X","TAKE_AWAY"] gives [TAKE_AWAY, TAKE_AWAY].
         */
        fun getValues(externalValues: List<String>): List<MobileOrderingOrderType> {
            val types = mutableListOf<MobileOrderingOrderType>()
            externalValues.forEach { external ->
                MobileOrderingOrderType.values().forEach {
                    if (it.value == external) {
                        types.add(it)
                    }
                }
            }
            return types
        }
    }

}
