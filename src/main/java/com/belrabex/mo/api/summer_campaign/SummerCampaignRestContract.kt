/*
 * Contract for the summer-campaign client, letting callers depend on assignCode without the
 * Retrofit-backed implementation.
 */
package com.belrabex.mo.api.summer_campaign

import com.belrabex.mo.api.summer_campaign.payloads.SummerCampaignAssignCodeBody
import com.belrabex.mo.api.summer_campaign.response.SummerCampaignAssignCodeResponse

import io.reactivex.Single

interface SummerCampaignRestContract {

    fun assignCode(body: SummerCampaignAssignCodeBody): Single<SummerCampaignAssignCodeResponse>

}
