/*
 * Base for a full-screen dialog that lists address search results supplied by AddressResultsVM. A
 * loading animation plays from view creation until the view state brings either a results list or
 * an error, and then it is hidden. Tapping a row goes to onAddressClicked and tapping a row's
 * location button goes to onAddressLocationClicked; the subclass must provide both, since this
 * class implements neither.
 */
package es.welnonix.android.presentation.common.normalize_address_fragments.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractDialogFragmentView
import es.welnonix.android.databinding.FragmentAddressResultsBinding
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions

abstract class AbstractAddressResultsFragment :
    AbstractDialogFragmentView<AddressResultsVM>(),
    AddressRecyclerViewAdapter.OnAddressClickListener,
    BKAlertDialogActions {

    private var _binding: FragmentAddressResultsBinding? = null
    private val binding get() = _binding!!

    private var addressAdapter: AddressRecyclerViewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the results fill the screen
        // with the app's no-action-bar theme.
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddressResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fragment handles row clicks and passes its abstract location handler for the
        // per-row location button.
        addressAdapter = AddressRecyclerViewAdapter(this, ::onAddressLocationClicked)

        binding.recyclerAddresses.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerAddresses.adapter = addressAdapter

        binding.iconClose.setOnClickListener {
            dismiss()
        }

        // Keeps playing until bindViewState sees results or an error.
        binding.animationLoading.playAnimation()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[AddressResultsVM::class.java]
    }

    override fun bindViewState() {
        // Observed with the fragment as lifecycle owner while the callback touches the binding.
        viewModel.viewState.observe(this) { viewState ->
            viewState.resultsList?.let { resultsList ->
                addressAdapter?.searchResultsList = ArrayList(resultsList)
                binding.animationLoading.cancelAnimation()
                binding.animationLoading.visibility = View.GONE
            }
            // Checked separately from the results, so a state with both a list and an error
            // updates the rows and also shows the error.
            if (viewState.isError) {
                binding.animationLoading.cancelAnimation()
                binding.animationLoading.visibility = View.GONE
                showGenericError(viewState.errorMessage)
                BKApplication.notifyDebugWithToast("DEBUG: SOMETHING WENT WRONG: ${viewState.errorMessage}", Toast.LENGTH_LONG)
            }
        }
    }

    abstract fun onAddressLocationClicked(location: LocationAddress)

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_address_results
    }
}
