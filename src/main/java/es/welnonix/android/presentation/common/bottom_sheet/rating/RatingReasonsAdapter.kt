/*
 * Shows every RatingReason value as a checkbox row and records which ones are ticked in a map
 * keyed by reason, so the ticks survive view recycling. getSelectedItems reads that map to give
 * back the ticked reasons. ViewHolder is an inner class, so its listener writes straight into the
 * adapter's map.
 */
package es.welnonix.android.presentation.common.bottom_sheet.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.BKApplication
import es.welnonix.android.databinding.ItemRatingReasonBinding
import es.welnonix.android.presentation.common.bottom_sheet.rating.data.RatingReason
import hari.bounceview.BounceView

class RatingReasonsAdapter : RecyclerView.Adapter<RatingReasonsAdapter.ViewHolder>() {

    private val data: Array<RatingReason> = RatingReason.values()
    /**
     * Every reason starts unticked (false), so the map always has one entry per enum value.
     */
    private val dataSelectionMap: HashMap<RatingReason, Boolean> =
        HashMap(data.associate { it to false })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemRatingReasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getSelectedItems(): HashSet<RatingReason> {
        // Gives a new set holding only true entries; a reason ticked and then unticked stays in
        // the map as false and is left out.
        return HashSet(dataSelectionMap.filter { it.value }.keys)
    }

    inner class ViewHolder(
        val binding: ItemRatingReasonBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(reason: RatingReason) {
            binding.cbReason.apply {
                BounceView.addAnimTo(this)
                text = BKApplication.getStringResource(reason.stringResId)
                // The listener is removed before isChecked is set, otherwise restoring a recycled
                // row's state would fire the previous reason's listener and overwrite that
                // reason's entry.
                setOnCheckedChangeListener(null)
                isChecked = dataSelectionMap[reason] == true
                setOnCheckedChangeListener { _, isChecked -> dataSelectionMap[reason] = isChecked }
            }
        }
    }
}
