/*
 * Fills a RecyclerView carousel with restaurant cards for choosing a restaurant in a form.
 * Assigning restaurantList redraws every card. Each bind writes the city, the address and today's
 * schedule tinted by open state, and shows the distance only when location is usable. It then
 * wires three taps to RestaurantClickListener and gives the card a fresh horizontal facilities
 * list.
 */
package es.welnonix.android.presentation.forms.common.select_restaurant

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater
import es.welnonix.android.databinding.ItemFormRestaurantBinding
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay
import es.welnonix.android.presentation.main.service.adapters.RestaurantFacilitiesAdapter
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.util.setOnSafeClickListener
import java.text.DecimalFormat

class FormSelectRestaurantCarouselAdapter(
    private val context: Context,
    private val clickListener: RestaurantClickListener
) : RecyclerView.Adapter<FormSelectRestaurantCarouselAdapter.RestaurantViewHolder>() {

    /**
     * This is used only to decide whether the distance line is shown.
     */
    private var locationClient: LocationService = LocationService



    //region RECYCLER VIEW METHODS

    var restaurantList: List<Restaurant> = emptyList()
        set(value) {
            field = value
            // Every card rebinds after any assignment, because the whole list is replaced with no
            // per-item diffing.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantViewHolder {

        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ItemFormRestaurantBinding.inflate( LayoutInflater.from(parent.context), parent, false)

        return RestaurantViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RestaurantViewHolder, position: Int) {
        val restaurant: Restaurant = restaurantList[position]
        holder.bind(restaurant)
    }

    override fun getItemCount(): Int {
        return restaurantList.size
    }

    /**
     * The position must be inside restaurantList, or an IndexOutOfBoundsException is thrown.
     */
    fun getRestaurantId(position: Int): Int {
        return restaurantList[position].id
    }

    inner class RestaurantViewHolder(binding: ItemFormRestaurantBinding) : RecyclerView.ViewHolder(binding.root) {

        private val cardRestaurant: CardView = binding.cardViewRestaurant
        private val textRestaurantName: TextView = binding.textViewRestaurantName
        private val textRestaurantAddress: TextView = binding.textViewRestaurantAddress
        private val textRestaurantDistance: TextView = binding.textViewRestaurantDistance
        private val textRestaurantSchedule: TextView = binding.textViewRestaurantSchedule
        private val textRestaurantScheduleMore: ImageView = binding.textViewRestaurantScheduleMore
        private val layoutRestaurantSchedule: View = binding.layoutRestaurantSchedule
        private val buttonRestaurantSelect: Button = binding.buttonRestaurantSelect
        private val recyclerViewFacilities: RecyclerView = binding.recyclerViewRestaurantServiceFacilities

        //region METHODS

        fun bind(restaurant: Restaurant) {

            // The name view is filled from restaurant.city.
            textRestaurantName.text = restaurant.city
            textRestaurantAddress.text = restaurant.address

            // One colour tints both the schedule text and its more icon, so both always match.
            val color: Int = RestaurantScheduleUpdater.getRestaurantOpenTextColor(restaurant)

            val todaySchedule = restaurant.todaySchedule
            // When there is no schedule for today, the text is set to null and the view shows
            // nothing.
            textRestaurantSchedule.text = todaySchedule?.schedule

            textRestaurantSchedule.setTextColor(color)
            textRestaurantScheduleMore.setColorFilter(color)

            // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 3.456
            // becomes 3.46 and 2.0 becomes 2.
            textRestaurantDistance.text = BKApplication.getStringResource(R.string.services_restaurant_card_distance,
                DecimalFormat("#.##").format(restaurant.distance))

            // The distance text is always formatted but is only shown when GPS is on and
            // permission is granted. Otherwise GONE removes its space.
            if(locationClient.isGPSEnabledAndPermissionGranted()){
                textRestaurantDistance.visibility = View.VISIBLE
            }else{
                textRestaurantDistance.visibility = View.GONE
            }

            //region CALLBACKS

            cardRestaurant.setOnClickListener { clickListener.onRestaurantClicked(restaurant.id, restaurant) }
            // Listeners are set again on every bind, so a recycled card reports the restaurant it
            // now shows. Select and schedule taps use setOnSafeClickListener, while the card uses
            // a plain listener.
            buttonRestaurantSelect.setOnSafeClickListener { clickListener.onRestaurantSelected(restaurant) }
            layoutRestaurantSchedule.setOnSafeClickListener { clickListener.onRestaurantScheduleClicked(restaurant.scheduleDays) }

            //endregion

            //region SERVICE FACILITIES

            val facilitiesAdapter = RestaurantFacilitiesAdapter(context)

            // A new layout manager and adapter are made on each bind. The facilities are assigned
            // after the adapter is attached.
            recyclerViewFacilities.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL , false)
            recyclerViewFacilities.adapter = facilitiesAdapter
            facilitiesAdapter.serviceFacilityList = restaurant.facilities

            //endregion
        }

        //endregion

    }

    //endregion

    interface RestaurantClickListener {
        fun onRestaurantSelected(restaurant: Restaurant)
        fun onRestaurantScheduleClicked(schedules: List<RestaurantScheduleDay>)
        /**
         * The adapter passes restaurant.id as id alongside the same restaurant.
         */
        fun onRestaurantClicked(id: Int, restaurant: Restaurant)
    }

}
