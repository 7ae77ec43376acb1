/*
 * Hosts the order-details navigation graph and its toolbar. On a fresh start it forwards an order
 * id and the QR-reader flag from the launch intent as arguments to the order-details destination.
 * The toolbar's down button either closes the activity or navigates up, and the ToolbarDetails
 * methods let fragments change the toolbar.
 */
package com.belrabex.mo.ux.orderdetails

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.belrabex.mo.R
import com.belrabex.mo.databinding.ActivityOrderDetailsBinding
import com.belrabex.mo.utils.MobileOrderNavigationCodes

class OrderDetailsActivity : AppCompatActivity(), ToolbarDetails {

    private var _binding: ActivityOrderDetailsBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityOrderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Navigation state is restored after recreation, so navigating again here would stack a
        // second details destination.
        if (savedInstanceState == null) {
            handleExtras()
        }
        attachListeners()
    }

    private fun handleExtras() {
        // -1 marks a missing id. In that case no navigation happens here and the graph stays on
        // its current destination.
        val orderId = intent.getIntExtra(Keys.EXTRA_ORDER_ID, -1)
        if (orderId != -1) {
            val navController =
                (supportFragmentManager.fragments[0] as NavHostFragment).navController
            val args = Bundle()
            args.putInt(Keys.EXTRA_ORDER_ID, orderId)
            // The flag is copied as well, so the fragment can open the QR scanner once the order
            // loads.
            args.putBoolean(
                Keys.EXTRA_NAVIGATE_TO_QR_READER,
                intent.getBooleanExtra(Keys.EXTRA_NAVIGATE_TO_QR_READER, false),
            )
            navController.navigate(R.id.orderDetailsFragmentMO, args)
        }
    }

    private fun attachListeners() {
        val navController =
            (supportFragmentManager.fragments[0] as NavHostFragment).navController
        binding.imageButtonDown.setOnClickListener {
            // On the details screen, the down button closes the activity. If the launch intent
            // asked for it, the button first sets the Autoking return result for the caller. On
            // any other destination it goes back one step.
            if (navController.currentDestination != null && navController.currentDestination!!.id == R.id.orderDetailsFragmentMO) {
                if (intent.getBooleanExtra("ak_details_return_home", false)) {
                    setResult(MobileOrderNavigationCodes.ORDER_MO_AK_RETURN)
                }
                finish()
            } else {
                navController.navigateUp()
            }
        }
    }

    override fun changeToolbarButtonBackground() {
        binding.imageButtonDown.background = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down)
    }

    override fun changeToolbarDetailsForQR() {
        binding.toolbarTitle.text = resources.getString(R.string.scan_qr_code)
        binding.imageButtonDown.background = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down)
    }

    override fun changeToolbarTitle(title: String) {
        binding.toolbarTitle.text = title
    }
}
