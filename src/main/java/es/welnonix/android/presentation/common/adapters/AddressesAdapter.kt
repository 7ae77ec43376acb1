/*
 * Shows saved address presets as tappable rows, and can render the last list entry as an "add new"
 * footer. setAddresses swaps in the list and the edit flag, then redraws every row. In normal mode
 * the selected row is lifted and checked, and clicks on it are ignored. In edit mode every row
 * shows an edit icon and reports each click. Row clicks reach OnPlaceClickListener with the preset
 * id, and footer clicks reach OnAddNewPlaceClickListener.
 */
package es.welnonix.android.presentation.common.adapters

import android.animation.AnimatorInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemOrderHomeDeliveryAddnewViewBinding
import es.welnonix.android.databinding.ItemOrderHomeDeliveryPresetViewBinding
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.presentation.common.PlaceType
import java.util.ArrayList

class AddressesAdapter(
    private val clickListener: OnPlaceClickListener,
    private val addPlaceListener: OnAddNewPlaceClickListener?,
    private val isFooterVisible: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var presetAddresses = ArrayList<AddressPreset>()
    var isEditMode = false

    fun setAddresses(addresses: ArrayList<AddressPreset>, isEditMode: Boolean = false) {
        // Stores the caller's list reference itself. Later changes made to it are only drawn after
        // another notify.
        presetAddresses = addresses
        this.isEditMode = isEditMode
        // Rebinds every row, because the list and the mode can both change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The footer type is only honoured when isFooterVisible is set; otherwise every row is a
        // preset row.
        return if (isFooterVisible && viewType == ADD_NEW_ADDRESS_VIEW) {
            val binding = ItemOrderHomeDeliveryAddnewViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HomeDeliveryAddNewViewHolder(binding)
        } else {
            val binding = ItemOrderHomeDeliveryPresetViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HomeDeliveryAddressViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer position is also a real entry of presetAddresses. Its place type supplies the
        // footer label, so callers must append that entry at the end.
        val preset = presetAddresses[position]
        if (holder is HomeDeliveryAddressViewHolder) {
            holder.bind(preset, clickListener)
        } else if (holder is HomeDeliveryAddNewViewHolder) {
            holder.bind(preset, addPlaceListener)
        }
    }

    override fun getItemCount() = presetAddresses.size

    override fun getItemViewType(position: Int): Int {
        // With 4 presets and the footer on, position 3 gets ADD_NEW_ADDRESS_VIEW and positions 0–2
        // get the default type 0. With an empty list, size - 1 is -1, so no position matches.
        return if (isFooterVisible && position == presetAddresses.size - 1) ADD_NEW_ADDRESS_VIEW
        else super.getItemViewType(position)
    }

    inner class HomeDeliveryAddressViewHolder(binding: ItemOrderHomeDeliveryPresetViewBinding) : RecyclerView.ViewHolder(binding.root) {
        private val root = binding.itemLocationRootView
        private val placeIcon = binding.imageActionIcon
        private val placeName = binding.textActionTitle
        private val placeAddress = binding.textLocationAddress
        private val actionIcon = binding.imageLocationCheck

        fun bind(addressPreset: AddressPreset, clickListener: OnPlaceClickListener) {
            if (!isEditMode) {
                actionIcon.setImageResource(R.drawable.ic_radio_checked_dirtbrown)
                val selected = addressPreset.selected
                // The animator reacts to the selected state, so setting isSelected below also
                // lifts the row.
                root.stateListAnimator = AnimatorInflater.loadStateListAnimator(BKApplication.getAppContext(), R.animator.lift_up)
                root.isSelected = selected
                root.setOnClickListener {
                    // Tapping the row that is already selected does nothing. The selection only
                    // moves when the caller rebinds with new data.
                    if (!it.isSelected) {
                        clickListener.onPlaceClicked(addressPreset.id)
                    }
                }
                actionIcon.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            } else {
                actionIcon.setImageResource(R.drawable.ic_edit)
                // Edit mode clears the selection so that no row looks chosen.
                root.isSelected = false
                actionIcon.visibility = View.VISIBLE
                root.setOnClickListener {
                    clickListener.onPlaceClicked(addressPreset.id)
                }
            }
            // CUSTOM places show their own name, while other types show their localized type
            // label. A null place leaves the title null.
            placeName.text = if (addressPreset.place?.placeType == PlaceType.CUSTOM) addressPreset.place?.name else addressPreset.place?.placeType?.stringName()
            placeAddress.text = "${addressPreset.locationAddress}"
            // The icon is only set when a place exists.
            addressPreset.place?.let { placeIcon.setImageResource(it.placeType.placeIcon) }
        }
    }

    inner class HomeDeliveryAddNewViewHolder(binding: ItemOrderHomeDeliveryAddnewViewBinding) : RecyclerView.ViewHolder(binding.root) {
        private val root = binding.itemLocationRootView
        private val name = binding.textActionTitle

        fun bind(addressPreset: AddressPreset, addPlaceListener: OnAddNewPlaceClickListener?) {
            root.setOnClickListener {
                addPlaceListener?.onAddNewPlaceClicked()
            }
            name.text = addressPreset.place?.placeType?.stringName()
        }
    }

    companion object {
        /**
         * Negative, so it never matches the default view type 0 used for every other row.
         */
        const val ADD_NEW_ADDRESS_VIEW = -1
    }

    interface OnPlaceClickListener {
        fun onPlaceClicked(id: Int)
    }

    interface OnAddNewPlaceClickListener {
        fun onAddNewPlaceClicked()
    }
}
