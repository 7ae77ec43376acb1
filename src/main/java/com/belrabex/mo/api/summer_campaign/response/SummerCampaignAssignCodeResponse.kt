/*
 * Response model that adds a required participationCode string, read by Gson, to BaseResponse.
 */
package com.belrabex.mo.api.summer_campaign.response

import com.belrabex.mo.api.response.base.BaseResponse
import com.google.gson.annotations.SerializedName

data class SummerCampaignAssignCodeResponse(
    @SerializedName("participationCode")
    val participationCode: String,
) : BaseResponse()
