/*
 * Declares the UI texts, such as order buttons, bottom navigation labels, cart bar text and
 * call-to-action labels. It also declares a pair of Long start and end getters alongside them.
 */
package es.welnonix.android.provider

/**
 * Интерфейс для локализованных строк.
 * */
interface LocalizationProvider {
    fun getCompleteOrder(): String

    fun getBatmanPicture(): String

    fun getBatmanLinkData(): String

    fun getBatmanSchedule(): String

    fun getBatmanStartDate(): Long

    fun getBatmanEndDate(): Long

    fun getHomeOrderButton(): String

    fun getHomeGroupOrderButton(): String

    fun getMainNavigationHome(): String

    fun getMainNavigationCoupons(): String

    fun getMainNavigationServices(): String

    fun getMainNavigationProfile(): String

    fun getMainNavigationMenu(): String

    fun getShoppingCartYellowBar(): String

    fun getProductPageCallToAction(): String

    fun getProductInfoPageCallToAction(): String

    /**
     * getDefault() returns the DefaultLocalizationProvider object, so every caller shares one
     * implementation.
     */
    companion object {
        fun getDefault(): LocalizationProvider =
            DefaultLocalizationProvider
    }
}
