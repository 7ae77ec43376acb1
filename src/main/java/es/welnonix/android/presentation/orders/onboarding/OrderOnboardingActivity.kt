/*
 * Hosts the order-onboarding navigation graph and passes its outcome back to whoever launched it.
 * When the launching intent has extras, onCreate inflates the graph and sets its start destination
 * to place selection. It then copies each non-null extra onto the graph as an argument default
 * value before installing the graph. Screens inside the graph start further activities through
 * start, which uses a single result launcher. handleResults clears a pending home-delivery flag on
 * every result, and on the onboarding result code it forwards the data and finishes.
 */
package es.welnonix.android.presentation.orders.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment

import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.ux.configuration.OnboardingActivityForResult
import com.welnonix.loyalty_api.body.body.LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER
import com.welnonix.loyalty_api.body.body.LoyaltyKeys.ARG_OFFERS_OFFER_ID
import com.welnonix.loyalty_api.body.body.LoyaltyKeys.ARG_OFFERS_SESSIONM_ID

import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseAnalyticsHelper
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.util.NavigationCodes

/*
This activity serves as container for Fragments from nav_graph_order_onboarding.
 */
class OrderOnboardingActivity : AppCompatActivity(), OnboardingActivityForResult {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_onboarding)
        FirebaseAnalyticsHelper.setDefaultEventParameters()

        // The graph is only replaced when extras exist. Each nullable cast yields null for a
        // missing key but throws ClassCastException if a key holds a value of another type.
        intent.extras?.let { params ->
            val orderType = params.get("order_type") as OrderType?
            val orderRestrictions = params.get("restricted_onboarding_channels") as ArrayList<*>?
            val productId = params.get("ARG_PRODUCT_ID") as String?
            val groupOrder = params.get("is_group_order") as Boolean?
            val offerId = params.get(ARG_OFFERS_OFFER_ID) as String?
            val sessionId = params.get(ARG_OFFERS_SESSIONM_ID) as String?
            val isSelectionOffer = params.get(ARG_OFFERS_IS_SELECTION_OFFER) as Boolean?
            val orderRepeatTimestamp = params.get("order_repeat_timestamp") as String?

            val navHostFragment = (supportFragmentManager.findFragmentById(R.id.nav_host_order_oboarding) as NavHostFragment?)!!
            // The graph is inflated separately so that arguments can be added before it is handed
            // to the controller.
            val graph = navHostFragment.navController.navInflater.inflate(R.navigation.nav_graph_order_onboarding)
            // The start destination is set in code, so it does not depend on what the graph
            // resource declares.
            graph.startDestination = R.id.placeSelectionTabFragment
            // Arguments are added only for extras that are present, so a missing extra adds no
            // argument at all rather than a null default.
            orderType?.let {orderNotNull-> graph.addArgument("order_type", createArgument(orderNotNull) )}
            orderRestrictions?.let {restrictions -> graph.addArgument("restricted_onboarding_channels", createArgument(restrictions) ) }
            productId?.let {productIdNotNull -> graph.addArgument("ARG_PRODUCT_ID", createArgument(productIdNotNull)) }
            offerId?.let {offerIdNotNull -> graph.addArgument(ARG_OFFERS_OFFER_ID, createArgument(offerIdNotNull)) }
            sessionId?.let {sessionIdNotNull -> graph.addArgument(ARG_OFFERS_SESSIONM_ID, createArgument(sessionIdNotNull)) }
            isSelectionOffer?.let {isSelectionOfferNotNull -> graph.addArgument(ARG_OFFERS_IS_SELECTION_OFFER, createArgument(isSelectionOfferNotNull)) }
            groupOrder?.let {groupOrderNotNull -> graph.addArgument("is_group_order", createArgument(groupOrderNotNull)) }
            orderRepeatTimestamp?.let {orderRepeatTimestampNotNull ->
                graph.addArgument("order_repeat_timestamp", createArgument(orderRepeatTimestampNotNull))
            }

            // Assigning the graph makes the controller navigate to its start destination with
            // these defaults.
            navHostFragment.navController.graph = graph
        }
    }

    /**
     * No NavType is set, so NavArgument.Builder infers the type from the default value, for
     * example StringType for productId.
     */
    private fun createArgument(defaultValue: Any?): NavArgument {
        return NavArgument.Builder()
            .setDefaultValue(defaultValue)
            .build()
    }

    /**
     * This is the OnboardingActivityForResult entry point; results of activities launched here
     * arrive in handleResults.
     */
    override fun start(intent: Intent) {
        resultLauncher.launch(intent)
    }

    override val launcher: ActivityResultLauncher<Intent>
        get() = resultLauncher

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * It is registered as a property initializer so the registration happens before the activity
     * is started, as registerForActivityResult requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result ->
            handleResults(result)
        })

    private fun handleResults(result: ActivityResult) {

        // This reset runs for any returning result, whatever its result code.
        if (UserSelectionsManager.isHomeDeliveryWithProduct) {
            UserSelectionsManager.setOrderInitiatedStatus(false)
            UserSelectionsManager.isHomeDeliveryWithProduct = false
        }

        // With any other result code, the activity stays open on its current screen.
        if (result.resultCode == NavigationCodes.ONBOARDING_RESULT) {
            setResult(NavigationCodes.ONBOARDING_RESULT, result.data)
            finish()
        }
    }
}
