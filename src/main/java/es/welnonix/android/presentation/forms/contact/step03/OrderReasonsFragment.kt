/*
 * Shows the order-reason step of the contact form and turns its three buttons into navigation on
 * the parent fragment. initViewModel reads the form type from the arguments and builds the view
 * model through a factory. onViewCreated then uses that type for the screen event and wires the
 * buttons. Choosing home delivery saves a fixed reason in the repository. It then either opens the
 * main activity to send a logged-out user to the profile, or hides mobile orders and skips a page.
 */
package es.welnonix.android.presentation.forms.contact.step03

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.databinding.FragmentOrderReasonsBinding
import es.welnonix.android.domain.model.belrabex.ContactReason
import es.welnonix.android.presentation.forms.FormActions
import es.welnonix.android.presentation.forms.FormsDisplayMobileOrders
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.util.ResourceUtils
import es.welnonix.android.util.ViewModelFactory
import es.welnonix.android.util.setOnSafeClickListener

//Reason for contact > Order > Reason select

class OrderReasonsFragment : AbstractFragmentView<OrderReasonVM>() {

    private var _binding: FragmentOrderReasonsBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it at any other time
     * throws because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * This is set in initViewModel; reading it in onViewCreated throws if initViewModel has not
     * run first.
     */
    private lateinit var formType: FormType

    override fun getLayoutResId(): Int = R.layout.fragment_order_reasons

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOrderReasonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logScreenEvent(
            "servicios",
            FirebaseEventScreen.getFormScreenName(formType),
            FirebaseEventScreen.getFormStepName(formType, 0)
        )

        // Every handler casts parentFragment, so the parent must implement FormActions, and
        // FormsDisplayMobileOrders for home delivery, or the cast throws.
        with(binding) {
            buttonContactHomeDelivery.setOnSafeClickListener {
                // The reason carries ORDER_HOME_DELIVERY_ID, a zero, the localized label, and the
                // same label from the Spanish resources.
                viewModel.applyOrderTypeContactReason(
                    ContactReason(
                        ORDER_HOME_DELIVERY_ID,
                        0,
                        resources.getString(R.string.form_contact_reason_order),
                        ResourceUtils.getSpainStringResource(R.string.form_contact_reason_order),
                    )
                )

                // Logged-out users are sent to MainActivity with the "go to profile" flag instead
                // of moving on in the form.
                if (!viewModel.isUserLoggedIn()) {
                    val intent = Intent(activity, MainActivity::class.java).also {
                        it.putExtra("go to profile", true)
                    }
                    startActivity(intent)
                } else {
                    (parentFragment as FormsDisplayMobileOrders).displayMobileOrders(false)
                    (parentFragment as FormActions).skipNextPage()
                }
            }

            buttonContactCustomerSupport.setOnSafeClickListener {
                (parentFragment as FormActions).onNextPage()
            }

            imageBackForm.setOnSafeClickListener {
                (parentFragment as FormActions).onPreviousPage()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the view hierarchy be released while the fragment itself
        // stays alive.
        _binding = null
    }

    override fun bindViewState() {
        // The observer is empty, so state changes update nothing on screen.
        viewModel.viewState.observe(this) {
        }
    }

    override fun initViewModel() {
        //get the passed type
        arguments?.getString("forms_fragments_ids")?.let { formTypeIDString ->
            formType = FormType.valueOf(formTypeIDString)
            //initialize the viewmodel with the right type
            val factory =
                ViewModelFactory(IRestaurantFormRepository::class.java.name, formTypeIDString)
            viewModel = ViewModelProvider(this, factory)[OrderReasonVM::class.java]

        } ?: run {
            // A missing argument fails here; an argument that is not a FormType name makes valueOf
            // throw instead.
            throw Exception("INVALID FORM ID PASSED TO FORMS FRAGMENT")
        }
    }

}
