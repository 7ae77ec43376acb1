/*
 * Compares two lists of address presets for DiffUtil, so a RecyclerView can animate only the rows
 * that changed. Rows count as the same item when their place matches, and as unchanged when the
 * whole presets are equal.
 */
package es.welnonix.android.presentation.common.bottom_sheet.address

import androidx.recyclerview.widget.DiffUtil

import es.welnonix.android.domain.model.belrabex.AddressPreset

class AddressDiffCallback(
    private val oldAddressPreset: List<AddressPreset>,
    private val newAddressPreset: List<AddressPreset>,
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is the place alone, so a preset whose other fields changed is reported as a
        // content change rather than a remove-and-insert.
        return oldAddressPreset[oldItemPosition].place == newAddressPreset[newItemPosition].place
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses the preset's own equals, so the result depends on how AddressPreset defines
        // equality.
        return oldAddressPreset[oldItemPosition] == newAddressPreset[newItemPosition]
    }

    override fun getOldListSize(): Int {
        return oldAddressPreset.size
    }

    override fun getNewListSize(): Int {
        return newAddressPreset.size
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // Delegates to DiffUtil's default, so no partial-update payload is produced and changed
        // rows are fully rebound.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
