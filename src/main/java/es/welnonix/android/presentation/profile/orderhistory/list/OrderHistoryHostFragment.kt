/*
 * Hosts the order history screen as tabs in a pager. When the view is created it shows a loading
 * state and waits for the view model's mobile ordering availability value. It then builds the
 * pages: the home delivery tab is always present, and a mobile ordering tab is added only when
 * that feature is available. After the pages exist, an optional "item" argument can move the pager
 * to the second tab. The arguments are cleared first, so this switch runs only once.
 */
package es.welnonix.android.presentation.profile.orderhistory.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.ux.orderhistory.MOOrdersHistoryFragment
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentOrderHistoryHostBinding
import es.welnonix.android.util.observeOnce
import es.welnonix.android.util.setVisibleIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrderHistoryHostFragment : AbstractFragmentView<ProfileOrderHistoryVM>() {

    /**
     * Set in onCreateView; reading binding before then throws, because the getter force-unwraps
     * this field.
     */
    private var _binding: FragmentOrderHistoryHostBinding? = null
    internal val binding: FragmentOrderHistoryHostBinding
        get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.fragment_order_history_host
    override fun bindViewState() { }
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ProfileOrderHistoryVM::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val toolbarTitle = getString(R.string.profile_historic)
        val toolbarColor = resources.getColor(R.color.brown_grey)
        setToolbarTitleAndColor(toolbarTitle, toolbarColor)

        _binding = FragmentOrderHistoryHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading(true)
        // Pages are built only after the availability value arrives, and the loading state is
        // hidden at that point.
        viewModel.isMobileOrderingAvailableData().observeOnce(this) {
            showLoading(false)
            setupPages(it)
        }
    }

    override fun onResume() {
        super.onResume()
        logScreenEvent( "perfil", "historico de pedidos")
    }

    private fun setupPages(isMobileOrderingAvailable: Boolean) {
        // Home delivery is passed first, so when the mobile ordering page exists it is at index 1.
        setupPages(getHomeDeliveryPage(), getMobileOrderingPage(isMobileOrderingAvailable))
        handleDeepNavigation()
    }

    private fun handleDeepNavigation() {
        if (arguments !== null) {
            val item = arguments?.getString("item")
            // Cleared before use so that a later setup of the pages does not apply the same deep
            // link again.
            arguments = null

            item?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(350L)   // short wait before switching the tab
                    // Index 1 is the mobile ordering page, which exists only when availability was
                    // true.
                    if (item == "my-orders-mo") {
                        binding.vpHistory.currentItem = 1
                    }
                }
            }
        }
    }

    private fun getMobileOrderingPage(isMobileOrderingAvailable: Boolean): Pair<String, Fragment>? {
        // The tab strip is shown only when there will be more than the single home delivery page.
        binding.tlHistory.setVisibleIf(isMobileOrderingAvailable)
        return if (isMobileOrderingAvailable)
            MobileOrderingModule.getStringById(R.string.order_history_mobile_order_tab_text) to MOOrdersHistoryFragment()
        else
            null
    }

    private fun getHomeDeliveryPage(): Pair<String, Fragment> = MobileOrderingModule.getStringById(R.string.order_history_home_delivery_tab_text) to HDOrdersHistoryFragment()

    private fun setupPages(vararg pageList: Pair<String, Fragment>?) {
        // Null pages are dropped, so an unavailable mobile ordering feature leaves a pager with a
        // single page.
        val pages = pageList.filterNotNull()
        binding.apply {
            vpHistory.adapter = OrderHistoryPagerAdapter(pages, childFragmentManager)
            tlHistory.setupWithViewPager(vpHistory)
        }
    }
}
