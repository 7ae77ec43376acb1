/*
 * Lists the payment methods the ordering flow can offer, each with a wire value, a localized
 * display label and an analytics label. Each method travels in a Parcel by its constant name.
 * getValues maps the value strings the server sends onto these constants.
 */
package com.belrabex.mo.model.domain

import android.os.Parcel
import android.os.Parcelable
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R

enum class MobileOrderingPaymentMethod(val value: String, val displayName: String, val analyticsName: String) :
    Parcelable {
    ONLINE(
        "ONLINE_CARD",
        MobileOrderingModule.getStringById(R.string.mobile_order_payment_method_online),
        "online card payment"
    ),
    PAYPAL(
        "PAYPAL",
        MobileOrderingModule.getStringById(R.string.mobile_order_payment_method_paypal),
        "paypal"
    );

    override fun describeContents(): Int = 0


    /**
     * Only the constant name is written, so createFromParcel gets the same instance back through
     * valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<MobileOrderingPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): MobileOrderingPaymentMethod {
            return MobileOrderingPaymentMethod.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MobileOrderingPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileOrderingPaymentMethod> = Creator()

        /**
         * Keeps the order of externalValues and drops unknown strings, while a repeated string
         * adds its constant twice; e.g. ["PAYPAL", "X", "PAYPAL"] gives [PAYPAL, PAYPAL].
         */
        fun getValues(externalValues: List<String>): List<MobileOrderingPaymentMethod> {

            val supportedMethods = mutableListOf<MobileOrderingPaymentMethod>()

            externalValues.forEach { externalValue ->
                values().forEach {
                    if (it.value == externalValue) {
                        supportedMethods.add(it)
                    }
                }
            }
            return supportedMethods
        }
    }
}
