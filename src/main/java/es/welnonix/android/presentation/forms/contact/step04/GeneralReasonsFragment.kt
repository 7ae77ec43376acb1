/*
 * Hosts the step where the user picks a contact reason and hands the choice to the parent form.
 * initViewModel reads the form type from the arguments and builds the view model. bindViewState
 * pushes each state's reasons into the adapter and enables the next button from isInputValid. A
 * tap on a label goes through onContactReasonClicked to the view model, which rewrites the
 * selection flags and emits a new state. On next, the chosen reason is saved, and the parent
 * fragment, which must implement both FormActions and FormsDisplayMobileOrders, is told which page
 * to show.
 */
package es.welnonix.android.presentation.forms.contact.step04

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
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
import es.welnonix.android.presentation.forms.FormsDisplayMobileOrders
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.util.Constants
import es.welnonix.android.util.ViewModelFactory
import es.welnonix.android.util.setOnSafeClickListener

class GeneralReasonsFragment : AbstractFragmentView<GeneralReasonsVM>(),
    GeneralReasonsAdapter.ContactReasonClickListener {

    /**
     * Holds a value only between onCreateView and onDestroyView, and the binding getter throws
     * outside that window.
     */
    private var _binding: FragmentFormContactReasonsBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in initViewModel. Reading it in onViewCreated before it is set throws, because it is
     * lateinit.
     */
    private lateinit var formType: FormType

    /**
     * Created in onViewCreated. bindViewState assigns to it, so it must exist before the first
     * state is delivered.
     */
    private lateinit var reasonsLabelsAdapter: GeneralReasonsAdapter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_form_contact_reasons
    }

    //region - LIFECYCLE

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
        // This screen reports itself as step 0 of the form's flow.
        logScreenEvent("servicios",
            FirebaseEventScreen.getFormScreenName(formType),
            FirebaseEventScreen.getFormStepName(formType, 0))

        initializeReasonsLabelsAdapter()

        // getSelectedReason throws when nothing is selected, so this relies on the button being
        // enabled only while the state marks the input valid. The mobile order reason advances one
        // page with mobile orders shown. Any other reason hides mobile orders and jumps straight
        // to the final page.
        binding.buttonNext.setOnSafeClickListener {
            viewModel.updateContactForm(reasonsLabelsAdapter.getSelectedReason())
            // Reason 2020 continues to the mobile orders page
            if (reasonsLabelsAdapter.getSelectedReason().id == Constants.MOBILE_ORDER_ID) {
                (parentFragment as FormActions).onNextPage()
                (parentFragment as FormsDisplayMobileOrders).displayMobileOrders(true)
            } else {
                (parentFragment as FormsDisplayMobileOrders).displayMobileOrders(false)
                (parentFragment as FormActions).goToFinalPage()
            }
        }
        // Going back does not store the current selection in the form.
        binding.imageBackForm.setOnSafeClickListener {
            (parentFragment as FormActions).onPreviousPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive by the fragment.
        _binding = null
    }

    //endregion

    //region - VIEW MODEL INSTANCE

    override fun initViewModel() {
        // The argument must name a FormType constant, and valueOf throws for an unknown name. A
        // missing argument throws the generic Exception. The same string is also passed to the
        // view model factory.
        arguments?.getString("forms_fragments_ids")?.let {
            formType = FormType.valueOf(it)
            viewModel = ViewModelProvider(
                this,
                ViewModelFactory(
                    IRestaurantFormRepository::class.java.name,
                    it
                )
            )[GeneralReasonsVM::class.java]
        } ?: throw Exception("INVALID FORM ID PASSED TO FORMS FRAGMENT")
    }

    override fun bindViewState() {
        // Each emission reassigns the whole reasons list, which redraws all labels and then syncs
        // the button.
        viewModel.viewState.observe(this, Observer { state ->
            state?.run {
                reasonsLabelsAdapter.reasons = reasons
                updateNextButtonState(isInputValid)
            }
        })
    }

    //endregion

    //region - EVENTS HANDLER

    override fun onContactReasonClicked(reasonId: Int?) {
        // Null clears the selection.
        viewModel.setSelectedReason(reasonId)
    }

    //endregion

    //region - VIEW HELPERS

    private fun updateNextButtonState(value: Boolean) {
        // Both flags are set together so that a disabled button also ignores taps.
        binding.buttonNext.apply {
            isClickable = value
            isEnabled = value
        }
    }

    private fun initializeReasonsLabelsAdapter() {
        binding.recyclerContactLabels.apply {
            // Labels of different widths flow left to right, left-aligned, and wrap onto new rows
            // like chips.
            val layoutManager = FlexboxLayoutManager(this@GeneralReasonsFragment.context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
            // Set the layout manager to your recyclerview
            this.layoutManager = layoutManager
            // Tells the RecyclerView that its own size does not depend on the adapter's contents.
            setHasFixedSize(true)
        }
        // The fragment itself receives the label taps.
        reasonsLabelsAdapter = GeneralReasonsAdapter(requireContext(), this).apply {
            binding.recyclerContactLabels.adapter = this
        }
    }

    //endregion

}
