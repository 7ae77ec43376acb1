/*
 * Renders the crown-points history list built by CrownsTransformer as date header rows and point
 * rows, chosen by each item's type. Assigning crownTransactions redraws the whole list. Point rows
 * show the signed amount with German digit grouping, green for gains and red otherwise, plus the
 * entry's description in its CrownHistory color. Header rows show the day.
 */
package es.welnonix.android.presentation.profile.crowns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.model.domain.loyalty.CrownListItem
import com.belrabex.mo.model.domain.loyalty.DateListItem
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemProfileCrownsContentBinding
import es.welnonix.android.databinding.ItemProfileCrownsTimestampContentBinding
import es.welnonix.android.domain.model.homeria.PointListItem
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Both inner view holders use this context to resolve strings and colors.
 */
class ProfileCrownsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var crownTransactions: List<CrownListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The view type is the item's own type, so both onCreateViewHolder and onBindViewHolder must
     * handle every type an item can report; any other value throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return crownTransactions[position].type
    }

    override fun getItemCount() = crownTransactions.size

    // view type 0 is a date header, 1 to 3 are point entries
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CrownListItem.TYPE_DATE -> {
                val binding = ItemProfileCrownsTimestampContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CrownDateViewHolder(binding)
            }
            // The three point types share one layout and one binding; they differ only through the
            // amount sign and the CrownHistory colors.
            CrownListItem.TYPE_POINTS, CrownListItem.TYPE_POINTS_EXPIRED,
            CrownListItem.TYPE_CORRECTION -> {
                val binding = ItemProfileCrownsContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CrownPointsViewHolder(binding)
            }
            else -> throw IllegalArgumentException("invalid viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast matches the holder created for the same type in onCreateViewHolder; an item
        // whose type disagrees with its class fails with ClassCastException.
        when (getItemViewType(position)) {
            CrownListItem.TYPE_DATE -> {
                (holder as CrownDateViewHolder).bind(crownTransactions[position] as DateListItem)
            }
            CrownListItem.TYPE_POINTS -> {
                (holder as CrownPointsViewHolder).bind(crownTransactions[position] as PointListItem)
            }
            CrownListItem.TYPE_POINTS_EXPIRED -> {
                (holder as CrownPointsViewHolder).bind(crownTransactions[position] as PointListItem)
            }
            CrownListItem.TYPE_CORRECTION -> {
                (holder as CrownPointsViewHolder).bind(crownTransactions[position] as PointListItem)
            }
            else -> throw IllegalArgumentException("invalid viewType")
        }
    }

    inner class CrownPointsViewHolder( binding: ItemProfileCrownsContentBinding) : RecyclerView.ViewHolder(binding.root) {
        private val crownPoints = binding.tvCrownPoints
        private val title = binding.tvCrownTitle
        private val icon = binding.ivIcon


        fun bind(points: PointListItem) {
            // The plain amount is set first; setLayoutForAmountWithImg replaces it with the
            // signed, grouped text for the three point types.
            crownPoints.text = points.amount.toString()
            if (points.type == CrownListItem.TYPE_POINTS || points.type == CrownListItem.TYPE_POINTS_EXPIRED || points.type == CrownListItem.TYPE_CORRECTION) {
                setLayoutForAmountWithImg(points.amount)
            }

            title.text = context.resources.getString(points.crownHistory.crownHistoryDescriptionId)
            // Both the label and its color come from the entry's CrownHistory, so expired entries
            // use rouge and corrections use dirt_brown.
            title.setTextColor(context.resources.getColor(points.crownHistory.crownHistoryDescriptionColorId))
        }

        private fun setLayoutForAmount(points: Int) {
            if (points > 0) {
                crownPoints.setTextColor(context.resources.getColor(R.color.murky_green))
                crownPoints.text =
                    "+" + NumberFormat.getIntegerInstance(Locale.GERMAN).format(points)
            } else {
                crownPoints.setTextColor(context.resources.getColor(R.color.rouge))
                crownPoints.text = NumberFormat.getIntegerInstance(Locale.GERMAN).format(points)
            }
        }

        /**
         * Anything not above zero counts as a loss: 1500 shows as "+1.500" in murky_green, while
         * -250 shows as "-250" and 0 as "0", both in rouge. The icon tint follows the text color.
         */
        private fun setLayoutForAmountWithImg(points: Int) {
            if (points > 0) {
                crownPoints.setTextColor(context.resources.getColor(R.color.murky_green))
                crownPoints.text =
                    "+" + NumberFormat.getIntegerInstance(Locale.GERMAN).format(points)
                icon.setColorFilter(context.resources.getColor(R.color.murky_green))
            } else {
                crownPoints.setTextColor(context.resources.getColor(R.color.rouge))
                crownPoints.text = NumberFormat.getIntegerInstance(Locale.GERMAN).format(points)
                icon.setColorFilter(context.resources.getColor(R.color.rouge))
            }

        }
    }

    inner class CrownDateViewHolder( binding: ItemProfileCrownsTimestampContentBinding) : RecyclerView.ViewHolder(binding.root) {
        private val date = binding.textTimestamp

        fun bind(crownTimestamp: DateListItem) {
            // Formats the date as a two-digit day and month and a four-digit year separated by
            // dots, using the device locale.
            val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            date.text = dateFormat.format(crownTimestamp.date)
        }
    }
}
