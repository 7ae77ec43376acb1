/*
 * Shows the user's delivery addresses from ProfileAddressesVM and lets the toolbar switch between
 * selecting and editing. The edit and done items only ask the view model to change mode. The
 * state's isEditMode is then copied into isEditMode, which both picks the visible menu item and
 * decides what a row tap does. Row taps in edit mode and the add row both navigate to
 * ProfileAddressEditFragment with a bundle from its arguments(), the add row without an id. The
 * loading animation started in onViewCreated stops at the first error or list.
 */
package es.welnonix.android.presentation.profile.address.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProfileAddressListBinding
import es.welnonix.android.presentation.common.adapters.AddressesAdapter
import es.welnonix.android.presentation.profile.address.edit.ProfileAddressEditFragment
import es.welnonix.android.util.AddressActionType
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

/**
 * Delivery addresses of the user (destination ProfileAddressesFragment). Tapping an address makes
 * it the default one; in edit mode (toolbar action) a tap opens it for editing. The add row opens
 * the same edit screen for a new address.
 */
class ProfileAddressesFragment : AbstractFragmentView<ProfileAddressesVM>(),
    AddressesAdapter.OnPlaceClickListener {

    private var _binding: FragmentProfileAddressListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Dropped with the view so it holds no rows of a destroyed RecyclerView.
     */
    private var addressesAdapter: AddressesAdapter? = null
    /**
     * Copy of the state's mode, read by onPlaceClicked and updateMenu between emissions.
     */
    private var isEditMode = false
    /**
     * Null until onCreateOptionsMenu runs. updateMenu uses safe calls, so an emission that arrives
     * first only sets isEditMode, and onCreateOptionsMenu applies it later.
     */
    private var editMenuItem: MenuItem? = null
    private var doneMenuItem: MenuItem? = null

    override fun getLayoutResId(): Int = R.layout.fragment_profile_address_list

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setToolbarTitleAndColor(
            getString(R.string.profile_addresses_title),
            resources.getColor(R.color.brown_grey)
        )
        _binding = FragmentProfileAddressListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this the framework doesn't call onCreateOptionsMenu for this fragment, and the
        // edit and done items don't appear.
        setHasOptionsMenu(true)
        addressesAdapter = AddressesAdapter(this, null)
        binding.recyclerViewDeliveryAddresses.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewDeliveryAddresses.adapter = addressesAdapter
        binding.buttonAddNewAddress.textActionTitle.setText(R.string.profile_addresses_add_new)
        binding.buttonAddNewAddress.itemLocationRootView.setOnSafeClickListener {
            // A new address has no id, so arguments() stores none.
            openEditScreen(AddressActionType.ADD, null)
        }
        binding.animationLoading.visibility = View.VISIBLE
        binding.animationLoading.playAnimation()
    }

    override fun onResume() {
        super.onResume()
        logScreenEvent("perfil", "direcciones")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        addressesAdapter = null
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_payment_method_list, menu)
        editMenuItem = menu.findItem(R.id.action_edit)
        doneMenuItem = menu.findItem(R.id.action_done)
        updateMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both items return true without touching isEditMode; the switch takes effect when the
        // state comes back.
        return when (item.itemId) {
            R.id.action_edit -> {
                viewModel.updateViewMode(true)
                true
            }
            R.id.action_done -> {
                viewModel.updateViewMode(false)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ProfileAddressesVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state ?: return@observe
            // The flag is reset after showing the error so a repeated emission doesn't show it
            // again.
            if (state.isError) {
                stopLoading()
                state.isError = false
                showGenericError(state.errorMessage)
            }
            isEditMode = state.isEditMode
            updateMenu()
            // A null list means the addresses have not arrived yet.
            state.addresses?.let { addresses ->
                stopLoading()
                // The adapter gets its own ArrayList copy together with the current mode.
                addressesAdapter?.setAddresses(ArrayList(addresses), state.isEditMode)
                // An empty list hides the RecyclerView and shows the empty-state image and texts
                // instead.
                val isEmpty = addresses.isEmpty()
                binding.recyclerViewDeliveryAddresses.setVisibleIf(!isEmpty)
                binding.imageNoAddresses.setVisibleIf(isEmpty)
                binding.textNoAddresses.setVisibleIf(isEmpty)
                binding.textNoAddressSubtitle.setVisibleIf(isEmpty)
            }
        }
    }

    override fun onPlaceClicked(id: Int) {
        // In edit mode the row opens for editing; otherwise the tap asks the view model to select
        // that address.
        if (isEditMode) {
            openEditScreen(AddressActionType.EDIT, id)
        } else {
            viewModel.selectAddress(id)
        }
    }

    private fun openEditScreen(action: AddressActionType, addressId: Int?) {
        // Only the action id comes from the generated directions; the arguments come from
        // ProfileAddressEditFragment.arguments, so their keys match what that screen reads.
        navigateTo(
            ProfileAddressesFragmentDirections
                .actionProfilePaymentMethodsFragmentToProfileAddressEditFragment().actionId,
            ProfileAddressEditFragment.arguments(action, addressId)
        )
    }

    private fun updateMenu() {
        // Exactly one of the two items is visible: edit while selecting, done while editing.
        editMenuItem?.isVisible = !isEditMode
        doneMenuItem?.isVisible = isEditMode
    }

    private fun stopLoading() {
        binding.animationLoading.cancelAnimation()
        binding.animationLoading.visibility = View.GONE
    }
}
