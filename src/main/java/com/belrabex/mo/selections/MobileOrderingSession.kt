/*
 * Stores and clears mobile-ordering session values (cookies, ongoing order id and a campaign
 * token) in the injected SharedPreferences through MobileOrderingSharePreferencesUtil, one key per
 * value. Each save replaces the earlier value under its key, and clearSession resets only the
 * cookies and the order id.
 */
package com.belrabex.mo.selections

import android.content.SharedPreferences
import com.belrabex.mo.utils.MobileOrderingSharePreferencesUtil

class MobileOrderingSession(
    private val preferences: SharedPreferences
) {
    /**
     * Keys under which the values are stored; renaming one means values saved under the old key
     * can no longer be read through this class.
     */
    companion object {
        const val KEY_MO_COOKIES = "key_mo_cookies"
        const val KEY_MO_ONGOING_ORDER_ID = "key_mo_ongoing_order_id"
        const val KEY_MO_SUMMER_CAMPAIGN_TOKEN = "key_mo_summer_campaign_token"
    }

    fun saveCookies(cookies: String) {
        MobileOrderingSharePreferencesUtil.putValueInSharedPref(
            preferences,
            KEY_MO_COOKIES,
            cookies
        )
    }

    /**
     * Passes an empty string as the default for when no cookies are stored.
     */
    fun getCookies(): String {
        return MobileOrderingSharePreferencesUtil.getString(
            preferences,
            KEY_MO_COOKIES,
            ""
        )
    }

    fun removeCookies() {
        MobileOrderingSharePreferencesUtil.removeKeys(
            preferences,
            KEY_MO_COOKIES
        )
    }

    fun saveOngoingOrderId(orderId: String){
        MobileOrderingSharePreferencesUtil.putValueInSharedPref(
            preferences,
            KEY_MO_ONGOING_ORDER_ID,
            orderId
        )
    }

    /**
     * Passes null as the default, so a missing order id comes back as null rather than empty,
     * unlike the other getters.
     */
    fun getOngoingOrderId(): String? {
        return MobileOrderingSharePreferencesUtil.getString(
            preferences,
            KEY_MO_ONGOING_ORDER_ID,
            null
        )
    }

    fun removeOrderId() {
        MobileOrderingSharePreferencesUtil.removeKeys(
            preferences,
            KEY_MO_ONGOING_ORDER_ID
        )
    }

    fun saveSummerCampaignToken(token: String) {
        MobileOrderingSharePreferencesUtil.putValueInSharedPref(
            preferences,
            KEY_MO_SUMMER_CAMPAIGN_TOKEN,
            token
        )
    }

    fun getSummerCampaignToken(): String {
        return MobileOrderingSharePreferencesUtil.getString(
            preferences,
            KEY_MO_SUMMER_CAMPAIGN_TOKEN,
            ""
        )
    }

    fun removeSummerCampaignToken() {
        MobileOrderingSharePreferencesUtil.removeKeys(
                preferences,
                KEY_MO_SUMMER_CAMPAIGN_TOKEN
        )
    }

    /**
     * The campaign token is not removed here and survives a session clear.
     */
    fun clearSession() {
        removeCookies()
        removeOrderId()
    }

}
