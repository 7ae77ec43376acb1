/*
 * Shows the delete-account screen, passes the button press to DeleteAccountVM and reacts to its
 * view state. While the request runs it shows a spinner, on failure it shows an error message, and
 * on success it hands a result code to the calling activity and finishes it. The binding exists
 * only between onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.profile.personal_data.account.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentDeleteAccountBinding
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.NavigationCodes

class DeleteAccountFragment : AbstractFragmentView<DeleteAccountVM>() {

    private var _binding: FragmentDeleteAccountBinding? = null
    /**
     * Non-null access to _binding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonDeleteAccount.setOnSafeClickListener { viewModel.requestDeleteAccount() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(DeleteAccountVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state?.let {
                // Every emitted state updates the loading indicator first, then handles error or
                // success.
                showLoading(state.isLoading)
                // An error wins over success: if both flags are set, the screen stays open and
                // shows the message.
                if (state.isError) {
                    showGenericError(state.errorMessage)
                } else if (state.deletionIsSuccessful) {
                    // Result code telling the calling screen that the account was deleted
                    requireActivity().setResult(NavigationCodes.DELETE_ACCOUNT_RESULT)
                    requireActivity().finish()
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_delete_account
}
