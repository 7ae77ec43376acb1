/*
 * Hosts the services navigation graph and connects its toolbar to the navigation controller. The
 * toolbar's up button calls onBackPressed when the current destination is the graph's start
 * destination, and navigates up within the graph otherwise.
 */
package es.welnonix.android.presentation.services

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import es.welnonix.android.R
import es.welnonix.android.databinding.ActivityServicesBinding

class ServicesActivity: AppCompatActivity() {

    private lateinit var binding: ActivityServicesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServicesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbarSearchRestaurants))
        // Finds the controller of the nav_host_services host. The lookup throws if that view has
        // no controller, so setContentView must run first.
        val navController: NavController = Navigation.findNavController(this, R.id.nav_host_services)
        setupActionBar(navController)
    }

    private fun setupActionBar(navController: NavController) {
        setSupportActionBar(binding.toolbarSearchRestaurants)
        // Built with no top-level destinations, so the up arrow shows on every destination,
        // including the start one.
        val appBarConfiguration: AppBarConfiguration = AppBarConfiguration.Builder().build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        binding.toolbarSearchRestaurants.setNavigationOnClickListener {
            // At the start destination the tap goes to onBackPressed. Any other destination, or a
            // null one, navigates up within the graph.
            if (navController.currentDestination != null && navController.currentDestination!!.id == navController.graph.startDestination) {
                onBackPressed()
            } else {
                navController.navigateUp()
            }
        }
    }
}
