/*
 * Lists nutrition entries as rows of a label and a value. Setting the nutritions list redraws the
 * RecyclerView, which sizes itself from getItemCount. It inflates rows in onCreateViewHolder and
 * fills each one through the holder's bind. Label text comes from a string resource through
 * BKApplication, not from the row's own context.
 */
package es.welnonix.android.presentation.main.menu.product_info

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemInfoNutritionalValuesBinding
import es.welnonix.android.domain.model.belrabex.Nutrition

class InfoNutritionalValuesAdapter : RecyclerView.Adapter<InfoNutritionalValuesAdapter.InfoNutritionalValuesViewHolder>() {

    /**
     * Each assignment replaces all rows. An empty list shows nothing.
     */
    var nutritions: List<Nutrition> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged() // Notify the adapter that the data set has changed
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoNutritionalValuesViewHolder {
        // The row is inflated without attaching, since the RecyclerView adds it.
        val binding = ItemInfoNutritionalValuesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InfoNutritionalValuesViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return nutritions.size
    }

    override fun onBindViewHolder(holder: InfoNutritionalValuesViewHolder, position: Int) {
        holder.bind(nutritions[position])
    }

    inner class InfoNutritionalValuesViewHolder(binding: ItemInfoNutritionalValuesBinding) : RecyclerView.ViewHolder(binding.root) {

        private val name: TextView = binding.nutritionName
        private val value: TextView = binding.nutritionValue

        fun bind(nutrition: Nutrition) {
            // The label is built from the common_nutrition_format_string resource, with the name
            // and the unit as its format arguments in that order.
            name.text = BKApplication.getStringResource(
                R.string.common_nutrition_format_string,
                nutrition.name,
                nutrition.unit
            )
            // The value is shown exactly as toString() renders it, with no formatting of its own.
            value.text = nutrition.value.toString()
        }
    }
}
