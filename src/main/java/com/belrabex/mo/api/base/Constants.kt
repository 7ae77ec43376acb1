package com.belrabex.mo.api.base

import com.belrabex.mo.api.summer_campaign.payloads.SummerCampaignAuthBody

/**
 * Base URLs of the backends this module talks to. When the system property bk.backend.url is set
 * (for example "http://127.0.0.1:8080/"), every base URL points at it; otherwise the placeholder
 * hosts below are used. Each base URL ends with "/", as Retrofit requires.
 */
object Constants {

    private const val BACKEND_URL_PROPERTY = "bk.backend.url"

    private const val DEFAULT_MOBILE_ORDERING_BASE_URL = "https://mobile-ordering.example/"
    private const val DEFAULT_SUMMER_CAMPAIGN_BASE_URL = "https://summer-campaign.example/"

    /**
     * The configured backend with a trailing slash, or null when the property is unset or blank.
     */
    private val backendUrl: String?
        get() = System.getProperty(BACKEND_URL_PROPERTY)
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { if (it.endsWith("/")) it else "$it/" }

    /**
     * Base of the Mobile Ordering API (stores, menus, orders, users, vouchers).
     */
    val mobileOrderingBaseUrl: String
        get() = backendUrl ?: DEFAULT_MOBILE_ORDERING_BASE_URL

    /**
     * POSTed with MOAuthBody when the Mobile Ordering API answers 401; the session cookie it sets
     * is kept by the rest client.
     */
    val mobileOrderingAuthUrl: String
        get() = "${mobileOrderingBaseUrl}api/v1/auth"

    val summerCampaignBaseUrl: String
        get() = backendUrl ?: DEFAULT_SUMMER_CAMPAIGN_BASE_URL

    /**
     * Token endpoint of the summer-campaign API (client-credentials grant).
     */
    val summerCampaignAuthorizationUrl: String
        get() = "${summerCampaignBaseUrl}api/auth/token"

    val summerCampaignAuthorizationBody: SummerCampaignAuthBody
        get() = SummerCampaignAuthBody(
            grantType = "client_credentials",
            clientId = "bk-mobile-ordering",
            clientSecret = System.getProperty("bk.summer.campaign.client.secret", ""),
            scopes = "awards",
        )

    /**
     * Page where a customer registers the summer-campaign code to claim the prize.
     */
    val summerCampaignRegisterUrl: String
        get() = "${summerCampaignBaseUrl}register"
}
