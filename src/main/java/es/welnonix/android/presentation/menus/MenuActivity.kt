/*
 * Opens the menu navigation graph and chooses its first product screen from the extras of the
 * launching intent. onCreate reads the extras, picks a start destination from the group id and the
 * combo flag, then inflates the graph, stores the values on it as argument defaults and only then
 * gives it to the nav controller.
 */
package es.welnonix.android.presentation.menus

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import es.welnonix.android.R

class MenuActivity : AppCompatActivity() {

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_menu)

        // Every later read depends on the extras, so a launch without any fails at once.
        val extras = intent.extras ?: throw Throwable("Product content is missing")

        // A missing combo flag counts as false. A present one must be a Boolean, or the cast
        // throws.
        val isCombo = if (extras.get("ARG_MENU_CONTENT_IS_COMBO") != null) {
            extras.get("ARG_MENU_CONTENT_IS_COMBO") as Boolean
        } else {
            false
        }

        // The item id is not cast, so any stored type passes through. A missing id becomes 0.
        val itemId = extras.get("ARG_MENU_CONTENT_ID") ?: 0
        val sectionId = extras.get("product_section_id") as Int?
        val itemOfferId = extras.get(LoyaltyKeys.ARG_OFFERS_OFFER_ID) as String?
        val itemSessionsM = extras.get(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID) as String?
        val isOfferItem = extras.get(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER) as Boolean?
        val isAction = extras.get("ARG_MENU_CONTENT_IS_ACTION") as String
        // The action and colour extras are required, because a missing value cannot be cast to a
        // non-null String.
        val color = extras.get("ARG_MENU_CONTENT_COLOR") as String
        val isModifyOffer = extras.get("ARG_MENU_CONTENT_IS_MODIFY_OFFER") as Boolean?

        val amount = if (extras.get("amount") != null) extras.getDouble("amount") else 0.0

        val itemIdGroup = extras.get("ARG_MENU_CONTENT_ID_GROUP") as Int?

        val destination = if (itemIdGroup != null) {
            // A group id leads to a group screen and no group id leads to a product detail screen;
            // the combo flag picks the variant. For example, no group id with isCombo true gives
            // comboProductDetailsFragment.
            if (isCombo) R.id.productsGroupComboFragment else R.id.productsGroupSingleFragment
        } else {
            if (isCombo) R.id.comboProductDetailsFragment else R.id.singleProductDetailsFragment
        }

        (supportFragmentManager.findFragmentById(R.id.nav_host_menus) as NavHostFragment).also { navHost ->
            val inflater = navHost.navController.navInflater
            val fragmentGraph = inflater.inflate(R.navigation.nav_graph_menus)
            fragmentGraph.setStartDestination(destination)
            fragmentGraph.addArgument("ARG_MENU_CONTENT_ID", createArgument(itemId))
            fragmentGraph.addArgument("ARG_MENU_CONTENT_COLOR", createArgument(color))
            fragmentGraph.addArgument("ARG_MENU_CONTENT_IS_ACTION", createArgument(isAction))
            fragmentGraph.addArgument("amount", createArgument(amount))

            // Optional extras are added only when present, so for absent ones the fragments get no
            // argument at all rather than a null default.
            sectionId?.let {
                fragmentGraph.addArgument("product_section_id", createArgument(it))
            }

            itemIdGroup?.let {
                fragmentGraph.addArgument("ARG_MENU_CONTENT_ID_GROUP", createArgument(it))
            }

            itemOfferId?.let {
                fragmentGraph.addArgument(LoyaltyKeys.ARG_OFFERS_OFFER_ID, createArgument(it))
            }

            itemSessionsM?.let {
                fragmentGraph.addArgument(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, createArgument(it))
            }
            isModifyOffer?.let {
                fragmentGraph.addArgument("ARG_MENU_CONTENT_IS_MODIFY_OFFER", createArgument(it))
            }
            isOfferItem?.let {
                NavArgument.Builder().setDefaultValue(it).build().also { arg ->
                    fragmentGraph.addArgument(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, arg)
                }
            }

            // Assigning the graph opens its start destination, so the destination and every
            // argument must already be set.
            navHost.navController.graph = fragmentGraph
        }
    }

    /**
     * Wraps a value as an argument whose default is that value; no type is given here.
     */
    private fun createArgument(value: Any?) = NavArgument.Builder().setDefaultValue(value).build()
}
