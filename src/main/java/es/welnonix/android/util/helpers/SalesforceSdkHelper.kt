package es.welnonix.android.util.helpers

import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import es.welnonix.android.BKApplication

/**
 * Entry point to the Salesforce Marketing Cloud SDK (push and contact registration).
 */
object SalesforceSdkHelper {

    /** Registration attribute that carries the device's Firebase push token. */
    private const val MC_PUSH_TOKEN = "PushToken"

    /**
     * Called once from BKApplication.onCreate: restores what the SDK must know from the stored
     * session, i.e. the contact (Salesforce id) and whether the user wants push notifications.
     */
    fun initSalesforce(context: Context) {
        val preferences = BKApplication.getBKPreferences() ?: return
        val salesforceId: String? = preferences.salesforceId
        val notificationsEnabled = preferences.notificationsSelection ?: true
        SFMCSdk.requestSdk { sdk ->
            if (!salesforceId.isNullOrEmpty()) {
                sdk.identity.setProfileId(salesforceId)
            }
            sdk.mp {
                if (notificationsEnabled) {
                    it.pushMessageManager.enablePush()
                } else {
                    it.pushMessageManager.disablePush()
                }
            }
        }
    }

    /**
     * Hands the Firebase token to Marketing Cloud so it can address this device. An empty token
     * is passed on too (the SDK then has no token for the device).
     */
    fun setFirebasePushToken(token: String?) {
        SFMCSdk.requestSdk { sdk ->
            sdk.mp {
                (it as? MarketingCloudSdk)?.registrationManager?.edit()?.apply {
                    setAttribute(MC_PUSH_TOKEN, token ?: "")
                    commit()
                }
            }
        }
    }
}
