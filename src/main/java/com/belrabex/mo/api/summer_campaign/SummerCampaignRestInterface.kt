/*
 * Retrofit definition of the assign-code PUT; the leading slash makes the path resolve from the
 * base URL's host root, dropping any base path.
 */
package com.belrabex.mo.api.summer_campaign

import com.belrabex.mo.api.summer_campaign.payloads.SummerCampaignAssignCodeBody
import com.belrabex.mo.api.summer_campaign.response.SummerCampaignAssignCodeResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.PUT

interface SummerCampaignRestInterface {

    @PUT("/api/awards/assign-code")
    fun assignCode(@Body body: SummerCampaignAssignCodeBody): Single<SummerCampaignAssignCodeResponse>

}
