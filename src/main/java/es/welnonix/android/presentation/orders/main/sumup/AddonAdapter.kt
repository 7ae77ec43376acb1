/*
 * Shows a list of AddOn entries in a RecyclerView, one row per entry. Assigning addOns replaces
 * the whole list and rebinds every row. Each ViewHolder colours the name and price by the sign of
 * the rounded price, and shows a struck-through previous price when it differs. It shows a free
 * label instead of the price when the amount is zero, and a help icon whose clicks go to the
 * AddonClickListener passed in.
 */
package es.welnonix.android.presentation.orders.main.sumup

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemSumupTaxBinding
import es.welnonix.android.domain.model.homeria.AddOn
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import java.math.BigDecimal

class AddonAdapter(
    private val context: Context,
    private val addonClickListener: AddonClickListener,
) : RecyclerView.Adapter<AddonAdapter.ViewHolder>() {

    var addOns: List<AddOn> = listOf()
        set(value) {
            field = value
            // There is no diffing, so any assignment, even of an equal list, redraws every row.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemSumupTaxBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(addOns[position])
    }

    override fun getItemCount(): Int {
        return addOns.size
    }

    inner class ViewHolder(binding: ItemSumupTaxBinding) : RecyclerView.ViewHolder(binding.root) {
        private val addOnName: TextView = binding.textViewAddOnName
        private val addOnPrice: TextView = binding.textViewAddOnPrice
        private val exAddOnPrice: TextView = binding.textViewAddOnExPrice
        private val freePrice: TextView = binding.textViewFree
        private val addOnHelp: ImageView = binding.imageViewHelp

        fun bind(addOn: AddOn) {
            // The rounded price drives colour, text and the previous-price comparison, while the
            // zero checks below use the unrounded addOnPrice, so the two can disagree when
            // rounding changes whether the amount is zero.
            val price = addOn.addOnPriceRounded
            val color = when {
                // A negative amount such as -1.50 gets murky_green; zero and positive amounts get
                // greyish_brown.
                price < BigDecimal.ZERO -> BKApplication.getColorResourceCompat(R.color.murky_green)
                else -> BKApplication.getColorResourceCompat(R.color.greyish_brown)
            }

            // Assigning rather than or-ing replaces any other paint flags on this view with
            // strike-through alone.
            exAddOnPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            exAddOnPrice.text =
                context.getString(R.string.order_set_price).format(addOn.exAddOnPrice)

            // Uses compareTo, so 2.0 and 2.00 count as equal (BigDecimal.equals would not). For
            // example, previous price 3.00 with price 2.50 shows it; a previous price of 0 hides
            // it.
            exAddOnPrice.setVisibleIf(addOn.exAddOnPrice.compareTo(price) != 0 && addOn.exAddOnPrice.compareTo(BigDecimal.ZERO) != 0)
            addOnPrice.setVisibleIf(addOn.addOnPrice.compareTo(BigDecimal.ZERO) != 0)

            addOnPrice.setTextColor(color)
            addOnName.setTextColor(color)

            addOnName.text = addOn.addOnName
            addOnPrice.text = context.getString(R.string.order_set_price).format(price)

            // Keyed on the same zero test as the price text above, so exactly one of price and
            // free label is visible.
            freePrice.setVisibleIf(addOn.addOnPrice.compareTo(BigDecimal.ZERO) == 0)
            // Matches the name against the localized string exactly, so any difference in text
            // hides the icon.
            addOnHelp.setVisibleIf(addOn.addOnName == BKApplication.getStringResource(R.string.shopping_sum_up_management_charge))

            // The listener is set again on every bind, so a recycled row reports the add-on it
            // currently shows.
            addOnHelp.setOnSafeClickListener {
                addonClickListener.onAddonHelp(addOn)
            }
        }
    }

    interface AddonClickListener {
        fun onAddonHelp(addOn: AddOn)
    }
}
