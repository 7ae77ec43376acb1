/*
 * Lists nutritional values in a RecyclerView with two text cells per row. The name cell is built
 * from a string resource that takes the value's name and unit, and the value cell shows the raw
 * number as text. Assigning the nutritions list replaces all rows.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.info

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.NutritionalValue
import com.belrabex.mo.databinding.ItemInfoNutritionalValuesMoBinding

class InfoNutritionalValuesAdapter : RecyclerView.Adapter<InfoNutritionalValuesAdapter.InfoNutritionalValuesViewHolder>() {
    /**
     * The setter calls notifyDataSetChanged, so changes show only when a new list is assigned.
     */
    var nutritions: List<NutritionalValue> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoNutritionalValuesViewHolder {
        val binding = ItemInfoNutritionalValuesMoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return InfoNutritionalValuesViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return nutritions.size
    }

    override fun onBindViewHolder(holder: InfoNutritionalValuesViewHolder, position: Int) {
        holder.bind(nutritions[position])
    }

    inner class InfoNutritionalValuesViewHolder(binding: ItemInfoNutritionalValuesMoBinding) : RecyclerView.ViewHolder(binding.root) {
        private val name: TextView = binding.nutritionName
        private val value: TextView = binding.nutritionValue

        fun bind(nutrition: NutritionalValue) {
            // name and unit are passed in that order as the two format arguments of
            // common_nutrition_format_string_mo, so the resource decides how they are combined.
            name.text = MobileOrderingModule.getStringResource(
                R.string.common_nutrition_format_string_mo,
                nutrition.name,
                nutrition.unit,
            )
            // No rounding or locale formatting is applied here; the cell shows the value's own
            // toString output.
            value.text = nutrition.value.toString()
        }
    }
}
