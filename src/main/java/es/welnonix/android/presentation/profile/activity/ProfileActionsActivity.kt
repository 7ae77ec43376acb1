/*
 * Hosts the profile navigation graph and relays result codes from child screens back to whoever
 * launched it. onCreate picks the graph's start destination from the "profile_start_fragment_id"
 * extra and passes the "item" extra to it as arguments. Child screens are opened through one
 * registered launcher, whose callback handleResults either finishes, forwards the result and
 * finishes, or shows the loyalty popup. Back and the toolbar navigation both finish with
 * RESULT_NAVIGATE_TO_PROFILE at the start destination unless the "isHomeNavigation" extra is true.
 */
package es.welnonix.android.presentation.profile.activity

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ActivityProfileActionsBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.loyalty.enroll.LoyaltyEnrollActivity

import java.io.Serializable
import es.welnonix.android.util.Constants
import es.welnonix.android.util.NavigationCodes

/**
 * Hosts the profile navigation graph.
 * Use the [ProfileActionsActivity.newInstance] method to
 * launch this activity.
 */
class ProfileActionsActivity : AppCompatActivity(), ProfileActionsNavigation {

    companion object {
        /**
         * The intent is built from the application context and started through the caller's
         * launcher, so the result reaches that caller.
         */
        fun newInstance(
            extras: Map<String, Any?> = hashMapOf(),
            activityResultLauncher: ActivityResultLauncher<Intent>,
        ) {
            val context = BKApplication.getAppContext()
            val intent = Intent(context, ProfileActionsActivity::class.java)
            extras.forEach {
                // Each value is cast to Serializable; null passes, but a non-null value that is
                // not Serializable throws ClassCastException.
                intent.putExtra(it.key, it.value as Serializable?)
            }
            activityResultLauncher.launch(intent)
        }
    }

    private var _binding: ActivityProfileActionsBinding? = null

    /**
     * Valid only after onCreate assigns _binding; earlier access throws NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            handleResults(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityProfileActionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Next steps are required to set the nav graph of nav_host_fragment
        // programmatically from a specific destination and pass the deep navigation
        // arguments to it
        val startDestination = intent.getIntExtra(
            "profile_start_fragment_id",
            R.id.ProfilePaymentMethodsFragment,
        )

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.nav_graph_profile)
        // set start destination of the graph
        if (startDestination != 0) {
            // The intent default is ProfilePaymentMethodsFragment, so the graph's own start
            // destination is kept only when the extra is explicitly 0.
            graph.setStartDestination(startDestination)
        }
        // Set after the start destination is changed, so the arguments bundle reaches the chosen
        // fragment.
        navHostFragment.navController.setGraph(graph, getDeepNavigationArgs())
        setupActionBar(navController)
    }

    /**
     * With isHomeNavigation true this always falls back to default back handling. If the nav host
     * is missing, both ids are null and compare equal, so the finish branch runs.
     */
    override fun onBackPressed() {
        val isHomeNavigation = intent.getBooleanExtra(
            "isHomeNavigation",
            false,
        )
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val navController = navHostFragment?.navController
        if (!isHomeNavigation &&
            navController?.currentDestination?.id == navController?.graph?.startDestination
        ) {
            setResult(NavigationCodes.RESULT_NAVIGATE_TO_PROFILE)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The result comes back through handleResults, where RESULT_LOYALTY_ENROLL may show the
     * success popup.
     */
    override fun navigateToLoyaltyEnroll() {
        val intent = Intent(this, LoyaltyEnrollActivity::class.java)
        intent.putExtra("EXTRA_PREVIOUSLY_JOINED_LOYALTY", true)
        resultLauncher.launch(intent)
    }

    override fun navigateToMoFAQ() {
        val intent = Intent(this, MOFAQActivity::class.java)
        intent.putExtra("EXTRA_PREVIOUSLY_JOINED_LOYALTY", true)
        resultLauncher.launch(intent)
    }

    override fun navigateToOrderHistoryHD() {
        val intent = Intent(this, MOFAQActivity::class.java)
        resultLauncher.launch(intent)
    }

    override fun navigateToOrderHistoryMO() {
        val intent = Intent(this, MOFAQActivity::class.java)
        intent.putExtra("EXTRA_PREVIOUSLY_JOINED_LOYALTY", true)
        resultLauncher.launch(intent)
    }

    /**
     * Lets fragments start any intent through the shared launcher so its result is handled by
     * handleResults.
     */
    override fun launch(intent: Intent) {
        resultLauncher.launch(intent)
    }

    /**
     * Codes not listed here, such as a cancelled result, are ignored and the activity stays open.
     * RESULT_NAVIGATE_TO_PROFILE finishes without setting a result of its own, while the other
     * finishing cases pass code and data through unchanged.
     */
    private fun handleResults(result: ActivityResult) {
        when (result.resultCode) {
            NavigationCodes.RESULT_NAVIGATE_TO_PROFILE -> {
                finish()
            }

            NavigationCodes.RESULT_NAVIGATE_TO_ONBOARDING -> {
                this.setResult(result.resultCode, result.data)
                finish()
            }

            Constants.RESULT_LOYALTY_ENROLL -> {
                // Without returned data no popup is shown.
                val returnIntent = result.data ?: return
                if (returnIntent.getBooleanExtra("loyalty_enroll_Extra", false)) {
                    showLoyaltySignupSuccessPopup()
                }
            }

            NavigationCodes.WALKTHROUGH_RESULT_LOYALTY -> {
                setResult(result.resultCode, result.data)
                finish()
            }

            NavigationCodes.DELETE_ACCOUNT_RESULT -> {
                this.setResult(result.resultCode, result.data)
                finish()
            }
        }
    }

    private fun showLoyaltySignupSuccessPopup() {
        val fragment = BKOneOptionAlertDialog.newLoyaltySignupSuccessInstance()
        fragment.setCallback(
            object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    fragment.dismiss()
                }
            },
        )
        // Pending fragment transactions are flushed first so the isAdded and isVisible checks see
        // the current state.
        supportFragmentManager.executePendingTransactions()
        if (!fragment.isAdded && !fragment.isVisible) {
            fragment.show(supportFragmentManager, "LOYALTY_SIGNUP_SUCCESS_POPUP")
        }
    }

    private fun setupActionBar(navController: NavController) {
        // Set up ActionBar
        setSupportActionBar(binding.toolbar)
        // Built with no top-level destinations, so NavigationUI shows the Up arrow on every
        // destination, including the start one.
        val appBarConfiguration = AppBarConfiguration.Builder().build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // Replaces the default Up handling: at the start destination it goes through onBackPressed
        // so the same finish rule applies, and elsewhere it pops one level.
        binding.toolbar.setNavigationOnClickListener {
            if (navController.currentDestination?.id ==
                navController.graph.startDestination
            ) {
                onBackPressed()
            } else {
                navController.navigateUp()
            }
        }
    }

    /**
     * The "item" key is always set, holding null when the extra is absent.
     */
    private fun getDeepNavigationArgs(): Bundle {
        val item = intent.getStringExtra(
            "item",
        )
        val bundle = Bundle()
        bundle.putString("item", item)
        return bundle
    }
}
