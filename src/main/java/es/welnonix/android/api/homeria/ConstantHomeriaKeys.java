/*
 * Declares only public static final String constants, grouped by feature under section comments,
 * holding key names and a few literal values. Each is a compile-time constant, so javac copies its
 * text into every class that reads it, and a changed value only reaches those classes once they
 * are recompiled. Several constants share the same text and some texts differ only by letter case,
 * so the constant chosen decides the exact string.
 */
package es.welnonix.android.api.homeria;

/**
 * Has only static constants and keeps Java's implicit public constructor, so an instance can be
 * created but holds nothing; read the constants through the class name.
 */
public class ConstantHomeriaKeys {

    //Versioning
    public static final String API_VERSION = "apiversion";
    public static final String VERSION = "version";
    public static final String PLATFORM = "platform";
    public static final String PLATFORM_ANDROID = "android";
    public static final String CULTURE = "culture";
    public static final String LANGUAGE = "lang";

    ///COMMON
    public static final String MAIN_CATEGORY_OID = "mainCategoryOid";
    public static final String SUBCATEGORY_OID = "subcategoryOid";
    public static final String SUBTYPE = "subtype";


    //USER
    public static final String USER = "user";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    /**
     * Same text, userName, as USER_NAME. The two are separate constants, so editing one leaves the
     * other unchanged, and code using both would then diverge.
     */
    public static final String USERNAME_NEW_ISSUE = "userName";
    public static final String USER_EMAIL = "userEmail";
    public static final String USER_NIF = "userNif";
    public static final String USER_PHONE = "userPhone";
    /**
     * username is all lower case, so it is a different string from USER_NAME's userName; equals
     * and map lookups on these keys are case-sensitive.
     */
    public static final String USERNAME = "username";
    public static final String PORTAL_DOOR = "portalDoor";
    public static final String PASSWORD = "password";
    public static final String ID = "id";
    public static final String NUMBER = "number";
    public static final String TOKEN = "token";
    public static final String EMAIL = "email";
    /**
     * pass and PASSWORD's password are two distinct strings, so choose the constant that matches
     * the exact key expected.
     */
    public static final String PASS = "pass";
    public static final String OTP = "otp";
    public static final String SOCIAL = "social";
    public static final String MBK = "mbkregister";
    public static final String SURNAME = "surname";
    public static final String NAME = "name";
    public static final String PHONE = "phone";
    public static final String SOCIAL_KEY = "socialKey";
    public static final String COMMENT_KEY = "commentKey";
    public static final String SOCIAL_USER_ID = "socialUserID";
    public static final String SOCIAL_USER_TOKEN = "socialUserToken";
    public static final String SOCIAL_ORIGINAL_USER_TOKEN = "socialOriginalUserToken";

    //DEVICE INFO
    public static final String DEVICE_INFO = "deviceInfo";
    public static final String PUSHTOKEN = "pushtoken";
    public static final String DEVICE_ID = "deviceid";
    public static final String APIKEY = "apikey";

    //ORDERS
    public static final String TOTAL_PRICE = "totalPrice";
    public static final String ORDER = "order";
    public static final String PAYMENT_METHOD_OID = "paymentMethodOid";
    public static final String PROMO_CODE = "promoCode";

    //ORDER RELATED
    public static final String ORDER_NUMBER = "orderNumber";
    public static final String ORDER_CREATION_TIME = "orderCreationTime";
    public static final String ORDER_WAIT_TIME = "orderWaitTime";
    public static final String COMMENTS = "comments";
    public static final String IS_ORDER_NOW = "isOrderNow";
    /**
     * Named CARD_OID but holds payOid, which is not the payUserDataOid text of CARD_ID below.
     */
    public static final String CARD_OID = "payOid";

    //GROUP ORDERS
    public static final String GROUP_ORDER = "groupOrder";
    public static final String GROUP_ORDER_USERS_COUNT = "usersGroupOrder";

    //ADDRESS
    public static final String ADDRESS = "address";
    public static final String ADDRESS_TAG = "addressTag";
    public static final String CITY = "city";
    public static final String POSTAL_CODE = "postalCode";
    public static final String STREET_NUMBER = "streetNumber";
    public static final String PROVINCE = "province";


    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    public static final String BK_CODE = "bkcode";
    /**
     * bkCode differs from BK_CODE's bkcode only in the case of one letter, so the two constants
     * are not interchangeable despite their similar names.
     */
    public static final String STORE_CODE = "bkCode";
    /**
     * zipCode and POSTAL_CODE's postalCode are separate strings, so a value stored under one is
     * not found under the other.
     */
    public static final String ZIP_CODE = "zipCode";



    ///MERCHANT ORDER
    public static final String MERCHANT_ORDER = "merchantOrder";
    /**
     * merchantorder is all lower case, unlike MERCHANT_ORDER's merchantOrder, so the two name
     * different keys.
     */
    public static final String MERCHANT_ORDER_FINISH_ORDER= "merchantorder";
    public static final String ORDER_OID = "orderOid";
    public static final String TOTAL_DISCOUNT = "totalDiscount";

    //SCHEDULED
    public static final String SCHEDULED_ORDER = "scheduledOrder";
    public static final String SCHEDULED_TIME = "scheduledTime";
    public static final String SCHEDULED_RANGE = "scheduledRange";

    //CARD
    public static final String CARD_ID = "payUserDataOid";
    public static final String CARD_TOKEN = "userToken";
    /**
     * Same text, payUserDataOid, as CARD_ID, so both constants yield the identical key.
     */
    public static final String CARD_ID_ONLINE = "payUserDataOid";
    public static final String CARD_SHOULD_SAVE = "userDataSave";

    //RBI LOYALTY
    public static final String USER_OPTIN = "optin";
    public static final String ISO_CODE = "isocode";
    public static final String RBI_LOYALTY_TRANSACTION_ID = "rbiLoyaltyTransactionId";
    public static final String RBI_LOYALTY_TICKET = "rbiLoyaltyTicket";
    public static final String RBI_LOYALTY_CODE = "rbiLoyaltyCode";

    //SM LOYALTY
    public static final String LOYALTY_STORE_ID = "storeId";
    public static final String OFFER_NAME = "offerName";
    public static final String OFFER_TYPE = "offerType";
    public static final String OFFER_ID = "offerId";

    //LOYALTY OFFERS
    public static final String LOYALTY_OFFER_FREE = "free";
    /**
     * This group holds short lower-case words (free, notfree, sel) rather than camelCase names
     * like most of the class.
     */
    public static final String LOYALTY_OFFER_NOT_FREE = "notfree";
    public static final String LOYALTY_OFFER_TYPE_SEL = "sel";

    //SM TICKET AND PROMOS
    public static final String SM_TICKET = "smTicket";
    public static final String SM_PROMO_TYPE = "smPromoType";
    public static final String SM_OFFER_DISCOUNT = "smPromoDiscount";
    public static final String SM_PROMO_CODE = "smPromoCode";
    public static final String REWARD_STORE_OFFER_ID = "rewardStoreOfferId";

    //STORE OFFERS
    public static final String STORE_OFFER_ID = "storeOfferId";
    public static final String STORE_BK_CODE = "storeBKCode";
    /**
     * The three address tags all begin with #, which no other constant in the class does; that
     * prefix is part of each string.
     */
    public static final String HOMERIA_ADDRESS_TYPE_WORK= "#work";
    public static final String HOMERIA_ADDRESS_TYPE_HOME= "#home";
    public static final String HOMERIA_ADDRESS_TYPE_SECRET = "#secret";


    //USER INFO EDIT
    public static final String USER_NEW_EMAIL = "newEmail";
    public static final String USER_OLD_EMAIL = "oldEmail";
    public static final String BIRTHDAY = "birthday";

    public static final String USER_LOYALTY = "userLoyalty";
    public static final String REPEAT_ORDER_CREATION = "creation";

    //USER OFFER
    public static final String USER_OFFER_ID = "userOfferId";
    public static final String USER_BIRTHDAY = "userBirthday";
    public static final String USER_BIRTHDAY_OID = "userBirthdayOid";
    /**
     * userOid is a different key from USER_ID's userId.
     */
    public static final String USER_OID = "userOid";

    //MULTIPRODUCT POST
    public static final String PRODUCTS = "products";

    //PROFILE DATA
    public static final String SEX = "sex";
    public static final String NO_ADULTS = "nAdults";
    public static final String NO_CHILDREN = "nChildren";
    public static final String SONS = "sons";

    //EVENT DATA
    public static final String EVENT_DATE = "eventDate";
    public static final String EVENT_TIME = "eventTime";

    //NEWS
    public static final String NEWS = "news";

    //ADDRESSES
    public static final String DELIVERY_CHARGE = "deliveryCharge";
    public static final String ADDRESS_OID = "addressOid";

    //PROMO
    public static final String AMOUNT = "amount";
    public static final String SELECTED_OFFER_ID = "selectedOfferId";
    /**
     * Holds a fixed literal rather than a key name, even though it sits in the PROMO section.
     */
    public static final String PUSH_TOKEN_DEFAULT ="SintokendeFB";

    //FRIEND CODE
    public static final String FRIEND_CODE = "friendcode";
    /**
     * storeId is also the text of LOYALTY_STORE_ID, so both constants yield the same key.
     */
    public static final String SESSIONM_STORE_ID = "storeId";

    // PayPal
    public static final String PAYPAL_DEEPLINK_URI_OK = "payPalUrlOK";
    /**
     * Pairs with PAYPAL_DEEPLINK_URI_OK; the two keys differ only in their OK and KO endings.
     */
    public static final String PAYPAL_DEEPLINK_URI_KO = "payPalUrlKO";

    // GroupOrder
    public static final String GROUP_ORDER_ID = "groupOrderId";
}
