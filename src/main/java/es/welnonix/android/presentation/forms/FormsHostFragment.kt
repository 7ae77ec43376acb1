/*
 * Hosts a form's pages in a ViewPager built from the FormType named in its arguments. Each
 * navigation command moves the pager, may step the activity's progress dots, and then applies that
 * position's FormPageVisibility to the footer, filter, dots and title. The host activity must be a
 * FormsActivity because it is cast directly. The fragment also holds the mobile-orders flag that
 * the pages share, and it clears the restaurant form repository instance on destroy.
 */
package es.welnonix.android.presentation.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.data.forms.RestaurantFormRepository
import es.welnonix.android.databinding.FragmentFormsHostBinding
import es.welnonix.android.presentation.forms.common.FormPageVisibility
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.util.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FormsHostFragment : Fragment(), FormActions, FormsDisplayMobileOrders {

    private var _binding: FragmentFormsHostBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; any access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated; every navigation method and updateFormStep read it.
     */
    private lateinit var formType: FormType
    private var imageFormFilter: FrameLayout? = null

    /**
     * Starts with no value, so observers receive nothing until displayMobileOrders is first
     * called.
     */
    private val shouldDisplayMOOrders = MutableLiveData<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFormsHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // A null id throws the generic exception below. A name that matches no FormType throws
        // from valueOf instead.
        val formId = arguments?.getString("forms_fragments_ids")
        formId?.let {
            formType = FormType.valueOf(it)
            val formsFragments = getFormFragments(formId)
            formsFragments?.let { fragments ->
                (activity as FormsActivity).setToolbarProgress(formType, fragments.size)
                binding.formsFragmentsPager.adapter = FormsFragmentAdapter(childFragmentManager, fragments)
            }
        } ?: throw Exception("INVALID FORM ID PASSED TO FORMS FRAGMENT")

        // Runs after formType is assigned, because it reads footerResource.
        setInitialFooterState()
        if (formType == FormType.CONTACT) {
            logFirebaseEventContact()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_services_restaurant_list, menu)
    }

    override fun skipNextPage() {
        KeyboardUtils.hideKeyboard(requireActivity())
        // This jumps two pages without animation, for example from 2 to 4. The progress dots are
        // not stepped. ViewPager clamps a target past either end to the first or last page.
        binding.formsFragmentsPager.setCurrentItem(binding.formsFragmentsPager.currentItem + 2, false)
        updateFormStep(binding.formsFragmentsPager.currentItem)
    }

    override fun skipPreviousPage() {
        KeyboardUtils.hideKeyboard(requireActivity())
        binding.formsFragmentsPager.setCurrentItem(binding.formsFragmentsPager.currentItem - 2, false)
        updateFormStep(binding.formsFragmentsPager.currentItem)
    }

    override fun goToFinalPage() {
        KeyboardUtils.hideKeyboard(requireActivity())
        // This scrolls to index 6 with animation, and the pager clamps the target if there are
        // fewer pages. The dots are left as they were.
        binding.formsFragmentsPager.setCurrentItem(6)
        updateFormStep(binding.formsFragmentsPager.currentItem)
    }

    override fun onNextPage() {
        KeyboardUtils.hideKeyboard(requireActivity())
        binding.formsFragmentsPager.setCurrentItem(binding.formsFragmentsPager.currentItem + 1)
        // Moving onto index 4 leaves the dots unchanged, so that page shares a dot with the page
        // before it.
        if (binding.formsFragmentsPager.currentItem != 4) {
            (activity as FormsActivity).next()
        }
        updateFormStep(binding.formsFragmentsPager.currentItem)
    }

    override fun onPreviousPage() {
        KeyboardUtils.hideKeyboard(requireActivity())
        binding.formsFragmentsPager.setCurrentItem(binding.formsFragmentsPager.currentItem - 1)
        // This mirrors onNextPage: leaving index 4 for index 3 does not step the dots back.
        if (binding.formsFragmentsPager.currentItem != 3) {
            (activity as FormsActivity).previous()
        }
        updateFormStep(binding.formsFragmentsPager.currentItem)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The repository instance is cleared when this host goes away, not when its individual
        // pages do.
        RestaurantFormRepository.clearInstance()
        _binding = null
    }

    private fun updateFormStep(position: Int) {
        // Indexed by pager position, so pageVisibilityValues needs an entry for every page the
        // pager can reach.
        val pageVisibility: FormPageVisibility = formType.pageVisibilityValues[position]
        binding.formsImageFooter.visibility = pageVisibility.footerVisibility
        imageFormFilter?.visibility = pageVisibility.filterVisibility
        (activity as FormsActivity).updateFormStep(pageVisibility.progressVisibility, pageVisibility.titleVisibility)
    }

    private fun getFormFragments(formId: String): List<Fragment>? {
        val fragments = mutableListOf<Fragment>()
        val bundle = Bundle()

        fragments.addAll(FormType.valueOf(formId).fragments)
        bundle.putString("forms_fragments_ids", formId)
        // All pages share one Bundle, so each reads the same form id argument.
        fragments.forEach { it.arguments = bundle }
        return fragments
    }

    private fun setInitialFooterState() {
        if (formType.footerResource != null) {
            binding.formsImageFooter.background = ContextCompat.getDrawable(requireContext(), formType.footerResource!!)
        } else {
            // Forms without a footer resource hide the footer view instead of showing an empty
            // background.
            binding.formsImageFooter.visibility = View.GONE
        }
    }

    private fun logFirebaseEventContact() {
        val screen = FirebaseEventScreen
            .EventScreenBuilder("order tracking")
            .addStep("contact data")
            .build()

        // The screen view is sent 100 ms later on the main thread. Because lifecycleScope cancels
        // it, nothing is sent if the fragment is destroyed before then.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100L)
            screen.sendScreenView(
                FirebaseEventScreen.getScreenParams(
                    "order tracking",
                    "contact data",
                    orderType = "home delivery"
                )
            )
        }
    }

    override fun displayMobileOrders(value: Boolean) {
        shouldDisplayMOOrders.value = value
    }

    /**
     * The return type narrows LiveData to MutableLiveData, which gives callers the same mutable
     * instance.
     */
    override fun shouldDisplayMobileOrders(): MutableLiveData<Boolean> = shouldDisplayMOOrders
}
