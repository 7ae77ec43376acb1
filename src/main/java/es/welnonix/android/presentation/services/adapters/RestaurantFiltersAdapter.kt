/*
 * Shows a row of facility filter labels, each with a name and an icon loaded through Glide, styled
 * as selected or unselected. Assigning filters redraws every row, and bind applies the style that
 * matches each item's isSelected flag. When areFiltersSelectable is true, tapping a row flips
 * isSelected on that same model object and restyles only that row. setFilterState picks a
 * background and color pair, and updateState applies that pair to the row's views.
 */
package es.welnonix.android.presentation.services.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemLabelBinding
import es.welnonix.android.domain.model.belrabex.ServiceFacility

class RestaurantFiltersAdapter(
    val context: Context,
    val areFiltersSelectable: Boolean
) : RecyclerView.Adapter<RestaurantFiltersAdapter.FiltersViewHolder>() {
    /**
     * The adapter holds the caller's own objects, so taps that change isSelected show up in the
     * caller's items without any callback.
     */
    var filters = listOf<ServiceFacility>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersViewHolder {
        val binding = ItemLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FiltersViewHolder(binding)
    }


    override fun onBindViewHolder(holder: FiltersViewHolder, position: Int) {
        holder.bind(filters[position])
    }


    override fun getItemCount(): Int = filters.size

    /**
     * true gives the filled background with background_main, and false gives the empty background
     * with brown_grey. Each bind calls this, so a recycled row never keeps the look of its
     * previous item.
     */
    private fun setFilterState(isSelected: Boolean, binding: ItemLabelBinding) {
        when (isSelected) {
            true -> {
                updateState(binding, R.drawable.filter_filled_rounded_background, R.color.background_main)
            }

            false -> {
                updateState(binding, R.drawable.filter_empty_rounded_background, R.color.brown_grey)
            }
        }
    }

    /**
     * One color is applied to both the label text and the icon's color filter, so the text and the
     * tinted icon always match.
     */
    private fun updateState(binding: ItemLabelBinding, backgroundId: Int, colorId: Int) {
        binding.containerLayout.background =
            ContextCompat.getDrawable(context, backgroundId)
        binding.textLabel.setTextColor(
            ContextCompat.getColor(
                context,
                colorId
            )
        )
        binding.imageFilter.setColorFilter(
            ContextCompat.getColor(
                context,
                colorId
            )
        )
    }

    inner class FiltersViewHolder(val binding: ItemLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val container: ConstraintLayout = binding.containerLayout
        private val title: TextView = binding.textLabel
        private val filterImage: ImageView = binding.imageFilter

        fun bind(filterService: ServiceFacility) {
            title.text = filterService.name
            Glide.with(context)
                .load(filterService.iconUrl)
                .into(filterImage)

            setFilterState(filterService.isSelected, binding)

            // Each bind sets a new listener that captures the current item and replaces the
            // earlier one. A recycled row therefore toggles the item it shows now.
            if (areFiltersSelectable) {
                container.setOnClickListener {
                    // The flag is changed in place and only this row is restyled. The adapter is
                    // not notified, so nothing else is rebound.
                    filterService.isSelected = !filterService.isSelected
                    setFilterState(filterService.isSelected, binding)
                }
            }
        }
    }
}
