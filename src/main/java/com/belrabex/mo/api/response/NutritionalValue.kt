/*
 * Parcelable name, unit and value triple read through Gson; the copy constructor builds a new
 * instance from the same three strings.
 */
package com.belrabex.mo.api.response

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class NutritionalValue(
        @Expose val name: String? = null,
        @Expose val unit: String? = null,
        @Expose val value: String? = null) : Parcelable {
    constructor(nutritionalValue: NutritionalValue) : this(nutritionalValue.name,
            nutritionalValue.unit,
            nutritionalValue.value)
}
