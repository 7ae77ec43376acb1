/*
 * Gathers Firebase connection settings for two regional setups and the database node paths the app
 * reads. getConfigForLocale picks one FirebaseConfig entry from the build locale, while several
 * paths are fixed once, when the object is first used, from the production flag and the default
 * locale. The two deprecated builders turn an order into a path under the production coordinates
 * node.
 */
package es.welnonix.android.util.constants

import es.welnonix.android.BKApplication
import es.welnonix.android.api.Constants
import es.welnonix.android.api.EncryptUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

object FirebaseHelper {

    /* Values for firebase default app */
    val API_KEY_PT: String = EncryptUtils.decrypt("6d55cd39964e789bd44ff6c900f1c427bb79cdab0368e744f8cd910390c44bf862441f482f0fef7a04c4643a1fe95533d2" +
            "704a7279513d3d")
    const val APP_ID_PT: String = "APP_ID_PT_PLACEHOLDER"
    const val DATABASE_URL_PT: String = "https://firebase-db-pt.example"
    const val STORAGE_BUCKET_PT: String = "storage-bucket-pt.example"
    const val PROJECT_ID_PT: String = "PROJECT_ID_PT_PLACEHOLDER"
    const val SENDER_ID_PT: String = "SENDER_ID_PLACEHOLDER"

    /* Values for firebase Spain app */
    val API_KEY_ES: String = EncryptUtils.decrypt("79cd5ec67138b8109f52bc124a7d688dd60dfb1a5a" +
            "792f5432556d4f624c515634416d72364c6b526c4c667032554e49626a4d4e45773d3d")
    const val APP_ID_ES: String = "APP_ID_ES_PLACEHOLDER"
    const val DATABASE_URL_ES: String = "https://firebase-db-es.example"
    /**
     * Spain reuses the Portugal bucket and, below, the Portugal sender id.
     */
    const val STORAGE_BUCKET_ES: String = STORAGE_BUCKET_PT
    const val PROJECT_ID_ES: String = "PROJECT_ID_ES_PLACEHOLDER"
    const val SENDER_ID_ES: String = SENDER_ID_PT

    /* Path constants */
    private const val CHILD_COORDINATES_PROD = "coordinates"
    private const val CHILD_COORDINATES_DEV = "coordinatesStaging"
    /**
     * Evaluated once at object initialization, so a later change in isProduction does not move
     * this path; the deprecated builders below ignore it and use the production node.
     */
    val CHILD_COORDINATES = if (BKApplication.isProduction()) CHILD_COORDINATES_PROD else CHILD_COORDINATES_DEV

    const val CHILD_PROMO_CODES: String = "new_user_promo_codes"
    const val CHILD_SUMMER_CAMPAIGN_PROMO_CODES: String = "summerCampaign23"
    const val CHILD_COD_PROMO_CODES: String = "call_of_duty_promo_codes"

    const val CHILD_USERS: String = "new_users"

    const val CHILD_NEW_USER_CAMPAIGN = "new_user_campaign"
    const val CHILD_NEW_USER_CAMPAIGN_STRINGS = "new_user_campaign_strings"

    const val CHILD_NEW_USERS_CAMPAIGN_TITLE = "title"
    const val CHILD_NEW_USERS_CAMPAIGN_ACTIVATION_LABEL1 = "activationLabel1"
    const val CHILD_NEW_USERS_CAMPAIGN_ACTIVATION_LABEL2 = "activationLabel2"
    const val CHILD_NEW_USERS_CAMPAIGN_ACTIVATION_LABEL3 = "activationLabel3"
    const val CHILD_NEW_USERS_CAMPAIGN_ACTIVATION_LABEL4 = "activationLabel4"
    const val CHILD_NEW_USERS_CAMPAIGN_ACTIVATION_LABEL5 = "activationLabel5"
    const val CHILD_NEW_USERS_CAMPAIGN_ACTIVATION_LABEL6 = "activationLabel6"
    const val CHILD_NEW_USERS_CAMPAIGN_QR_LABEL1 = "qrLabel1"
    const val CHILD_NEW_USERS_CAMPAIGN_QR_LABEL2 = "qrLabel2"
    const val CHILD_NEW_USERS_CAMPAIGN_QR_LABEL3 = "qrLabel3"
    const val CHILD_NEW_USERS_CAMPAIGN_QR_LABEL4 = "qrLabel4"
    const val CHILD_NEW_USERS_CAMPAIGN_QR_LABEL5 = "qrLabel5"
    const val CHILD_NEW_USERS_CAMPAIGN_QR_LABEL6 = "qrLabel6"
    const val CHILD_NEW_USERS_CAMPAIGN_QR_LABEL7 = "qrLabel7"
    const val CHILD_NEW_USERS_CAMPAIGN_QR_LABEL8 = "qrLabel8"
    const val CHILD_NEW_USERS_CAMPAIGN_QR_LABEL9 = "qrLabel9"

    enum class FirebaseConfig(
        val apiKey: String,
        val appId: String,
        val databaseUrl: String,
        val storageBucket: String,
        val projectId: String,
        val senderId: String,
    ) {
        PORTUGAL(
            apiKey = API_KEY_PT,
            appId = APP_ID_PT,
            databaseUrl = DATABASE_URL_PT,
            storageBucket = STORAGE_BUCKET_PT,
            projectId = PROJECT_ID_PT,
            senderId = SENDER_ID_PT
        ),
        /**
         * Refers to the PT bucket and sender constants directly; they equal the ES ones, so the
         * values are the same either way.
         */
        SPAIN(
            apiKey = API_KEY_ES,
            appId = APP_ID_ES,
            databaseUrl = DATABASE_URL_ES,
            storageBucket = STORAGE_BUCKET_PT,
            projectId = PROJECT_ID_ES,
            senderId = SENDER_ID_PT
        )
    }

    /* Firebase app name. */
    const val NAME = "HOMERIA_FIREBASE_APP"

    /**
     * Only an exact, case-sensitive match with SPAIN selects Spain; any other BUILD_LOCALE value
     * falls back to PORTUGAL.
     */
    fun getConfigForLocale(): FirebaseConfig {
        if (Constants.BUILD_LOCALE == "SPAIN") {
            return FirebaseConfig.SPAIN
        }
        return FirebaseConfig.PORTUGAL
    }
    /**
     * Must stay declared above the paths that embed it, because object properties initialize in
     * order and those paths would otherwise read null. The locale ca maps to the segment cat and
     * pt to es, so pt reads the same nodes as es; any other locale is used unchanged.
     */
    private val usedLanguage = if (BKApplication.getDefaultValidLocale() == "ca") {
        "cat"
    } else if (BKApplication.getDefaultValidLocale() == "pt") {
        "es"
    } else {
        BKApplication.getDefaultValidLocale()
    }

    /* Experience path */
    val CHILD_EXPERIENCE_HEADER = "experience/$usedLanguage/header"
    val CHILD_EXPERIENCE_CATEGORIES = "experience/$usedLanguage/categories"
    /**
     * Ends with a slash so callers can append a detail key directly, as CHILD_FAQ_PAGES also does.
     */
    val CHILD_EXPERIENCE_DETAILS = "experience/$usedLanguage/details/"

    /* Offers path */
    val CHILD_OFFERS_CATEGORIES = "offerCategories/$usedLanguage"

    /* FAQs path */
    val CHILD_FAQ_PAGES = "FAQ/$usedLanguage/"

    /* Loyalty migration path */
    val CHILD_LOYALTY_MIGRATION_HEADER_PHASE0_MEDIUM = "loyaltyMigrationHeader/phase0/$usedLanguage/medium"
    val CHILD_LOYALTY_MIGRATION_HEADER_PHASE0_SHORT = "loyaltyMigrationHeader/phase0/$usedLanguage/short"

    @Deprecated("")
    @Throws(ParseException::class)
    fun buildFirebaseOrderToken(orderId: String?, creationTime: String?): String? {
        // Stays null when either argument is null, so missing data yields null rather than an
        // exception.
        var token: String? = null
        if (orderId != null && creationTime != null) {
            val cal = Calendar.getInstance()
            // Parsed in the default time zone, so the millisecond value and the token depend on
            // the device zone; text not starting with the pattern throws ParseException.
            cal.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(creationTime)
            val timestamp = cal.timeInMillis
            // orderId.toInt() throws NumberFormatException for non-numeric ids and drops leading
            // zeros, so 0042 with a timestamp of 1000 yields coordinates/1000_42/route/features.
            token = CHILD_COORDINATES_PROD + "/" + timestamp + "_" + orderId.toInt() + "/route/features"
        }
        return token
    }

    @Deprecated("")
    fun buildFirebaseOrderToken(node: String): String {
        // Joins the production coordinates node and the given node with one slash, so abc becomes
        // coordinates/abc.
        return CHILD_COORDINATES_PROD + "/" + node
    }
}
