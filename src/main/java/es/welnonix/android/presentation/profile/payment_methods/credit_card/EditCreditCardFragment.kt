/*
 * Fragment that inflates the edit credit card layout through view binding in onCreateView, wires
 * its save and remove buttons to goBack, and drops the binding in onDestroyView. ProfileCardsVM is
 * taken from the activity scope, so this fragment shares that instance with other fragments of the
 * same activity.
 */
package es.welnonix.android.presentation.profile.payment_methods.credit_card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProfilePaymentMethodsEditCreditCardBinding
import es.welnonix.android.presentation.profile.payment_methods.list.ProfileCardsVM

class EditCreditCardFragment : AbstractFragmentView<ProfileCardsVM>() {

    override fun getLayoutResId() = R.layout.fragment_profile_payment_methods_edit_credit_card

    /**
     * Non-null only from onCreateView until onDestroyView, so the destroyed view hierarchy is not
     * kept alive.
     */
    private var _binding: FragmentProfilePaymentMethodsEditCreditCardBinding? = null
    /**
     * Throws NullPointerException if read outside that window, for example from a callback that
     * runs after onDestroyView.
     */
    private val binding get() = _binding!!

    @Deprecated("Screen not in use anymore")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfilePaymentMethodsEditCreditCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons only call goBack, and nothing is passed to the view model.
        binding.buttonSave.setOnClickListener {
            goBack()
        }

        binding.buttonRemove.setOnClickListener {
            goBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(ProfileCardsVM::class.java)
    }

    override fun bindViewState() = with (viewModel) {
        viewState.observe(this@EditCreditCardFragment) { state ->
        }
    }
}
