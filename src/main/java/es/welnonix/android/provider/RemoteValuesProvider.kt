/*
 * Contract for values driven by remote configuration. It covers campaign windows as Long start and
 * end values, minimum amounts as Double or Float, feature flags as Boolean, and test variant names
 * and texts as String. Every return type is non-null, so implementations must choose a fallback
 * for unset values. The default implementation returns 0, empty text or a fixed value.
 */
package es.welnonix.android.provider

interface RemoteValuesProvider {
    fun getFirstMOOrderProductId(): String
    fun getAddToCartAdviceShow(): Boolean
    fun getCompleteOrderShow(): Boolean
    fun getSummerCampaignStartDate(): Long
    fun getSummerCampaignEndDate(): Long
    fun getSummerCampaignMinValue(): Double
    fun getCallOfDutyCampaignStartDate(): Long
    fun getCallOfDutyCampaignEndDate(): Long
    fun getCallOfDutyCampaignPolicyUrl(): String
    fun getRemoteConfigFreeProductMOKeyName(): String
    fun getRemoteConfigFreeProductMinimumOrderAmount(): Float
    fun getRemoteConfigFreeProductMOKStartDate(): Long
    fun getRemoteConfigFreeProductMOEndDate(): Long
    fun getOrderMOFreeCrownsNumber(): Double
    fun getOrderMOFreeCrownsStartDate(): Long
    fun getOrderMOFreeCrownsEndDate(): Long
    fun getOnboardingTestVersion(): String
    fun getExperienceTabTitle(): String
    fun isExperienceTabVisible(): Boolean
    fun getRestaurantDistance(): Long
    fun getMOConfirmRestaurantGeolocalizedTestVersion(): String
    fun getMOConfirmRestaurantNotGeolocalizedTestVersion(): String
    fun getIsAutokingNewFLow(): Boolean
    fun getSummerCampaign23StartDate(): Long
    fun getSummerCampaign23EndDate(): Long
    fun getSummerCampaign23ShowEndDate(): Long
    fun getSummerCampaign23MinSum(): Double
    fun getLocationRefreshFrequency(): Long

    /**
     * getDefault() hands back the DefaultRemoteValuesProvider object, so all callers read through
     * the same shared instance.
     */
    companion object {
        fun getDefault(): RemoteValuesProvider =
            DefaultRemoteValuesProvider
    }
}
