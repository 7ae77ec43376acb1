/*
 * Reads typed settings from the remote configuration held by RemoteConfigManager.default and
 * exposes them through RemoteValuesProvider. Each getter maps an entry of the private
 * RemoteValuesKey enum to its string key and fetches the raw value. It then either returns that
 * value as is (text and flags) or parses it into a number. Numeric getters treat an empty string
 * as unset and fall back to a fixed default, usually zero. Any non-empty text that is not a valid
 * number makes the Kotlin parse call throw NumberFormatException. The object keeps no state of its
 * own, so each call reads the manager again and reflects what the manager currently holds.
 */
package es.welnonix.android.provider

import es.welnonix.android.manager.RemoteConfigManager
import java.util.Locale

internal object DefaultRemoteValuesProvider : RemoteValuesProvider {
    override fun getFirstMOOrderProductId(): String =
        getString(RemoteValuesKey.FIRST_MO_PRODUCT)

    /**
     * Flags go straight to the manager's getBoolean with no empty-value handling here, so the
     * result for an absent key is whatever the manager returns.
     */
    override fun getAddToCartAdviceShow(): Boolean =
        getBoolean(RemoteValuesKey.ADD_TO_CART_SHOW)

    override fun getCompleteOrderShow(): Boolean =
        getBoolean(RemoteValuesKey.COMPLETE_ORDER_SHOW)

    override fun isExperienceTabVisible(): Boolean =
        getBoolean(RemoteValuesKey.EXPERIENCE_TAB_IS_VISIBLE)

    /**
     * An empty value means unset and gives 0, so "" returns 0L and "1500" returns 1500L. Text such
     * as "abc" throws instead of falling back.
     */
    override fun getSummerCampaignStartDate(): Long {
        val string = getString(RemoteValuesKey.SUMMER_CAMPAIGN_START_DATE)
        return if (string.isEmpty()) 0 else string.toLong()
    }

    override fun getSummerCampaignEndDate(): Long {
        val string = getString(RemoteValuesKey.SUMMER_CAMPAIGN_END_DATE)
        return if (string.isEmpty()) 0 else string.toLong()
    }

    /**
     * getDouble maps "" to 0.0 and "20.5" to 20.5.
     */
    override fun getSummerCampaignMinValue(): Double =
        getDouble(RemoteValuesKey.SUMMER_CAMPAIGN_MIN_SUM)

    /**
     * getDateLong uses the same empty-to-0 parse rule as the inline start and end getters above,
     * so both styles behave alike.
     */
    override fun getCallOfDutyCampaignStartDate(): Long =
        getDateLong(RemoteValuesKey.CALL_OF_DUTY_CAMPAIGN_START_DATE)

    override fun getCallOfDutyCampaignEndDate(): Long =
        getDateLong(RemoteValuesKey.CALL_OF_DUTY_CAMPAIGN_END_DATE)

    override fun getCallOfDutyCampaignPolicyUrl(): String {
        val string = getString(RemoteValuesKey.CALL_OF_DUTY_CAMPAIGN_POLICY_URL)
        return if (string.isEmpty()) "" else string
    }

    override fun getRemoteConfigFreeProductMOKeyName(): String =
        getString(RemoteValuesKey.REMOTE_PROMO_PRODUCT_KEYNAME)

    /**
     * This is the only Float getter: "12.5" parses to 12.5f, and an empty value gives 0f.
     */
    override fun getRemoteConfigFreeProductMinimumOrderAmount(): Float {
        val string = getString(RemoteValuesKey.REMOTE_PROMO_PRODUCT_MIN_ORDER)
        return if (string.isEmpty()) 0f else string.toFloat()
    }

    override fun getRemoteConfigFreeProductMOKStartDate(): Long =
        getDateLong(RemoteValuesKey.REMOTE_PROMO_PRODUCT_START_DATE)

    override fun getRemoteConfigFreeProductMOEndDate(): Long =
        getDateLong(RemoteValuesKey.REMOTE_PROMO_PRODUCT_END_DATE)

    /**
     * The count is parsed as a Double, so "3" becomes 3.0, and an empty value gives 0.0.
     */
    override fun getOrderMOFreeCrownsNumber(): Double =
        getDouble(RemoteValuesKey.ORDER_MO_FREE_CROWNS_NUMBER)

    override fun getOrderMOFreeCrownsStartDate(): Long =
        getDateLong(RemoteValuesKey.ORDER_MO_FREE_CROWNS_START_DATE)

    override fun getOrderMOFreeCrownsEndDate(): Long =
        getDateLong(RemoteValuesKey.ORDER_MO_FREE_CROWNS_END_DATE)

    override fun getOnboardingTestVersion(): String =
        getString(RemoteValuesKey.ONBOARDING_TEST_VERSION)

    /**
     * The key is chosen by the device's default locale language: "es", "en" and "ca" each have
     * their own key. Any other language, for example "fr", reads the Spanish key.
     */
    override fun getExperienceTabTitle(): String {
        val text =  when (Locale.getDefault().language) {
            "es" -> getString(RemoteValuesKey.EXPERIENCE_TAB_TITLE_ES)
            "en" -> getString(RemoteValuesKey.EXPERIENCE_TAB_TITLE_EN)
            "ca" -> getString(RemoteValuesKey.EXPERIENCE_TAB_TITLE_CAT)
            else -> getString(RemoteValuesKey.EXPERIENCE_TAB_TITLE_ES)
        }.uppercase()

        // The value is uppercased before this check, so a remote "Ofertas" becomes "OFERTAS". The
        // fallback applies only when the chosen key is empty, and it is already uppercase.
        return text.ifEmpty { "EXPERIENCES" }
    }

    /**
     * Unlike the date getters, an empty value falls back to 50 rather than 0.
     */
    override fun getRestaurantDistance(): Long {
        val string = getString(RemoteValuesKey.RESTAURANT_DISTANCE_METERS)
        return if (string.isEmpty()) 50 else string.toLong()
    }

    /**
     * An empty value yields the variant name "a". The non-geolocalized getter below falls back to
     * "b" instead.
     */
    override fun getMOConfirmRestaurantGeolocalizedTestVersion(): String {
        val string = getString(RemoteValuesKey.MO_CONFIRM_RESTAURANT_GEOLOCALIZED_TEST_VERSION)
        return string.ifEmpty { "a" }
    }

    override fun getMOConfirmRestaurantNotGeolocalizedTestVersion(): String {
        val string = getString(RemoteValuesKey.MO_CONFIRM_RESTAURANT_NOT_GEOLOCALIZED_TEST_VERSION)
        return string.ifEmpty { "b" }
    }

    override fun getIsAutokingNewFLow(): Boolean =
        getBoolean(RemoteValuesKey.AUTOKING_NEW_FLOW)

    override fun getSummerCampaign23StartDate(): Long {
        val string = getString(RemoteValuesKey.SUMMER_CAMPAIGN_23_START_DATE)
        return if (string.isEmpty()) 0 else string.toLong()
    }

    override fun getSummerCampaign23EndDate(): Long {
        val string = getString(RemoteValuesKey.SUMMER_CAMPAIGN_23_END_DATE)
        return if (string.isEmpty()) 0 else string.toLong()
    }

    /**
     * The fallback of 10000 is passed to getLong, so only an empty value yields 10000. A value of
     * "0" is returned as 0.
     */
    override fun getLocationRefreshFrequency(): Long =
        getLong(RemoteValuesKey.LOCATION_REFRESH_FREQUENCY, 10000)

    override fun getSummerCampaign23MinSum(): Double {
        val string = getString(RemoteValuesKey.SUMMER_CAMPAIGN_23_MIN_SUM)
        return if (string.isEmpty()) 0.0 else string.toDouble()
    }

    override fun getSummerCampaign23ShowEndDate(): Long {
        val string = getString(RemoteValuesKey.SUMMER_CAMPAIGN_23_SHOW_END_DATE)
        return if (string.isEmpty()) 0 else string.toLong()
    }

    /**
     * This is the single path to RemoteConfigManager, used by every getter, including the numeric
     * helpers below.
     */
    private fun getString(key: RemoteValuesKey): String {
        return RemoteConfigManager.default.getString(key.key)
    }

    private fun getBoolean(key: RemoteValuesKey) =
        RemoteConfigManager.default.getBoolean(key.key)

    private fun getDateLong(key: RemoteValuesKey): Long {
        val string = getString(key)
        return if (string.isEmpty()) 0 else string.toLong()
    }

    private fun getDouble(key: RemoteValuesKey): Double {
        val string = getString(key)
        return if (string.isEmpty()) 0.0 else string.toDouble()
    }

    /**
     * The default parameter lets callers choose their own fallback, as getLocationRefreshFrequency
     * does with 10000. Without it, an empty value gives 0.
     */
    private fun getLong(key: RemoteValuesKey, default: Long = 0): Long {
        val string = getString(key)
        return if (string.isEmpty()) default else string.toLong()
    }

    /**
     * Each entry pairs a getter with the remote parameter name it reads. Changing a string here
     * changes which remote value that getter returns.
     */
    private enum class RemoteValuesKey(val key: String) {
        FIRST_MO_PRODUCT("first_mo_order_product_id"),

        ADD_TO_CART_SHOW("rc_addtocart_advice_show"),
        COMPLETE_ORDER_SHOW("rc_completeorder_text_show"),

        SUMMER_CAMPAIGN_START_DATE("rc_summerCampaign_startDate"),
        SUMMER_CAMPAIGN_END_DATE("rc_summerCampaign_endDate"),
        SUMMER_CAMPAIGN_MIN_SUM("rc_summerCampaign_minSum"),

        CALL_OF_DUTY_CAMPAIGN_START_DATE("rc_callOfDutyCampaign_startDate"),
        CALL_OF_DUTY_CAMPAIGN_END_DATE("rc_callOfDutyCampaign_endDate"),
        CALL_OF_DUTY_CAMPAIGN_POLICY_URL("rc_callOfDutyCampaign_policy"),

        REMOTE_PROMO_PRODUCT_KEYNAME("rc_moFreeProductCampaign_keyname"),
        REMOTE_PROMO_PRODUCT_MIN_ORDER("rc_moFreeProductCampaign_minOrder"),
        REMOTE_PROMO_PRODUCT_START_DATE("rc_moFreeProductCampaign_startDate"),
        REMOTE_PROMO_PRODUCT_END_DATE("rc_moFreeProductCampaign_endDate"),

        ORDER_MO_FREE_CROWNS_NUMBER("rc_moFreeCrownsCampaign_crowns"),
        ORDER_MO_FREE_CROWNS_START_DATE("rc_moFreeCrownsCampaign_startDate"),
        ORDER_MO_FREE_CROWNS_END_DATE("rc_moFreeCrownsCampaign_endDate"),

        ONBOARDING_TEST_VERSION("rc_onboarding_test_version"),

        EXPERIENCE_TAB_TITLE_EN("rc_experiences_title_en"),
        EXPERIENCE_TAB_TITLE_ES("rc_experiences_title_es"),
        EXPERIENCE_TAB_TITLE_CAT("rc_experiences_title_cat"),
        EXPERIENCE_TAB_IS_VISIBLE("rc_experiences_is_visible"),

        RESTAURANT_DISTANCE_METERS("rc_ts_restaurant_distance_meters"),
        MO_CONFIRM_RESTAURANT_GEOLOCALIZED_TEST_VERSION("rc_geolocated_mo_confirm_restaurant_test_version"),
        MO_CONFIRM_RESTAURANT_NOT_GEOLOCALIZED_TEST_VERSION("rc_non_geolocated_mo_confirm_restaurant_test_version"),

        AUTOKING_NEW_FLOW("rc_ak_winrest_flow"),

        SUMMER_CAMPAIGN_23_START_DATE("rc_summerCampaign_23_startDate"),
        SUMMER_CAMPAIGN_23_END_DATE("rc_summerCampaign_23_endDate"),
        SUMMER_CAMPAIGN_23_MIN_SUM("rc_summerCampaign_23_minSum"),
        SUMMER_CAMPAIGN_23_SHOW_END_DATE("rc_summerCampaign_23_show_endDate"),
        LOYALTY_MIGRATION_PHASE_1_START_DATE("rc_loyaltyChangeInfo_startDate"),
        LOYALTY_MIGRATION_PHASE_1_END_DATE("rc_loyaltyChangeInfo_endDate"),
        LOYALTY_MIGRATION_PHASE_2_START_DATE("rc_loyaltyChangeInfo_phase2_startDate"),
        LOYALTY_MIGRATION_PHASE_2_END_DATE("rc_loyaltyChangeInfo_phase2_endDate"),
        LOCATION_REFRESH_FREQUENCY("rc_location_refresh_frequency_millis")
    }
}
