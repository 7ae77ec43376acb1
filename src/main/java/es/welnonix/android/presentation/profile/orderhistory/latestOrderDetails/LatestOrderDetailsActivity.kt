/*
 * Shows the most recent order by asking its view model to load it once on creation, then hosting
 * an order-details fragment with the result. The busy flag drives the loading indicator, and an
 * error opens a generic dialog. Each loaded order is moved to the device time zone, turned into
 * JSON and passed as the "order_object" argument of a new HDOrderDetailsFragment placed in the
 * container.
 */
package es.welnonix.android.presentation.profile.orderhistory.latestOrderDetails

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.base.view.BaseActivity
import com.belrabex.mo.utils.GsonUtil
import es.welnonix.android.R
import es.welnonix.android.databinding.ActivityLatestOrderBinding
import es.welnonix.android.domain.model.belrabex.changeTimeZonesOfSchedules
import es.welnonix.android.presentation.profile.orderhistory.details.HDOrderDetailsFragment
import java.util.TimeZone

class LatestOrderDetailsActivity : BaseActivity() {
    private var _binding: ActivityLatestOrderBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding: ActivityLatestOrderBinding get() = _binding!!
    private lateinit var viewModel: LatestOrderDetailsVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityLatestOrderBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[LatestOrderDetailsVM::class.java]
        setContentView(binding.root)
        setupActionBar()
        connectViewModel()
        // If this is called again while a request is still running, the view model's busy guard
        // ignores it.
        viewModel.getLatestOrder()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        finish()
    }

    private fun connectViewModel() {
        viewModel.isBusy.observe(this) {
            showLoading(it)
        }

        viewModel.onError.observe(this) {
            showGenericError(it, object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    super.onConfirmActionPressed()
                }
            })
        }

        viewModel.onGetLatestOrder.observe(this) {
            // A null order skips the time-zone change but still goes on to the bundle and fragment
            // steps below.
            it?.let { order ->
                val currentTimeZone = TimeZone.getDefault()
                order.changeTimeZonesOfSchedules(currentTimeZone)
            }

            val bundle = Bundle().apply {
                putString("order_object", GsonUtil.toJson(it))
            }

            // Uses replace, so each new emission swaps out any earlier details fragment instead of
            // stacking a second one on top.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    binding.fragmentContainerView.id,
                    HDOrderDetailsFragment().apply { arguments = bundle }
                )
                .commit()
        }
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextColor(resources.getColor(R.color.sepia))
        binding.toolbar.setNavigationIcon(R.drawable.ico_arrow)

        val upArrow = binding.toolbar.navigationIcon
        upArrow?.setColorFilter(resources.getColor(R.color.pumpkin), PorterDuff.Mode.SRC_ATOP)

        supportActionBar?.apply {
            // The toolbar keeps its own navigation icon, tinted above, instead of the action bar's
            // home button.
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
        }
    }
}
