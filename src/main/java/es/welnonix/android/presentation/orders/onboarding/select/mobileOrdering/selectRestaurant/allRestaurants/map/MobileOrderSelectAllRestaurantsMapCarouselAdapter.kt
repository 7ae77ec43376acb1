/*
 * Shows restaurants as cards in a horizontal carousel and reports card actions back through
 * RestaurantClickListener. Assigning restaurantList stores the list and redraws every card;
 * onCreateViewHolder inflates a card, and onBindViewHolder passes the restaurant and its position
 * to RestaurantViewHolder.bind. bind fills the texts, chooses between the select button and a
 * message, and attaches the click handlers. isGeolocalized and isAutokingOrder are only read
 * inside bind, so set isGeolocalized before assigning restaurantList for the redraw to use it.
 */
package es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.allRestaurants.map

import android.content.Context
import android.graphics.Paint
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
import es.welnonix.android.databinding.ItemRestaurantsCarouselBinding
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay
import es.welnonix.android.presentation.main.service.adapters.RestaurantFacilitiesAdapter
import es.welnonix.android.util.setOnSafeClickListener
import java.text.DecimalFormat

class MobileOrderSelectAllRestaurantsMapCarouselAdapter(
    private val context: Context,
    val clickListener: RestaurantClickListener,
    private val isAutokingOrder: Boolean
) : RecyclerView.Adapter<MobileOrderSelectAllRestaurantsMapCarouselAdapter.RestaurantViewHolder>() {

    /**
     * Each assignment calls notifyDataSetChanged, so all cards are rebound at once with no
     * per-item diffing.
     */
    var restaurantList: List<Restaurant> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Changing this alone triggers no redraw; only cards bound afterwards show or hide the
     * distance.
     */
    var isGeolocalized = false

    /**
     * position must be in 0 until restaurantList.size, or the list lookup throws.
     */
    fun getRestaurantId(position:Int): Int{
       return this.restaurantList[position].id
    }

    /**
     * onRestaurantScrollClicked has an empty default body, so implementers may leave it out.
     */
    interface RestaurantClickListener {
        fun onRestaurantClicked(id: Int, restaurant: Restaurant)
        fun onRestaurantScheduleClicked(schedules: List<RestaurantScheduleDay>)
        fun onRestaurantScrollClicked(position: Int) {}
        fun onRestaurantSelected(restaurant: Restaurant)
    }


    inner class RestaurantViewHolder(binding: ItemRestaurantsCarouselBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val cardRestaurant: CardView = binding.cardViewRestaurant
        private val restaurantAddress: TextView = binding.textViewRestaurantAddress
        private val textRestaurantCity: TextView = binding.textViewRestaurantCity
        private val textRestaurantDistance: TextView = binding.textViewRestaurantDistance
        private val textRestaurantSchedule: TextView = binding.textViewRestaurantSchedule
        private val textRestaurantScheduleMore: ImageView = binding.imageViewRestaurantScheduleMore
        private val layoutRestaurantSchedule: View = binding.layoutRestaurantSchedule
        private val imageRestaurantPrevious: ImageView = binding.animationRestaurantPrevious
        private val imageRestaurantNext: ImageView = binding.animationRestaurantNext
        private val textNoAutoking: TextView = binding.textViewNoAutoking
        private val buttonRestaurantSelect: Button = binding.buttonStartOrder
        private val recyclerViewFacilities: RecyclerView = binding.recyclerViewRestaurantServiceFacilities

        /**
         * position is captured by the arrow click handlers below and is not read again when they
         * fire.
         */
        fun bind(restaurant: Restaurant, position: Int) {
            restaurantAddress.text = restaurant.address
            textRestaurantCity.text = "${restaurant.city} (${restaurant.province?.name})"
            // One colour is applied to both the schedule text and its arrow icon.
            val restaurantOpenTextColor = RestaurantScheduleUpdater.getRestaurantOpenTextColor(restaurant)
            textRestaurantSchedule.text = restaurant.getScheduleString()
            // The flag is OR-ed in, so the view's other paint flags are kept and rebinding a
            // recycled card leaves the underline set once.
            textRestaurantSchedule.paintFlags = textRestaurantSchedule.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            textRestaurantSchedule.setTextColor(restaurantOpenTextColor)
            textRestaurantScheduleMore.setColorFilter(restaurantOpenTextColor)
            buttonRestaurantSelect.text = context.getString(R.string.orders_onboarding_restaurants_select_button_select_restaurant)
            // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 3.456
            // shows as "3.46" and 2.0 as "2".
            textRestaurantDistance.text = BKApplication.getStringResource(
                R.string.orders_onboarding_restaurants_distance,
                DecimalFormat("#.##").format(restaurant.distance)
            )
            // The distance text is filled on every bind but only shown when the user is
            // geolocalized.
            if (isGeolocalized) {
                textRestaurantDistance.visibility = View.VISIBLE
            } else {
                textRestaurantDistance.visibility = View.GONE
            }

            // The missing-autoking check runs first, so its message replaces the closed message
            // when both would apply.
            if (isAutokingOrder && !restaurant.hasAutoking()) {
                buttonRestaurantSelect.visibility = View.GONE
                textNoAutoking.visibility = View.VISIBLE
                textNoAutoking.text =
                    BKApplication.getStringResource(R.string.orders_onboarding_restaurants_no_autoking)
            } else {
                val todaySchedule = restaurant.todaySchedule
                // Without a schedule for today the restaurant is treated as open
                if (todaySchedule == null || todaySchedule.isOpen) {
                    // Both views are set in every branch because holders are recycled and an
                    // earlier restaurant may have left either one hidden.
                    buttonRestaurantSelect.visibility = View.VISIBLE
                    textNoAutoking.visibility = View.GONE
                } else {
                    buttonRestaurantSelect.visibility = View.GONE
                    textNoAutoking.visibility = View.VISIBLE
                    textNoAutoking.text =
                        BKApplication.getStringResource(R.string.orders_onboarding_restaurants_closed)
                }
            }

            // Handlers are replaced on every bind so they refer to the restaurant currently shown
            // on this recycled card.
            cardRestaurant.setOnClickListener {
                clickListener.onRestaurantClicked(restaurant.id, restaurant)
            }

            buttonRestaurantSelect.setOnSafeClickListener {
                clickListener.onRestaurantSelected(restaurant)
            }

            layoutRestaurantSchedule.setOnSafeClickListener {
                clickListener.onRestaurantScheduleClicked(restaurant.scheduleDays)
            }

            // On the first card the previous arrow does nothing.
            imageRestaurantPrevious.setOnSafeClickListener {
                if (position != 0) {
                    clickListener.onRestaurantScrollClicked(position - 1)
                }
            }

            imageRestaurantNext.setOnSafeClickListener {
                // itemCount is read when the click happens, while position comes from bind. With 5
                // items, the card at position 4 ignores next, and the card at 3 asks to scroll to
                // 4.
                if (position != itemCount - 1) {
                    clickListener.onRestaurantScrollClicked(position + 1)
                }
            }

            // A new facilities adapter and a horizontal layout manager are created on every bind,
            // so no facility state carries over between restaurants.
            val adapter = RestaurantFacilitiesAdapter(context)
            recyclerViewFacilities.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerViewFacilities.adapter = adapter
            adapter.serviceFacilityList = restaurant.facilities
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MobileOrderSelectAllRestaurantsMapCarouselAdapter.RestaurantViewHolder {
        return RestaurantViewHolder(
            ItemRestaurantsCarouselBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: MobileOrderSelectAllRestaurantsMapCarouselAdapter.RestaurantViewHolder,
        position: Int
    ) {
        // The adapter position is passed on so the arrows can compute their neighbours.
        holder.bind(restaurantList[position], position)
    }

    override fun getItemCount(): Int {
        // An empty list yields no cards.
        return restaurantList.size
    }

}
