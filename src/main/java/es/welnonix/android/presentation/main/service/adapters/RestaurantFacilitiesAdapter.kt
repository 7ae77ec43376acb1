/*
 * Shows a row of facility icons loaded from URLs with Glide, one item_service_facility view each.
 * Assigning serviceFacilityList redraws every row. serviceFacilityEnabled is fixed at construction
 * and decides, for the whole adapter, whether icons keep their own colors or are all tinted with
 * one hint color.
 */
package es.welnonix.android.presentation.main.service.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemServiceFacilityBinding
import es.welnonix.android.domain.model.belrabex.ServiceFacility

class RestaurantFacilitiesAdapter(
    private val context: Context,
    private val serviceFacilityEnabled: Boolean = true
) :
    RecyclerView.Adapter<RestaurantFacilitiesAdapter.RestaurantFacilitiesHolder>() {

    /**
     * Each assignment replaces the list and rebinds all rows through notifyDataSetChanged, even
     * when the new list equals the old one.
     */
    var serviceFacilityList: List<ServiceFacility> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantFacilitiesHolder {
        val binding = ItemServiceFacilityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RestaurantFacilitiesHolder(binding)
    }

    override fun onBindViewHolder(holder: RestaurantFacilitiesHolder, position: Int) {
        val service: ServiceFacility = serviceFacilityList[position]
        holder.bind(service)
    }

    override fun getItemCount(): Int {
        return serviceFacilityList.size
    }

    inner class RestaurantFacilitiesHolder(binding: ItemServiceFacilityBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val imageServiceFacility: ImageView = binding.imageServiceFacility

        fun bind(service: ServiceFacility) {

            // Glide replaces any earlier request on this ImageView, so a recycled holder ends up
            // showing this item's icon.
            Glide.with(context)
                .load(service.iconUrl)
                .into(imageServiceFacility)

            if (serviceFacilityEnabled) {
                imageServiceFacility.clearColorFilter()
            } else {
                // SRC_IN keeps the icon's shape from its alpha channel and fills it entirely with
                // the single hint color.
                imageServiceFacility.setColorFilter(
                    BKApplication.getColorResourceCompat(R.color.orders_onboarding_hint),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }
}
