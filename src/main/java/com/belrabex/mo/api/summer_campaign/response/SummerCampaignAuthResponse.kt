/*
 * Parcelable auth response holding the access_token value. It stays null when the JSON omits that
 * key.
 */
package com.belrabex.mo.api.summer_campaign.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SummerCampaignAuthResponse(
    @SerializedName("access_token")
    val accessToken: String? = null,
) : Parcelable
