/*
 * Shows a list of add-ons in a RecyclerView, one row per add-on with its name and price. Assigning
 * addOns replaces the list and redraws all rows. onCreateViewHolder inflates a row binding and
 * onBindViewHolder passes the add-on at that position to the holder. The holder colors both texts
 * by the sign of the rounded price and formats that price.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.databinding.ItemSumupTaxMoBinding
import com.belrabex.mo.model.domain.MobileOrderAddOn

import java.math.BigDecimal

class AddonAdapter(private val context: Context) : RecyclerView.Adapter<AddonAdapter.ViewHolder>() {

    var addOns : List<MobileOrderAddOn> = emptyList()
    set(value) {
        field = value
        // Every row is rebound on each assignment because no diff is computed, so a one-item
        // change still redraws the whole list.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSumupTaxMoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(addOns[position])
    }

    override fun getItemCount() = addOns.size

    inner class ViewHolder(binding: ItemSumupTaxMoBinding) : RecyclerView.ViewHolder(binding.root) {
        private val addOnName: TextView = binding.textViewAddOnName
        private val addOnPrice: TextView = binding.textViewAddOnPrice

        fun bind(addOn: MobileOrderAddOn) {
            val price = addOn.getAddOnPriceRounded()
            // A negative rounded price such as -0.50 makes both texts cerulean, while zero and
            // positive prices use greyish_brown.
            val color = if (price < BigDecimal.ZERO) {
                MobileOrderingModule.getColorResourceCompat(R.color.cerulean)
            } else {
                MobileOrderingModule.getColorResourceCompat(R.color.greyish_brown)
            }
            addOnPrice.setTextColor(color)
            addOnName.setTextColor(color)
            addOnName.text = addOn.getAddOnName()
            // The price is inserted into the order_set_price format string, which is looked up
            // through the adapter's context rather than the row's.
            addOnPrice.text = String.format(context.getString(R.string.order_set_price), price)
        }
    }

}
