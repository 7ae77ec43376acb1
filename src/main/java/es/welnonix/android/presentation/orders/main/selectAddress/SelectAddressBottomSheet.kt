/*
 * Bottom sheet that lists mock address presets and lets the user mark one as selected. The list
 * lives in a LiveData that is filled in onCreateView. onViewCreated wires the adapter and observes
 * that LiveData, so every change, including a click-driven selection, pushes a fresh copy of the
 * list to the adapter.
 */
package es.welnonix.android.presentation.orders.main.selectAddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.presentation.common.adapters.AddressesAdapter
import es.welnonix.android.presentation.custom.ItemSpaceDecoration
import es.welnonix.android.util.MockObjectsKt

class SelectAddressBottomSheet : BottomSheetDialogFragment(),
    AddressesAdapter.OnPlaceClickListener, AddressesAdapter.OnAddNewPlaceClickListener {

    private lateinit var addressesAdapter : AddressesAdapter
    private var addressesLiveData = MutableLiveData<List<AddressPreset>>(emptyList())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The value is set before any observer exists; observe delivers the current value once the
        // lifecycle is started, so the first list is not lost.
        getDefaultContentStream()
        return inflater.inflate(R.layout.bottom_sheet_select_address, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the title closes the sheet.
        requireView().findViewById<TextView>(R.id.textTitle).setOnClickListener { dismiss() }

        addressesAdapter = AddressesAdapter(this, this, true)
        requireView().findViewById<RecyclerView>(R.id.recyclerSelectAddress).adapter = addressesAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerSelectAddress).addItemDecoration(ItemSpaceDecoration(16, 0))

        // A new ArrayList gives the adapter its own list container, but the address objects inside
        // are the same instances.
        addressesLiveData.observe(this) { addresses -> addressesAdapter.setAddresses(ArrayList(addresses)) }
    }

    override fun onPlaceClicked(addressId: Int) {
        selectPresetAddress(addressId)
    }

    override fun onAddNewPlaceClicked() {
        BKApplication.notifyDebugWithShortToast("Ops! No design was supplied.")
    }

    private fun getDefaultContentStream() {
        addressesLiveData.value = MockObjectsKt.mockAddresses
    }

    /**
     * Exactly the preset whose id matches becomes selected and every other one is cleared; an
     * unknown id leaves all unselected. The list is changed in place, and reassigning the same
     * reference still notifies observers, which rebinds the adapter.
     */
    private fun selectPresetAddress(addressId: Int) {
        var addresses = addressesLiveData.value
        addresses?.apply {
            for (p in this) {
                p.selected = p.id == addressId
            }
        }
        addressesLiveData.value = addresses
    }

}
