package es.welnonix.android.provider

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.manager.RemoteConfigManager
import java.util.Locale

/**
 * Default localization provider based on remote config
 */
internal object DefaultLocalizationProvider : LocalizationProvider {
    /**
     * Navigation labels come from bundled string resources, not remote config.
     */
    override val mainNavigationHome: String
        get() = toStringRes(R.string.home_menu_inicio)
    override val mainNavigationCoupons: String
        get() = if (BKApplication.isSpain()) {
            toStringRes(R.string.home_menu_ofertas)
        } else {
            // Outside Spain the offers label is lowercased and then given a leading capital, e.g.
            // "OFFERS" becomes "Offers".
            toStringRes(R.string.promotions_tab_offers)
                .lowercase(Locale.ROOT)
                .capitalize()
        }
    override val mainNavigationServices: String
        get() = toStringRes(R.string.home_menu_servicios)
    override val mainNavigationProfile: String
        get() = toStringRes(R.string.home_menu_perfil)
    override val mainNavigationMenu: String
        get() = toStringRes(R.string.home_menu_carta)

    override val homeOrderButton: String
        get() = getString(LocalizationKey.HOME_ORDER_BUTTON)
    override val homeGroupOrderButton: String
        get() = getString(LocalizationKey.HOME_GROUP_ORDER_BUTTON)

    override val productInfoPageCallToAction: String
        get() = getString(LocalizationKey.PRODUCT_INFO_CALL_TO_ACTION)
    override val productPageCallToAction: String
        get() = getString(LocalizationKey.PRODUCT_PAGE_CALL_TO_ACTION)

    override val shoppingCartYellowBar: String
        get() = getString(LocalizationKey.YELLOW_BAR_TEXT)
    override val completeOrder: String
        get() = getString(LocalizationKey.COMPLETE_ORDER_TEXT)

    /**
     * toLong throws NumberFormatException when the remote value is empty or not a number. Nothing
     * here catches it.
     */
    override val batmanStartDate: Long
        get() = getString(LocalizationKey.BATMAN_START_DATE).toLong()
    override val batmanEndDate: Long
        get() = getString(LocalizationKey.BATMAN_END_DATE).toLong()
    override val batmanSchedule: String
        get() = getString(LocalizationKey.BATMAN_SCHEDULE)
    override val batmanPicture: String
        get() = getString(LocalizationKey.BATMAN_PICTURE)
    override val batmanLinkData: String
        get() = getString(LocalizationKey.BATMAN_LINK)

    /**
     * Returns the raw remote config string on each call, with no trimming or fallback.
     */
    private fun getString(key: LocalizationKey) : String {
        return RemoteConfigManager.getDefault().getString(key.key)
    }

    private fun toStringRes(stringRes: Int) : String {
        return BKApplication.getStringResource(stringRes)
    }

    /**
     * The enum names map to remote config keys. Renaming a key string changes which remote
     * parameter is read.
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
