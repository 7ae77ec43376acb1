/*
 * Lists a coupon's excluded restaurants, one row per entry of the list given at construction. Each
 * row is inflated from the item binding and filled by its holder with the restaurant id, its
 * address, and its city and postal code joined by a space. The list is read by index at bind time,
 * and the adapter offers no way to replace it.
 */
package es.welnonix.android.presentation.common.bottom_sheet.coupon_details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.databinding.ItemExcludedRestaurantsBinding
import es.welnonix.android.domain.model.belrabex.ExcludedRestaurant

class CouponDialogExcludedRestaurantsAdapter(private val excludedRestaurants: List<ExcludedRestaurant>) :
    RecyclerView.Adapter<CouponDialogExcludedRestaurantsAdapter.ExcludedRestaurantsHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExcludedRestaurantsHolder =
        ExcludedRestaurantsHolder(
            ItemExcludedRestaurantsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ExcludedRestaurantsHolder, position: Int) =
        holder.bind(excludedRestaurants[position])

    override fun getItemCount(): Int = excludedRestaurants.size

    /**
     * Looks up the three text views once per holder, so each bind only sets their text.
     */
    inner class ExcludedRestaurantsHolder(binding: ItemExcludedRestaurantsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val restaurantCode: TextView = binding.textViewCode
        private val restaurantAddress: TextView = binding.textViewAddress
        private val restaurantLocation: TextView = binding.textViewLocation

        fun bind(restaurant: ExcludedRestaurant) {
            restaurantCode.text = restaurant.id
            restaurantAddress.text = restaurant.address
            // For example, city "Madrid" and postal code "28001" show as "Madrid 28001".
            restaurantLocation.text = restaurant.city + " " + restaurant.postalCode
        }
    }
}
