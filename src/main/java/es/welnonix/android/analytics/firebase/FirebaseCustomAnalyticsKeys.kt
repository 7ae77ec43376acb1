/*
 * Holds the constant strings used to log analytics, grouped into nested objects by role: event
 * names, the keys put into an event's Bundle, the strings stored under those keys, named
 * properties, a default currency and screen names. A caller pairs an Event name with Param keys
 * and Value strings to build one logged event, while FirebaseEventScreen reads the Screen strings
 * to name screens and form steps. Every member is a compile-time constant, so its text is inlined
 * at each use site. Renaming a constant leaves the recorded data unchanged, but editing its text
 * changes what is recorded from then on.
 */
package es.welnonix.android.analytics.firebase

object FirebaseCustomAnalyticsKeys {

    /**
     * Event names passed to the analytics logging call; Firebase Analytics accepts names of at
     * most 40 characters, made of letters, digits and underscores and starting with a letter.
     */
    object Event {
        const val MBK = "my_burger_king"
        const val REGISTER = "ev_register"
        const val LOGIN = "ev_login"
        const val FORM = "ev_send_form"
        const val EMPTY_TOKEN = "empty_push_token"
        /**
         * Same text as Value.NULL_OR_EMPTY_PAYMENT_METHODS, so this string can be sent both as an
         * event name and as a parameter value.
         */
        const val NULL_OR_EMPTY_PAYMENT_METHODS = "null_or_empty_payment_methods"

        // ORDER
        const val ORDER_CANCEL = "order_cancel"
        const val ORDER_SELECT_RESTAURANT = "order_select_restaurant"
        const val ORDER_TYPE_SELECTED = "order_type_selected"
        const val ORDER_SHARE_LOCATION = "order_share_location"
        const val ORDER_SEE_LIST_RESTAURANTS = "order_see_list_restaurants"
        const val ORDER_RETURN_LIST_RESTAURANTS = "order_return_list_restaurants"
        const val ORDER_DETAIL = "order_detail"
        const val ORDER_START = "order_start"
        const val ORDER_CONFIRM_RESTAURANT = "order_confirm_restaurant"
        const val ORDER_PLACEMENT = "order_placement"
        const val ORDER_PICKUP = "order_pickup"
        const val ORDER_NOTIFICATION_ACTION = "order_notification_action"
        const val ORDER_NOTIFICATION_WARNING = "order_notification_warning"
        /**
         * The recorded text ends in "change", not "changed"; report filters must use the string,
         * not the constant name.
         */
        const val ORDER_TYPE_CHANGED = "order_type_change"
        const val ORDER_RATING = "order_rating"
        const val COOKIES_ACCEPTED = "cookies_accepted"
        const val COOKIES_PRIVACY_ACCEPTED = "cookies_privacy_accepted"
        const val ADD_RECOMMENDED_ITEM = "add_recommended_item"
        const val ADD_RECOMMENDED_ITEM_CHECKOUT = "add_recommended_item_checkout"

        /**
         * Separate from ORDER_NOTIFICATION_WARNING and ORDER_NOTIFICATION_ACTION above; each
         * string is recorded as its own event.
         */
        const val NOTIFICATION_WARNING = "notification_warning"
        const val NOTIFICATION_ACTION = "notification_action"
        const val GEOLOCATION_ENABLE = "enable_geolocation"
        const val OPEN_APP_ABANDONED_SCHEDULED = "open_app_abandoned_scheduled"
        const val OPEN_APP_ABANDONED_NOTIFICATION = "open_app_abandoned_notification"
        const val COOKIE_BANNER = "cookie_banner"
        const val COOKIE_BANNER_PRIVACY = "cookie_banner_privacy"

        // MBK
        const val VIEW_NEWS = "view_news"
        const val ACCEPT_INITIAL_LOYALTY_POPUP = "accept_initial_loyalty_popup"
        /**
         * The recorded text says "cancel" rather than "dismiss" and equals
         * Value.DISMISS_LOYALTY_INITIAL_SEND.
         */
        const val DISMISS_INITIAL_LOYALTY_POPUP = "cancel_initial_loyalty_popup"

        const val TOGGLE_LOYALTY_ENROLL = "enrol_loyalty_toggle"
        const val TOGGLE_LOYALTY_UNENROLL = "unenrol_loyalty_toggle"
        const val COUPON_CHANGE_PROVINCE = "coupon_change_province"

        // Free MO product onboarding
        const val FREE_MO_PRODUCT_ONBOARDING_ALERT_SHOWN = "free_mo_fries_popup"
        /**
         * This name is exactly 40 characters (7+11+3+7+8+4 across its underscore-separated parts),
         * which is the event-name limit, so it cannot grow; the DENY name below has the same
         * length.
         */
        const val FREE_MO_PRODUCT_ONBOARDING_ALERT_ACCEPT = "EVENTO_ONBOARDING_MO_OFERTA_PATATAS_1122"
        const val FREE_MO_PRODUCT_ONBOARDING_ALERT_DENY = "EVENTO_ONBOARDING_HD_OFERTA_PATATAS_1122"

        // MO
        const val START_ORDER_MO = "start_mo_order"
        const val CANCEL_ORDER_MO = "cancel_mo_order"
        const val RESCHEDULE_ORDER_MO = "reschedule_order"
        const val SCAN_AK_QR_MO = "scan_qr_ak"
    }

    /**
     * Keys for the Bundle sent with an event; Firebase Analytics limits parameter names to 40
     * characters of the same letters, digits and underscores as event names.
     */
    object Param {
        const val ID = "id"
        const val NAME = "name"
        const val OK = "ok"
        /**
         * Same key text as OK, so both constants address one entry in a Bundle and a value put
         * under one replaces a value put under the other.
         */
        const val RESPONSE_STATUS = "ok"

        // Screen Analytics
        const val SCREEN_LEVEL_1 = "screen_content_level_1"
        const val SCREEN_LEVEL_2 = "screen_content_level_2"
        const val ORDER_TYPE = "order_type"
        const val ORDER_PICKUP_TIME = "order_pickup_time"
        const val ORDER_GEOLOCALIZED = "order_geolocalized"

        // Event Analytics
        const val ACTION = "event_action"
        const val CATEGORY = "event_category"
        const val LABEL = "event_label"

        // Forms
        const val FORM_STATUS = "send_form"
        const val FORM_TYPE = "form_type"
        const val SOURCE = "source"

        // Others
        const val ERROR_IS_NULL = "error_is_null"
        const val ERROR_IS_EMPTY = "error_is_empty"

        // REGISTER Keys
        const val REGISTER_STATUS = "register_value"

        // LOGIN Keys
        const val LOGIN_STATUS = "login_value"

        // Warning Type
        const val WARNING_TYPE = "warning_type"
        const val WARNING_ACTION = "warning_action"

        // MBK
        const val MBK_ACTION = "action"
        const val MBK_LOYALTY_ITEM = "loyalty_item"
        const val OFFER_ID = "offer_id"
        const val LOYALTY_OFFER = "coupon_loyalty_offer"
        const val IS_FIRST_RUN = "is_first_run"

        const val ALLOWS_MBK = "joins_loyalty"
        const val ALLOWS_COMMUNICATION = "allows_communication"
        const val BK_CODE = "bk_code"

        // MO
        const val TEST_VERSION = "test_version"
        const val ITEM_ADDED = "item_added"
        const val OTHER_EXPENSES = "other_expenses"
        const val ORDER_RATE = "order_rate"
        const val ORDER_PLACEMENT_SELECTED = "order_placement_selected"

        // COOKIES
        const val COOKIES_ACTION = "action"
    }

    /**
     * Strings stored under Param keys; Firebase Analytics limits string parameter values to 100
     * characters, and unlike event names they may contain spaces, slashes and commas.
     */
    object Value {
        const val LOGIN_SEND = "login"
        const val REGISTER_SEND = "register"
        /**
         * Same text as Event.NULL_OR_EMPTY_PAYMENT_METHODS.
         */
        const val NULL_OR_EMPTY_PAYMENT_METHODS = "null_or_empty_payment_methods"

        const val PLACE_ANOTHER_ORDER = "place another order"
        const val ALREADY_HAVE_AN_ORDER = "already have an order"
        const val SEE_CURRENT_ORDER = "see current order"

        const val FORM_SEND = "send_form"
        const val FORM_CONTACT = "contacto"
        const val FORM_CATERING = "conoce nuestra cocina"
        const val FORM_BIRTHDAY = "celebra tu cumpleanos"

        const val ERROR_CANCEL_ORDER = "error cancelling order"
        const val CANCEL_ORDER_CONFIRMATION = "cancel order confirmation"
        const val CHANGE_SLOT = "change slot"
        const val CONFIRM_CHANGE_ORDER_NOW = "confirm change order now"

        /**
         * Spacing around the slash differs from string to string in this group (" /", " / ", "/
         * "), and reports record the text exactly, so filters must copy each one as written.
         */
        const val ORDER_NOW_AVAILABLE_NO_SLOTS = "order now available /no slots"
        const val ORDER_NOW_NOT_AVAILABLE_NO_SLOTS = "cant order now /no slots"
        const val RESTAURANT_OPEN_NO_SLOTS = "restaurant open / no slots"
        const val RESTAURANT_CLOSED_N0_SLOTS = "restaurant closed / no slots"
        const val RESTAURANT_CLOSED_WITH_SLOTS = "restaurant closed/ slots available"
        /**
         * The trailing space is part of the recorded value, so a filter on the trimmed text does
         * not match it.
         */
        const val DELIVERY_AVAILABLE_NOW_NO_SLOT = "delivery available now / no slots "
        const val DELIVERY_NOT_AVAILABLE_SLOTS_AVAILABLE = "delivery not available now / slots"
        const val DELIVERY_NOT_AVAILABLE_IN_SLOT = "delivery not available in slot"
        const val DELIVERY_NOT_AVAILABLE = "delivery not available"

        /**
         * getScreenParams turns its orderGeolocalized flag into one of these two strings.
         */
        const val YES = "yes"
        const val NO = "no"
        /**
         * Same text as Default.CURRENCY; both hold the ISO 4217 code for the euro.
         */
        const val CURRENCY_EUR = "EUR"

        /**
         * "ok" is also the key text of Param.OK and Param.RESPONSE_STATUS, so the same string can
         * appear as both key and value.
         */
        const val SUCCESS = "ok"
        const val FAIL = "ko"

        const val COOKIES_ANALYTICS = "analytics"
        /**
         * Both categories share one string, separated by a comma and a space, rather than being
         * sent as two values.
         */
        const val COOKIES_ANALYTICS_AND_COMMERCIALS = "analytics, commercial"

        // Order type
        const val ORDER_TYPE_HD = "hd"
        const val ORDER_TYPE_MO = "mo"
        const val ORDER_TYPE_MO_EAT_IN_NOW = "eat_in"
        const val ORDER_TYPE_MO_TAKE_AWAY_NOW = "takeaway"
        const val ORDER_TYPE_MO_EAT_IN_LATER = "eat_in_scheduled"
        const val ORDER_TYPE_MO_AUTOKING = "autoking"
        const val ORDER_TYPE_MO_TAKE_AWAY_LATER = "takeaway_scheduled"

        // Order placement type
        const val ORDER_PLACEMENT_NOW = "now"
        const val ORDER_PLACEMENT_NEW = "new"
        const val ORDER_PLACEMENT_REPEAT = "repeat"

        // PickupTime type
        const val PICKUP_TIME_NOW = "now"
        const val PICKUP_TIME_LATER = "later"

        const val ORDER_STATUS_IN_PROGRESS = "in progress"
        const val ORDER_STATUS_COOKING = "cooking"
        const val ORDER_STATUS_DELIVERED = "delivered"
        const val ORDER_STATUS_DELIVERING = "out for delivery"

        // Warning Types
        const val WARNING_CHANGE_RESTAURANT = "change restaurant"
        const val WARNING_CLOSED = "no open restaurants"
        const val WARNING_TIMETABLE = "timetable"
        const val WARNING_DISTANCE = "distance"
        const val WARNING_TABLE_SERVICE_NOT_AVAILABLE = "table service not available"
        const val WARNING_ACTIVATE_NOTIFICATIONS = "activate notifications"
        const val WARNING_ACTIVATE_NOTIFICATIONS_CHECKOUT = "activate notifications - checkout"
        const val WARNING_SHARE_LOCATION = "share location"
        const val WARNING_CONTINUE = "continue"
        const val WARNING_CHANGE_ORDER = "change order"
        const val WARNING_CANCEL = "cancel"
        /**
         * Same text as MBK_ACTIVATE_OFFER and MBK_DEACTIVATE_OFFER further down.
         */
        const val WARNING_ACTIVATE_OFFER = "activate offer"
        const val WARNING_DEACTIVATE_OFFER = "deactivate offer"

        // Payment Methods keys
        const val PAYMENT_TYPE_CARD = "card payment"
        const val PAYMENT_TYPE_CASH = "cash payment"
        const val PAYMENT_TYPE_ONLINE = "online card payment"
        const val PAYMENT_TYPE_EDENRED = "edenred"
        const val PAYMENT_TYPE_TICKET_RESTAURANT = "ticket restaurant"
        const val PAYMENT_TYPE_SODEXO = "sodexo"
        const val PAYMENT_TYPE_PAYPAL = "paypal"
        const val PAYMENT_TYPE_GOURMET = "check gourmet"

        // MBK Coupons
        const val MBK_COUPON_ORDER_NOW = "coupon order now"
        const val MBK_COUPON_SIGN_UP = "coupon sign up"
        const val MBK_COUPONS_CHANGE_PROVINCE = "coupons change province"
        const val MBK_COUPONS_SHARE_LOCATION = "coupons share location"

        // MBK Offers
        const val MBK_ACTION_FIND_OUT_MORE = "find out more"
        const val MBK_ACTION_VIEW_COUPON = "view coupon"
        const val MBK_ACTION_VIEW_OFFERS = "see my offers"
        const val MBK_ACTION_VIEW_OFFER = "view offer"
        const val MBK_ACTION_PLACE_ORDER = "place an order"

        // Offer View Source
        const val OFFER_VIEW_SOURCE_OFFERS_LIST = "offers"
        const val OFFERS_VIEW_SOURCE_CAROUSEL_MY_CROWNS = "my_crowns"
        const val OFFERS_VIEW_SOURCE_CAROUSEL_PROFILE = "profile"

        const val MBK_ADD_TO_CART = "add to cart"
        /**
         * Identical to WARNING_ACTIVATE_OFFER and WARNING_DEACTIVATE_OFFER.
         */
        const val MBK_ACTIVATE_OFFER = "activate offer"
        const val MBK_DEACTIVATE_OFFER = "deactivate offer"

        // Loyalty Customer Request Type
        const val ACCEPT_LOYALTY_INITIAL_SEND = "accept_loyalty_popup"
        const val DISMISS_LOYALTY_INITIAL_SEND = "cancel_initial_loyalty_popup"
        const val TOGGLE_LOYALTY_ENROLL_SEND = "enrol_loyalty_toggle"
        const val TOGGLE_LOYALTY_UNENROLL_SEND = "unenrol_loyalty_toggle"

        const val MBK_SCAN_BK_ID = "scan bd ik"

        // MBK
        const val VIEW_NEWS = "view_news"
        const val EMPTY_TOKEN = "empty_push_token"

        // Free MO product onboarding
        const val FREE_MO_PRODUCT_ONBOARDING_ALERT_SHOWN = "free_mo_fries_popup"
        const val FREE_MO_PRODUCT_ONBOARDING_ALERT_ACCEPT = "EVENTO_ONBOARDING_MO_OFERTA_PATATAS_1122"
        const val FREE_MO_PRODUCT_ONBOARDING_ALERT_DENY = "EVENTO_ONBOARDING_HD_OFERTA_PATATAS_1122"

        // MO
        const val START_ORDER_MO = "start_mo_order"
        const val CANCEL_ORDER_MO = "cancel_mo_order"
        const val RESCHEDULE_ORDER_MO = "reschedule_order"
        const val SCAN_AK_QR_MO = "scan_qr_ak"
    }

    object Properties {
        const val PROVINCE = "province"
        const val HAS_LOYALTY = "has_loyalty"
        const val BK_USER_ID = "bk_user_id"
        const val BK_CLIENT_ID = "bk_client_id"
    }

    /**
     * Same text as Value.CURRENCY_EUR.
     */
    object Default {
        const val CURRENCY = "EUR"
    }

    /**
     * Screen names and form-step titles; getFormScreenName and getFormStepName in
     * FirebaseEventScreen return the form ones, and EventScreenBuilder can join a screen name and
     * its steps with ":".
     */
    object Screen {
        const val HOME = "home"
        const val MBK = "my burger king"

        const val MY_ORDERS = "my orders"
        const val ORDER_TRACKING = "order tracking"
        const val ORDER_DETAIL = "order detail"
        const val MBK_EXPERIENCES = "experiences"
        const val MBK_OFFERS = "offers"
        const val MBK_COUPONS = "coupons"
        const val HOME_DELIVERY = "home delivery"
        const val LIST_RESTAURANTS = "list restaurants"

        const val PRODUCT_DETAIL = "pdp"
        const val PRODUCT_LIST = "plp"
        const val CART = "cart"
        const val MENU = "menu"

        const val CATERING = "catering"
        const val CATERING_STEP1 = "nos encargamos del catering de tus eventos"
        const val CATERING_STEP2 = "datos de contacto"
        const val CATERING_STEP3 = "donde es el evento"
        const val CATERING_STEP4 = "como sera el evento"
        const val CATERING_FINAL = "reserva de catering enviada"

        const val BIRTHDAY = "cumpleanos"
        const val BIRTHDAY_STEP1 = "celebra cumpleanos"
        /**
         * Same text as CATERING_STEP2 and CONTACT_STEP1, and PERSONAL_DATA below equals
         * CONTACT_STEP2, so these step names alone do not tell the forms apart.
         */
        const val BIRTHDAY_STEP2 = "datos de contacto"
        const val BIRTHDAY_STEP3 = "donde quieres celebrarlo"
        const val BIRTHDAY_STEP4 = "como sera el cumpleanos"
        const val BIRTHDAY_FINAL = "reserva de cumpleanos enviada"

        const val CONTACT = "contacto"
        const val CONTACT_STEP1 = "datos de contacto"
        const val CONTACT_STEP2 = "datos personales"
        /**
         * Steps 3 to 7 each hold a single space, so getFormStepName returns " " for every one of
         * those contact steps and they cannot be told apart in reports.
         */
        const val CONTACT_STEP3 = " "
        const val CONTACT_STEP4 = " "
        const val CONTACT_STEP5 = " "
        const val CONTACT_STEP6 = " "
        const val CONTACT_STEP7 = " "
        const val CONTACT_FINAL = "te escuchamos"

        const val SEARCH_RESTAURANT = "search restaurant"
        const val SELECT_RESTAURANT = "select restaurant"
        const val RESTAURANT_OPTIONS = "restaurant options"
        const val TABLE_NUMBER = "table number"
        const val SELECT_ADDRESS = "select address"
        const val LOCATION = "location"

        const val PAYMENT = "payment"
        const val PAYMENT_METHODS = "metodos de pago"
        const val PLACE_ORDER = "place order"
        const val PICKUP_TIME = "pickup time"
        const val COMPLETE_MENU = "complete your menu"
        const val REGISTRATION_FORM_STEP = "vamos a crear tu perfil"
        const val REGISTRATION_EMAIL_VALIDATION_STEP = "validar mail"
        const val COMPLETE_ORDER = "completa tu pedido"

        const val PROFILE = "perfil"
        const val PROFILE_LOGIN = "accede a tu perfil"
        const val PROFILE_MY_CROWNS = "mis coronas"
        const val PROFILE_ORDER_HISTORY = "historico de pedidos"
        const val PROFILE_MY_CROWNS_LEVELS = "niveles"
        const val ADDRESS = "direcciones"
        const val ADDRESS_NEW = "nueva direccion"
        const val PERSONAL_DATA = "datos personales"

        const val SETTINGS = "configuracion"

        const val WALKTHROUGH = "bienvenido"
        const val WALKTHROUGH_STEP1 = "bienvenido a la nueva app de burger king"
        const val WALKTHROUGH_STEP2 = "pide a domicilio"
        const val WALKTHROUGH_STEP3 = "ofertas y cupones exclusivos para ti"

        const val SERVICES = "servicios"
        const val SERVICES_RESTAURANT = "restaurantes"
        const val SERVICES_RESTAURANT_SEARCH = "buscar restaurantes"

        const val MODIFY_TABLE_NUMBER = "modify table number"
        const val CONFIRM_RESTAURANT = "confirm restaurant"

        const val CHECKOUT = "checkout"
        const val PURCHASE = "purchase"

        /**
         * Same text as the default screenClass in FirebaseEventScreen.getScreenParams.
         */
        const val NONE = "none"
        const val CONTACT_DATA = "contact data"
    }
}
