/*
 * Shows an offer's details as tabs, one per channel the offer supports. The offer id comes from
 * the hosting activity's intent and is registered with the view model. Each state emission that
 * carries an offer builds or reuses the pager adapter from two index-paired lists of titles and
 * fragments. Pressing back closes the whole activity.
 */
package es.welnonix.android.presentation.main.promotions.offer.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentTabsOfferDetailsBinding
import es.welnonix.android.presentation.common.adapters.BaseFragmentAdapter
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions

class OfferDetailsTabFragment : AbstractFragmentView<OfferDetailsViewModel>(),
    BKAlertDialogActions {

    private var _binding: FragmentTabsOfferDetailsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding get() = _binding!!
    private var offersTabsAdapter: BaseFragmentAdapter? = null

    override fun getLayoutResId(): Int = R.layout.fragment_tabs_offer_details

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTabsOfferDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        viewModel = ViewModelProvider(this)[OfferDetailsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // May be null if the activity was started without the extra. The null value is still
        // passed on.
        val offerId = activity?.intent?.getStringExtra("offer_id")
        val offer = viewModel.getOfferById(offerId)
        viewModel.registerOffer(offer)

        handleOnBackPressed()
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) {
            if (it == null) return@observe
            if (it.isError) showGenericError(it.errorMessage)
            // Runs on every emission with an offer, so the adapter below must be reused, not
            // rebuilt.
            if (it.offer != null) initViewPager()
            showLoading(visible = it.isLoading)
        }
    }

    private fun initViewPager() {
        if (offersTabsAdapter == null) {
            offersTabsAdapter =
                BaseFragmentAdapter(childFragmentManager, getFragmentList(), getTitleList())
        }
        // Sets the offscreen limit to the page count so every tab stays loaded. For a restaurant
        // plus online offer, the count and the limit are both 2.
        binding.ofersViewPager.offscreenPageLimit = offersTabsAdapter!!.count
        binding.ofersViewPager.adapter = offersTabsAdapter
        binding.offerTypesTab.setupWithViewPager(binding.ofersViewPager)
    }

    /**
     * Titles pair with fragments by index, so the conditions here and in getFragmentList must
     * produce the same number of entries.
     */
    private fun getTitleList(): List<String> {
        val titleList: MutableList<String> = ArrayList()
        if (viewModel.isRestaurantOffer()) titleList.add(getString(R.string.restaurant))
        if (viewModel.isOnlineOffer()) titleList.add(getString(R.string.online_order))
        if (viewModel.isAutokingOffer()) titleList.add(getString(R.string.orders_onboarding_autoking_toggle_title))
        return titleList
    }

    private fun getFragmentList(): List<Fragment> {
        val fragmentList: MutableList<Fragment> = ArrayList()
        if (viewModel.isRestaurantOffer()) fragmentList.add(OfferRestaurantDetailsFragment())
        // Autoking and online offers both use the online details page.
        if (viewModel.isAutokingOffer()) fragmentList.add(OfferOnlineDetailsFragment())
        if (viewModel.isOnlineOffer()) fragmentList.add(OfferOnlineDetailsFragment())
        return fragmentList
    }

    private fun handleOnBackPressed() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Finishes the activity instead of popping the fragment back stack.
                activity?.finish()
            }
        }

        // Tying the callback to the view lifecycle removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
