/*
 * Shows a list of TaxInfo rows in a RecyclerView. Assigning taxesInfoList swaps in the whole list
 * and redraws every row. Each row shows an icon, a description and an amount that is formatted
 * through a string resource.
 */
package es.welnonix.android.presentation.orders.main.sumup.taxesTooltip

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemTaxInfoBinding
import es.welnonix.android.domain.model.belrabex.TaxInfo

class TaxesTooltipAdapter : RecyclerView.Adapter<TaxesTooltipAdapter.ViewHolder>() {

    /**
     * The only data source. getItemCount and onBindViewHolder both read it, so replacing it is the
     * only way to change what is shown.
     */
    var taxesInfoList: List<TaxInfo> = emptyList()
        set(value) {
            field = value
            // The list is never diffed, so every assignment rebinds all visible rows, even when
            // the contents are unchanged.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ItemTaxInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(taxesInfoList[position])
    }

    override fun getItemCount(): Int = taxesInfoList.size

    inner class ViewHolder(binding: ItemTaxInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        private val taxIcon = binding.imageViewTaxIcon
        private val taxDescription = binding.textViewTaxDescription
        private val taxAmount = binding.textViewTaxAmount

        fun bind(taxInfo: TaxInfo) {
            taxIcon.setImageResource(taxInfo.taxIcon)
            taxDescription.text = taxInfo.taxDescription
            // The raw taxAmount is passed as the format argument, so the string resource alone
            // decides how the amount looks.
            taxAmount.text =
                BKApplication.getStringResource(
                    R.string.shopping_sum_up_taxes_tooltip_prize,
                    taxInfo.taxAmount
                )
        }
    }
}
