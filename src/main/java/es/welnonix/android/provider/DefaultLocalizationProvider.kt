/*
 * Supplies UI texts, read on every call with no caching. Navigation labels come from bundled
 * string resources and vary only by the Spain check. Button, cart and promotion texts and values
 * come from remote config parameters named in LocalizationKey.
 */
package es.welnonix.android.provider

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.manager.RemoteConfigManager
import java.util.Locale

/**
 * Default localization provider based on remote config
 */
internal object DefaultLocalizationProvider : LocalizationProvider {
    override fun getMainNavigationHome(): String =
        toStringRes(R.string.home_menu_inicio)
    /**
     * Spain uses its own offers label. Elsewhere the promotions text is lowercased with the root
     * locale and its first letter capitalized, so "MY OFFERS" becomes "My offers".
     */
    override fun getMainNavigationCoupons(): String =
        if (BKApplication.isSpain()) {
            toStringRes(R.string.home_menu_ofertas)
        } else {
            toStringRes(R.string.promotions_tab_offers)
                .lowercase(Locale.ROOT)
                .capitalize()
        }
    override fun getMainNavigationServices(): String =
        toStringRes(R.string.home_menu_servicios)
    override fun getMainNavigationProfile(): String =
        toStringRes(R.string.home_menu_perfil)
    override fun getMainNavigationMenu(): String =
        toStringRes(R.string.home_menu_carta)

    override fun getHomeOrderButton(): String =
        getString(LocalizationKey.HOME_ORDER_BUTTON)
    override fun getHomeGroupOrderButton(): String =
        getString(LocalizationKey.HOME_GROUP_ORDER_BUTTON)

    override fun getProductInfoPageCallToAction(): String =
        getString(LocalizationKey.PRODUCT_INFO_CALL_TO_ACTION)
    override fun getProductPageCallToAction(): String =
        getString(LocalizationKey.PRODUCT_PAGE_CALL_TO_ACTION)

    override fun getShoppingCartYellowBar(): String =
        getString(LocalizationKey.YELLOW_BAR_TEXT)
    override fun getCompleteOrder(): String =
        getString(LocalizationKey.COMPLETE_ORDER_TEXT)

    /**
     * The remote value must be a plain integer string; toLong throws NumberFormatException on an
     * empty or non-numeric value, and nothing here catches it.
     */
    override fun getBatmanStartDate(): Long =
        getString(LocalizationKey.BATMAN_START_DATE).toLong()
    override fun getBatmanEndDate(): Long =
        getString(LocalizationKey.BATMAN_END_DATE).toLong()
    override fun getBatmanSchedule(): String =
        getString(LocalizationKey.BATMAN_SCHEDULE)
    override fun getBatmanPicture(): String =
        getString(LocalizationKey.BATMAN_PICTURE)
    override fun getBatmanLinkData(): String =
        getString(LocalizationKey.BATMAN_LINK)

    /**
     * Returns the raw remote string with no trimming or fallback, unlike the color and icon
     * providers.
     */
    private fun getString(key: LocalizationKey) : String {
        return RemoteConfigManager.default.getString(key.key)
    }

    private fun toStringRes(stringRes: Int) : String {
        return BKApplication.getStringResource(stringRes)
    }

    /**
     * Each entry maps to one remote config parameter name.
     */
    private enum class LocalizationKey(val key: String) {
        MAIN_NAVIGATION_HOME("rc_navmenu_inicio_text"),
        MAIN_NAVIGATION_COUPONS("rc_navmenu_cupones_text"),
        MAIN_NAVIGATION_SERVICES("rc_navmenu_servicios_text"),
        MAIN_NAVIGATION_PROFILE("rc_navmenu_perfil_text"),
        MAIN_NAVIGATION_MENU("rc_navmenu_carta_text"),

        HOME_ORDER_BUTTON("rc_homebutton_text"),
        HOME_GROUP_ORDER_BUTTON("rc_groupOrderButton_text"),

        PRODUCT_INFO_CALL_TO_ACTION("rc_productpage_text"),
        PRODUCT_PAGE_CALL_TO_ACTION("rc_loginproductpage_text"),

        YELLOW_BAR_TEXT("rc_shoppingcart_text"),
        COMPLETE_ORDER_TEXT("rc_completeorder_text"),

        BATMAN_START_DATE("rc_batmanStartDate"),
        BATMAN_END_DATE("rc_batmanEndDate"),
        BATMAN_SCHEDULE("rc_batmanSchedule"),
        BATMAN_PICTURE("rc_batmanPicUrl"),
        BATMAN_LINK("rc_successLinkData"),
    }
}
