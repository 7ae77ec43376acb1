/*
 * Concrete summer-campaign client that forwards assignCode to the Retrofit interface built by its
 * base class, so each call passes through those interceptors.
 */
package com.belrabex.mo.api.summer_campaign

import com.belrabex.mo.api.summer_campaign.payloads.SummerCampaignAssignCodeBody
import com.belrabex.mo.api.summer_campaign.response.SummerCampaignAssignCodeResponse

import io.reactivex.Single

class SummerCampaignRestClient : AbstractSummerCampaignRestClient(), SummerCampaignRestContract {

    override fun assignCode(body: SummerCampaignAssignCodeBody): Single<SummerCampaignAssignCodeResponse> {
        return restInterface.assignCode(body)
    }

}
