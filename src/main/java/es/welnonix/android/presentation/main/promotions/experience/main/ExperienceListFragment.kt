/*
 * Builds the experiences promotions screen from LiveData on an activity-scoped ExperienceVM: a
 * paged carousel of header banners, a row of category filters, and a two-column grid of category
 * sections. The view model reloads on every resume and is cleared on pause. The view model is
 * obtained in onCreateView, and the adapters are created in onViewCreated before connectViewModel
 * runs, so the observers find them ready. Categories are kept whole in memory, and each filter
 * click rebuilds the section grid from that copy. Banner clicks open a web view, an external
 * browser after confirmation, a terms sheet, a deep link, the profile tab, or the detail screen
 * after a round trip through the view model.
 */
package es.welnonix.android.presentation.main.promotions.experience.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.termsAndConditionesBottomSheet.TermsAndConditionsBottomSheetDialogFragment
import com.belrabex.mo.base.view.BaseFragment
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.belrabex.mo.utils.GsonUtil
import com.belrabex.mo.utils.toDeepLinkUrl
import com.google.android.material.tabs.TabLayoutMediator

import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentExperiencesListBinding
import es.welnonix.android.manager.DynamicLinksManager
import es.welnonix.android.manager.NavigationManager
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.promotions.common.categoryFilter.CategoryFilter
import es.welnonix.android.presentation.main.promotions.common.categoryFilter.CategoryFilterAdapter
import es.welnonix.android.presentation.main.promotions.experience.adapters.ExperiencesCarouselAdapter
import es.welnonix.android.presentation.main.promotions.experience.adapters.ExperiencesSectionAdapter
import es.welnonix.android.presentation.main.promotions.experience.adapters.IOnBannerClickListener
import es.welnonix.android.presentation.main.promotions.experience.detail.ExperienceDetailActivity
import es.welnonix.android.presentation.main.promotions.experience.models.CategoryTypeEnum
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceBannerItem
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceCategoryItem
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.util.NavigationCodes
import es.welnonix.android.presentation.web.WebViewFontSize

class ExperienceListFragment : BaseFragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * shared with anything else in the same activity that asks for ExperienceVM.
     */
    private lateinit var viewModel: ExperienceVM
    private lateinit var highlightsAdapter: ExperiencesCarouselAdapter
    private lateinit var filtersAdapter: CategoryFilterAdapter

    private var categoryAdapterArrayList: ArrayList<ExperiencesSectionAdapter>? = null
    private var externalUrlDialog: BKTwoOptionsAlertDialog? = null

    /**
     * Holds the last complete category list received from the view model. Filters read from it and
     * never change it, so choosing the all filter can bring back every section.
     */
    private var fullCategories = ArrayList<ExperienceCategoryItem>()

    private val filterClickListener = object : CategoryFilterAdapter.IOnFilterClickListener {
        // A specific filter keeps only the categories whose id equals the filter id, so a filter
        // id with no matching category leaves the grid empty.
        override fun onFilterClick(item: CategoryFilter) {

            // [1] Si ya está activo ignoramos
            if (item.isActive) return

            // [2] Activamos visualmente el filtro
            filtersAdapter.activeFilter(item.id)

            // [3] Casos: todas o categoría concreta
            val filtered =
                when (item.id) {
                    CategoryFilter.allFilterId -> fullCategories          // mostramos todas
                    else -> fullCategories.filter { it.id == item.id } // una sola
                }

            // [4] Rellenamos el listado de categorías
            setCategoriesAdapter(ArrayList(filtered))
        }
    }

    private val bannerClickListener = object : IOnBannerClickListener {
        override fun onWebViewClicked(url: String, title: String) {
            launchWebView(title, url)
        }

        override fun onExternalLinkClicked(url: String) {
            // The same dialog instance serves every external link, so each click replaces its
            // callback with one bound to the new url. Before onViewCreated the dialog is null and
            // the click does nothing.
            externalUrlDialog?.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
                override fun onDialogPositiveButtonPress() {
                    launchExternalLink(url)
                }
            })
            externalUrlDialog?.show(childFragmentManager, "HomeDeliveryShoppingListFragment")
        }

        override fun onTermsAndConditionsClicked(bodyText: String, title: String) {
            // The title and body are passed as fragment arguments rather than through setters, so
            // they survive if the system recreates the sheet.
            val termsAndConditionsBottomSheetDialogFragment =
                TermsAndConditionsBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putString(
                "bottom_sheet_content_text",
                bodyText
            )
            bundle.putString(
                "bottom_sheet_title_text",
                title
            )
            termsAndConditionsBottomSheetDialogFragment.arguments = bundle
            termsAndConditionsBottomSheetDialogFragment.show(
                childFragmentManager,
                "terms_and_conditions_dialog_fragment"
            )
        }

        override fun onDeepLinkClicked(deepLink: String) {
            // The host activity must implement NavigationManager, or this cast throws a
            // ClassCastException.
            DynamicLinksManager.handleDynamicLink(requireActivity() as NavigationManager, deepLink.toDeepLinkUrl())
        }

        // This only asks the view model for the details; the detail screen opens later from the
        // onGetBannerDetails observer. A null banner is ignored.
        override fun onOpenDetails(banner: ExperienceBannerItem?) {
            if (banner != null) {
                viewModel.getBannerDetails(banner)
            }
        }

        // A locked banner opens nothing itself and instead switches the host's bottom navigation
        // to the profile tab.
        override fun onLockedBannerClicked() {
            (requireActivity() as MainActivityCallbacks).navigateBottomNavigationTab(R.id.profileFragment)
        }
    }

    private var _binding: FragmentExperiencesListBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExperiencesListBinding.inflate(inflater, container, false)

        viewModel = ViewModelProvider(requireActivity()).get(ExperienceVM::class.java)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            layoutHighlightsExperience.viewPagerHighlightsExperiences.apply {
                highlightsAdapter = ExperiencesCarouselAdapter(requireContext(), bannerClickListener)
                adapter = highlightsAdapter
            }

            // The empty configuration lambda leaves every tab without text, so the TabLayout acts
            // purely as a page indicator that attach keeps in sync with the pager.
            TabLayoutMediator(
                layoutHighlightsExperience.indicatorExperiences,
                layoutHighlightsExperience.viewPagerHighlightsExperiences,
            ) { _, _ -> }.attach()

            recyclerViewExperienceFilter.apply {
                filtersAdapter = CategoryFilterAdapter(requireContext(), filterClickListener)
                adapter = filtersAdapter
            }

            externalUrlDialog = BKTwoOptionsAlertDialog.newExternalUrlExperienceDialogInstance()
        }

        connectViewModel()
    }

    override fun onResume() {
        super.onResume()

        // Paired with clearRepository in onPause, this fetches fresh data each time the screen
        // returns to the foreground; requestLayout then asks for a new layout pass of the whole
        // view.
        viewModel.fetchData()
        binding.root.requestLayout()
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearRepository()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views are not kept alive by the fragment, which can
        // outlive its view.
        _binding = null
    }

    private fun connectViewModel() {
        viewModel.apply {
            // Every observer uses viewLifecycleOwner, so it stops before onDestroyView clears the
            // binding and is registered again when the view is recreated.
            isBusy.observe(viewLifecycleOwner) {
                showLoading(it)
            }

            onError.observe(viewLifecycleOwner) {
                showGenericError(it, object : BKAlertDialogActions {})
            }

            onGetHeaderBanners.observe(viewLifecycleOwner) { banners ->
                binding.layoutHighlightsExperience.apply {
                    // An empty banner list hides the whole carousel frame instead of showing an
                    // empty pager.
                    frameExperiencesCarousel.setVisibleIf(banners.isNotEmpty())
                    highlightsAdapter.experiencesList = banners
                }
            }

            // Se guarda el listado completo en memoria…
            onGetCategories.observe(viewLifecycleOwner) { categories ->
                fullCategories = categories
                // Fresh categories replace the saved full list, and every section is shown at
                // once.
                setCategoriesAdapter(categories)
            }

            // … y se rellenan los “tabs” (filtros) sin tocar la lista de categorías
            onGetFilters.observe(viewLifecycleOwner) { filters ->
                filtersAdapter.filterList = filters
            }

            onGetBannerDetails.observe(viewLifecycleOwner) {
                // The banner details travel to the detail activity as a JSON string under the
                // experience_item extra, so the receiver must deserialize the same type.
                val intent = Intent(requireContext(), ExperienceDetailActivity::class.java)
                intent.putExtra(
                    "experience_item",
                    GsonUtil.toJson(it)
                )
                (requireActivity() as MainActivityCallbacks).launch(intent)
            }

            // Exactly one of the empty placeholder and the content container is visible at any
            // time.
            isTabEmpty.observe(viewLifecycleOwner) { isEmpty ->
                binding.containerEmpty.setVisibleIf(isEmpty)
                binding.containerContent.setVisibleIf(!isEmpty)
            }
        }

    }

    /**
     * Builds new section adapters on every call instead of updating the old ones. The header
     * positions and the span lookup are computed from these same adapters, so they match the
     * concatenated items.
     */
    private fun setCategoriesAdapter(categoryData: ArrayList<ExperienceCategoryItem>) {
        val adapterArrayList = arrayListOf<ExperiencesSectionAdapter>()
        val concatAdapter = createConcatAdapter(categoryData, adapterArrayList)
        binding.recyclerViewExperienceCategories.adapter = concatAdapter
        val headerArrayList = getArrayListWithHeaderPositions(adapterArrayList)

        categoryAdapterArrayList = adapterArrayList
        setCategoriesLayoutManager(headerArrayList, adapterArrayList)
    }

    private fun createConcatAdapter(
        categoryData: ArrayList<ExperienceCategoryItem>,
        adapterArrayList: ArrayList<ExperiencesSectionAdapter>
    ): ConcatAdapter {
        // Creates one section adapter per category, in input order, which is also the order in
        // which their positions are laid out.
        for (category in categoryData) {
            val adapter = ExperiencesSectionAdapter(requireContext(), bannerClickListener)
            adapter.experienceCategoryItem = category
            adapterArrayList.add(adapter)
        }

        // With view types not isolated, ConcatAdapter passes each section adapter's own view type
        // values through and shares ViewHolders across sections. This relies on all section
        // adapters using the same view type numbering.
        val concatAdapterConfig = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()

        return ConcatAdapter(concatAdapterConfig, adapterArrayList)
    }

    private fun setCategoriesLayoutManager(
        headerArrayList: List<Int>,
        categoryAdapterArrayList: ArrayList<ExperiencesSectionAdapter>
    ) {
        // Each row has two spans. Headers and single-column sections take both; two-column
        // sections take one span each, placing two banners side by side.
        val gridManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        binding.recyclerViewExperienceCategories.layoutManager = gridManager

        gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                //If it's a header show the entire row
                if (headerArrayList.contains(position)) {
                    return gridManager.spanCount
                }
                //Otherwise find the section that contains the position and,
                //if that section uses two columns put the item to one span otherwise the entire row
                var adapterIndex = 0
                var sectionStart = 0
                for (sectionAdapter in categoryAdapterArrayList) {
                    // A carousel section covers two positions, its header and one carousel row;
                    // any other section covers its header plus one position per banner. For
                    // sections of 3 banners, a carousel and 2 banners, this gives the ranges 0..3,
                    // 4..5 and 6..8.
                    val sectionEnd =
                        if (sectionAdapter.experienceCategoryItem?.type == CategoryTypeEnum.CAROUSEL_HORIZONTAL) sectionStart + 1
                        else (sectionAdapter.experienceCategoryItem?.banners?.size)!! + sectionStart
                    if (position in sectionStart..sectionEnd) {
                        // If no range contains the position, adapterIndex stays 0 and the first
                        // section decides the span.
                        adapterIndex = categoryAdapterArrayList.indexOf(sectionAdapter)
                        break
                    }
                    sectionStart = sectionEnd + 1
                }
                val articleItem = categoryAdapterArrayList[adapterIndex]
                return if (articleItem.isTwoColumns()) 1
                else gridManager.spanCount
            }

        }
    }

    /**
     * Returns the first position of each section in the concatenated list; the span lookup treats
     * that position as a full-width header.
     */
    private fun getArrayListWithHeaderPositions(
        adapterArrayList: ArrayList<ExperiencesSectionAdapter>
    ): List<Int> {
        val headerArrayList = mutableListOf<Int>()
        var lastSectionEndIndex = 0
        for (categoryAdapter in adapterArrayList) {
            // Counts the items in the section: 2 for a carousel (header plus carousel row),
            // otherwise banners plus one header, or 0 when the category or its banners are null.
            // Sections of 3 banners, a carousel and 2 banners put the headers at 0, 4 and 6.
            val banners =
                if (categoryAdapter.experienceCategoryItem?.type == CategoryTypeEnum.CAROUSEL_HORIZONTAL) 2
                else categoryAdapter.experienceCategoryItem?.banners?.size?.plus(1) ?: 0

            headerArrayList.add(lastSectionEndIndex)
            lastSectionEndIndex += banners
        }
        return headerArrayList
    }

    /**
     * Opens the url in the in-app WebActivity with small text and the promotions experience result
     * code, launched through the host's MainActivityCallbacks.
     */
    private fun launchWebView(title: String, url: String) {
        (requireActivity() as MainActivityCallbacks).launch(
            WebActivity.newInstance(
                requireActivity(),
                title,
                url,
                WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL,
                NavigationCodes.RESULT_PROMOTIONS_EXPERIENCE
            )
        )
    }

    /**
     * Hands the url to whichever app handles ACTION_VIEW for it; in this file it is called only
     * from the positive button of the external link dialog.
     */
    internal fun launchExternalLink(url: String) {
        (requireActivity() as MainActivityCallbacks).launch(
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        )
    }
}
