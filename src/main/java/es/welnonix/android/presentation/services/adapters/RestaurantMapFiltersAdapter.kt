/*
 * Shows the active filters on a map screen as removable labels, each with a name and an icon
 * loaded through Glide. Tapping a label's delete icon only passes the facility id to
 * FiltersClickListener. This adapter does not remove the row itself; the caller must assign a new
 * filters list, and the setter then redraws every row.
 */
package es.welnonix.android.presentation.services.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.ServiceFacility

class RestaurantMapFiltersAdapter(
    val context: Context,
    val onFilterClicked: FiltersClickListener
) : RecyclerView.Adapter<RestaurantMapFiltersAdapter.FiltersViewHolder>() {
    /**
     * Setting this list calls notifyDataSetChanged, so every row is rebound, including rows whose
     * item did not change.
     */
    var filters = listOf<ServiceFacility>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_label_map, parent, false)
        return FiltersViewHolder(view)
    }


    override fun onBindViewHolder(holder: FiltersViewHolder, position: Int) {
        holder.bind(filters[position])
    }


    override fun getItemCount(): Int = filters.size

    inner class FiltersViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.textLabel)!!
        private val filterImage: ImageView  = itemView.findViewById(R.id.imageFilter)!!
        private val deleteImage: ImageView = itemView.findViewById(R.id.imageDeleteFilter)!!

        fun bind(filterService: ServiceFacility) {
            title.text = filterService.name
            Glide.with(context)
                .load(filterService.iconUrl)
                .into(filterImage)

            // The listener captures this bind's item, so a recycled row reports the id of the
            // filter it shows now, not of an earlier one.
            deleteImage.setOnClickListener {
                onFilterClicked.onFilterLabelClicked(filterService.id)
            }
        }
    }

    /**
     * The owner implements this interface to react to a label's delete tap. It receives only the
     * facility id and decides what to remove.
     */
    interface FiltersClickListener {
        fun onFilterLabelClicked(id: Int)
    }
}
