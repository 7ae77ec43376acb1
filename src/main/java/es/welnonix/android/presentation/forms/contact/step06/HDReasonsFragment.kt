/*
 * Shows the home-delivery contact reasons as wrapping chips and moves the form forward once one is
 * picked. initViewModel reads the form type from the arguments and builds HDReasonsVM through
 * ViewModelFactory. Clicks on a chip go to the view model, whose state then refreshes the adapter
 * and enables or disables the next button. Pressing next stores the adapter's selected reason in
 * the form repository and asks the parent fragment, which must implement FormActions, to show the
 * next page.
 */
package es.welnonix.android.presentation.forms.contact.step06

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.databinding.FragmentFormContactReasonsBinding
import es.welnonix.android.presentation.forms.FormActions
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.presentation.forms.contact.step04.GeneralReasonsAdapter
import es.welnonix.android.util.ViewModelFactory
import es.welnonix.android.util.setOnSafeClickListener

class HDReasonsFragment : AbstractFragmentView<HDReasonsVM>(), GeneralReasonsAdapter.ContactReasonClickListener {

    private var _binding: FragmentFormContactReasonsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: GeneralReasonsAdapter
    /**
     * Set only in initViewModel, which must run before onViewCreated reads it for the screen
     * event.
     */
    private lateinit var formType: FormType

    override fun getLayoutResId() = R.layout.fragment_form_contact_reasons

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFormContactReasonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged as step 0 of the form identified by formType.
        logScreenEvent(
            "servicios", FirebaseEventScreen.getFormScreenName(formType),
            FirebaseEventScreen.getFormStepName(formType, 0)
        )
        // bindViewState's observer writes to adapter, which stays uninitialized until this call.
        initializeReasonsLabelsAdapter()
        binding.textContactTitle.text = resources.getString(R.string.form_home_delivery_order_help_title)
        binding.textContactSubtitle.text = resources.getString(R.string.form_home_delivery_order_help_subtitle)
        binding.buttonNext.setOnSafeClickListener {
            viewModel.applyHomeDeliveryReason(adapter.getSelectedReason())
            (parentFragment as FormActions).onNextPage()
        }
        binding.imageBackForm.setOnSafeClickListener {
            (parentFragment as FormActions).onPreviousPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        // A missing argument throws the generic exception below, and a name that matches no
        // FormType makes valueOf throw IllegalArgumentException.
        arguments?.getString("forms_fragments_ids")?.let {
            formType = FormType.valueOf(it)
            viewModel = ViewModelProvider(
                this,
                ViewModelFactory(
                    IRestaurantFormRepository::class.java.name,
                    it
                )
            ).get(HDReasonsVM::class.java)
        } ?: throw Exception(
            "INVALID FORM ID PASSED TO FORMS FRAGMENT"
        )
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) {
            it?.let {
                adapter.reasons = it.homeDeliveryReasons
                updateNextButtonState(it.isInputValid)
            }
        }
    }

    override fun onContactReasonClicked(reasonId: Int?) {
        viewModel.setSelectedReason(reasonId)
    }

    /**
     * Both flags are set so that, when no reason is selected, the button looks disabled and also
     * ignores taps.
     */
    private fun updateNextButtonState(value: Boolean) {
        with(binding.buttonNext) {
            isClickable = value
            isEnabled = value
        }
    }

    private fun initializeReasonsLabelsAdapter() {
        binding.recyclerContactLabels.run {
            // Row direction with wrapping lays the reasons out left to right and starts a new line
            // when the width runs out.
            layoutManager = FlexboxLayoutManager(this@HDReasonsFragment.context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
            setHasFixedSize(true)
            // Inside run, a plain adapter refers to the RecyclerView's property. The fragment
            // field is therefore named explicitly, then attached to the list.
            this@HDReasonsFragment.adapter = GeneralReasonsAdapter(requireContext(), this@HDReasonsFragment)
            adapter = this@HDReasonsFragment.adapter
        }
    }
}
