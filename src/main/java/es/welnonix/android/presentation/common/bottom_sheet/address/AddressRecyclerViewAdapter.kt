/*
 * Shows a list of address places where every row but the last is a fixed preset with an icon and a
 * name, and the last row is a free-text input. Each row reports taps, focus or typing through
 * OnPlaceClickListener with its adapter position, and the listener decides which place is
 * highlighted. The input row writes typed text straight into the matching AddressPlace in
 * placeList, so the listener and this adapter share those objects. Assigning placeList redraws
 * every row, which is how a highlight change becomes visible.
 */
package es.welnonix.android.presentation.common.bottom_sheet.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.databinding.ItemSaveAddressInputBinding
import es.welnonix.android.databinding.ItemSaveAddressPresetBinding
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.homeria.AddressPlace
import es.welnonix.android.presentation.common.PlaceType
import es.welnonix.android.util.KeyboardUtils
import es.welnonix.android.util.onTextChanged

class AddressRecyclerViewAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val context: Context
    /**
     * The setter replaces the whole list and calls notifyDataSetChanged, so all rows rebind and no
     * per-item animation runs.
     */
    var placeList: List<AddressPlace> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private val clickListener: OnPlaceClickListener

    interface OnPlaceClickListener {
        fun onPlaceClicked(position: Int)
    }

    constructor(context: Context, clickListener: OnPlaceClickListener) : super() {
        this.context = context
        this.clickListener = clickListener
    }

    fun updateList(newPresetState: List<AddressPreset>) {
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // INPUT_VIEW is only ever returned for the last position, so every other row inflates the
        // preset layout.
        if (viewType == INPUT_VIEW) {
            val binding: ItemSaveAddressInputBinding = ItemSaveAddressInputBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return InputAddressViewHolder(binding)
        } else {
            val binding: ItemSaveAddressPresetBinding = ItemSaveAddressPresetBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return PresetAddressViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return placeList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The highlight flag, type and name all come from the shared AddressPlace, so mutations
        // made elsewhere show up on the next rebind.
        val place: AddressPlace = placeList.get(position)

        if (holder is PresetAddressViewHolder) {
            holder.bind(place, position, clickListener)
        } else if (holder is InputAddressViewHolder) {
            holder.bind(place, position, clickListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The final position is always the input row, e.g. with 4 places positions 0–2 are presets
        // and 3 is the input; with an empty list no position is ever asked for.
        if (position == placeList.size - 1) {
            return INPUT_VIEW
        }
        // The default view type is 0, which differs from INPUT_VIEW's -1.
        return super.getItemViewType(position)
    }

    inner class PresetAddressViewHolder(binding: ItemSaveAddressPresetBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val layout: LinearLayout = binding.layoutPlacePreset
        private val placeIcon: ImageView = binding.imagePlaceIcon
        private val placeName: TextView = binding.textPlaceName
        private val selected: ImageView = binding.imagePlaceSelected

        fun bind(
            place: AddressPlace,
            position: Int,
            clickListener: OnPlaceClickListener
        ) {
            // GONE removes the check mark's space in preset rows, unlike the input row, which uses
            // INVISIBLE.
            if (place.isHighlighted) {
                selected.setVisibility(View.VISIBLE)
            } else {
                selected.setVisibility(View.GONE)
            }
            // The listener captures the position given at bind time, which stays correct because
            // every list change rebinds all rows.
            layout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clickListener.onPlaceClicked(position)
                    // Pulling focus onto the row takes it away from the input field before the
                    // keyboard is hidden.
                    layout.requestFocus()
                    KeyboardUtils.hideSoftKeyboard(context, itemView)
                }
            })
            // placeType must be non-null for every place shown, or binding throws.
            placeIcon.setImageResource(place.placeType!!.placeIcon)
            placeName.setText(place.placeType!!.stringName())
        }
    }

    /**
     * Binds the last row, where the user can type a name for the place.
     */
    inner class InputAddressViewHolder(binding: ItemSaveAddressInputBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val layout: LinearLayout = binding.layoutPlaceInput
        private val placeIcon: ImageView = binding.imagePlaceIcon
        private val inputAddress: EditText = binding.editPlaceNameInput
        private val selected: ImageView = binding.imagePlaceSelected

        fun bind(
            place: AddressPlace,
            position: Int,
            clickListener: OnPlaceClickListener
        ) {
            if (place.isHighlighted) {
                selected.setVisibility(View.VISIBLE)
                // Focus is requested before this bind sets its own focus listener below, so the
                // listener that reacts is whichever one was attached earlier.
                inputAddress.requestFocus()
            } else {
                // INVISIBLE keeps the check mark's space so the input row's layout does not shift.
                selected.setVisibility(View.INVISIBLE)
            }
            placeIcon.setImageResource(place.placeType!!.placeIcon)
            // Only a CUSTOM place shows its stored name, as a hint; other types leave the hint as
            // it was.
            if (place.placeType == PlaceType.CUSTOM) {
                inputAddress.setHint(place.name)
            }
            inputAddress.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        clickListener.onPlaceClicked(position)
                    }
                }
            })
            // Blank text is ignored, so clearing the field keeps the last non-blank name.
            // Otherwise the typed text is written into the shared place and reported as a click,
            // which selects this row.
            inputAddress.onTextChanged { s: String ->
                if (s.isNotBlank()) {
                    placeList.get(position).name = s
                    clickListener.onPlaceClicked(position)
                }
            }
        }
    }

    companion object {
        /**
         * A negative value that cannot collide with the default view type 0.
         */
        const val INPUT_VIEW: Int = -1
    }
}
