/*
 * Shows a list of restaurants for mobile ordering in which at most one row is highlighted as
 * selected. onBindViewHolder first sets each row view's enabled and selected flags from
 * isAutokingOrder, hasAutoking() and today's schedule. bind then reads those flags back to pick
 * one of three styles: disabled, selected or default. Tapping a row moves previousSelectedIndex
 * and redraws the old and new rows. The select button and, only in the selected style, the
 * schedule area report to RestaurantClickListener.
 */
package es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemMobileOrderRestaurantBinding
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay
import es.welnonix.android.domain.model.belrabex.ServiceFacility
import es.welnonix.android.presentation.main.service.adapters.RestaurantFacilitiesAdapter
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

import java.text.DecimalFormat

/**
 * isAutokingOrder disables every row whose restaurant lacks hasAutoking(). showSchedule only
 * controls whether the schedule area is shown.
 */
class MobileOrderRestaurantListAdapter(
    private val context: Context,
    internal val clickListener: RestaurantClickListener,
    private val isAutokingOrder: Boolean,
    private val showSchedule: Boolean
) : RecyclerView.Adapter<MobileOrderRestaurantListAdapter.RestaurantViewHolder>() {

    /**
     * Assigning a new list puts the highlight back on row 0 and redraws every row. If row 0 is
     * disabled, no row looks selected until the user taps one.
     */
    var restaurantList: List<Restaurant> = listOf()
        set(value) {
            field = value
            previousSelectedIndex = 0
            this.notifyDataSetChanged()
        }

    /**
     * Read only during bind, so changing it has no visible effect until rows are rebound.
     */
    var isGeolocalized: Boolean = false
    /**
     * After a tap this holds the adapter position of the row that is highlighted now.
     */
    internal var previousSelectedIndex = 0

    /**
     * The position must be inside restaurantList, otherwise the list access throws.
     */
    fun getRestaurantId(position: Int) = restaurantList[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantViewHolder {
        val binding = ItemMobileOrderRestaurantBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RestaurantViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RestaurantViewHolder, position: Int) {
        val restaurant = restaurantList[position]
        // The autoking check comes first, so an open restaurant without autoking is still
        // disabled. Its disabled style then shows the no-autoking text instead of the closed text.
        if (isAutokingOrder && !restaurant.hasAutoking()) {
            holder.itemView.isEnabled = false
            holder.itemView.isSelected = false
        } else if (restaurant.todaySchedule?.isOpen == true) {
            holder.itemView.isEnabled = true
            // A row is selected only when it is enabled and its position equals
            // previousSelectedIndex.
            holder.itemView.isSelected = previousSelectedIndex == position
        } else {
            holder.itemView.isEnabled = false
            holder.itemView.isSelected = false
        }
        // This must come after the flags are set, because bind reads isEnabled and isSelected from
        // the same root view to choose a style.
        holder.bind(restaurant)
    }

    override fun getItemCount() = restaurantList.size

    inner class RestaurantViewHolder(binding: ItemMobileOrderRestaurantBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val layoutRestaurant = binding.root
        private val restaurantAddress = binding.textViewRestaurantAddress
        private val textRestaurantCity = binding.textViewRestaurantCity
        private val textRestaurantDistance = binding.textViewRestaurantDistance
        private val textRestaurantSchedule = binding.textViewRestaurantSchedule
        private val textRestaurantScheduleMore = binding.imageViewRestaurantScheduleMore
        private val layoutRestaurantSchedule = binding.layoutRestaurantSchedule
        private val textDisabled = binding.textViewDisabled
        private val buttonRestaurantSelect = binding.buttonStartOrder
        private val recyclerViewFacilities = binding.recyclerViewRestaurantServiceFacilities

        fun bind(restaurant: Restaurant) {
            if (isGeolocalized) {
                textRestaurantDistance.visibility = View.VISIBLE
                // The pattern gives at most two decimals and drops trailing zeros: 1.5 prints as
                // "1.5" and 3.0 prints as "3". The decimal separator follows the default locale.
                textRestaurantDistance.text = BKApplication.getStringResource(
                    R.string.orders_onboarding_restaurants_distance,
                    DecimalFormat("#.##").format(restaurant.distance)
                )
            } else {
                textRestaurantDistance.visibility = View.GONE
            }
            restaurantAddress.text = restaurant.address
            textRestaurantCity.text = "${restaurant.city} (${restaurant.province?.name})"
            textRestaurantSchedule.text = restaurant.getScheduleString()
            // OR-ing keeps the existing paint flags, and adding the underline again on a recycled
            // view changes nothing.
            textRestaurantSchedule.paintFlags =
                textRestaurantSchedule.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            buttonRestaurantSelect.text =
                context.getString(R.string.orders_onboarding_restaurants_select_button_select_restaurant)

            layoutRestaurantSchedule.setVisibleIf(showSchedule)

            // Move the selection to this row and refresh both the old and the new row
            layoutRestaurant.setOnSafeClickListener {
                notifyItemChanged(previousSelectedIndex)
                // layoutPosition is read when the tap happens, not when the row was bound, so it
                // stays correct after rows shift.
                previousSelectedIndex = layoutPosition
                notifyItemChanged(previousSelectedIndex)
            }

            // Reachable only while the button is visible, which is only in the selected style.
            buttonRestaurantSelect.setOnSafeClickListener {
                clickListener.onRestaurantSelected(restaurant)
            }

            // Disabled is checked before selected, matching onBindViewHolder, where a disabled row
            // is never marked selected.
            if (!layoutRestaurant.isEnabled) {
                showLayoutDisabledStyle(restaurant)
            } else if (layoutRestaurant.isSelected) {
                showLayoutSelectedStyle(restaurant)
            } else {
                showLayoutDefaultStyle(restaurant)
            }
        }

        private fun showLayoutDisabledStyle(restaurant: Restaurant) {
            setFacilitiesList(restaurant.facilities, false)
            updateLayoutStyle(
                BKApplication.getColorResourceCompat(R.color.orders_onboarding_hint),
                BKApplication.getColorResourceCompat(R.color.orders_onboarding_hint),
                BKApplication.getColorResourceCompat(R.color.orders_onboarding_hint),
                View.GONE, View.VISIBLE
            )
            // Holders are recycled, so a listener left over from an earlier selected binding must
            // be cleared here.
            layoutRestaurantSchedule.setOnClickListener(null)
            val restaurantTodaySchedule = restaurant.todaySchedule
            // A disabled row that is open today can only be disabled because it lacks autoking, so
            // the text explains that reason instead of the closed one.
            if (restaurantTodaySchedule?.isOpen != true) {
                textDisabled.text = BKApplication.getStringResource(R.string.restaurant_closed_text)
            } else {
                textDisabled.text = BKApplication.getStringResource(R.string.orders_onboarding_restaurants_no_autoking)
            }
        }

        private fun showLayoutSelectedStyle(restaurant: Restaurant) {
            setFacilitiesList(restaurant.facilities, true)
            updateLayoutStyle(
                BKApplication.getColorResourceCompat(R.color.orange_red),
                BKApplication.getColorResourceCompat(R.color.greyish_brown),
                BKApplication.getColorResourceCompat(R.color.murky_green),
                View.VISIBLE, View.GONE
            )
            // This is the only style in which tapping the schedule forwards the restaurant's
            // scheduleDays.
            layoutRestaurantSchedule.setOnSafeClickListener {
                clickListener.onRestaurantScheduleClicked(restaurant.scheduleDays)
            }
        }

        private fun showLayoutDefaultStyle(restaurant: Restaurant) {
            setFacilitiesList(restaurant.facilities, true)
            updateLayoutStyle(
                BKApplication.getColorResourceCompat(R.color.greyish_brown),
                BKApplication.getColorResourceCompat(R.color.greyish_brown),
                BKApplication.getColorResourceCompat(R.color.orders_onboarding_disabled),
                View.GONE, View.GONE
            )
            // Cleared for the same recycling reason as in the disabled style.
            layoutRestaurantSchedule.setOnClickListener(null)
        }

        private fun setFacilitiesList(facilities: List<ServiceFacility>, facilitiesEnabled: Boolean) {
            // Each bind builds a new horizontal adapter and layout manager. The enabled flag is
            // passed to the facilities adapter so its items follow the row's state.
            val restaurantFacilitiesAdapter = RestaurantFacilitiesAdapter(context, facilitiesEnabled)
            recyclerViewFacilities.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerViewFacilities.adapter = restaurantFacilitiesAdapter
            restaurantFacilitiesAdapter.serviceFacilityList = facilities
        }

        /**
         * The three colors are resolved color ints, not resource ids. The two visibilities are
         * View.VISIBLE or View.GONE.
         */
        private fun updateLayoutStyle(
            restaurantColor: Int,
            distanceColor: Int,
            scheduleColor: Int,
            buttonVisibility: Int,
            textDisabledVisibility: Int
        ) {
            restaurantAddress.setTextColor(restaurantColor)
            textRestaurantCity.setTextColor(restaurantColor)
            textRestaurantDistance.setTextColor(distanceColor)
            textRestaurantSchedule.setTextColor(scheduleColor)
            textRestaurantScheduleMore.setColorFilter(scheduleColor)
            // Tints the distance view's compound drawables with the same color as its text.
            textRestaurantDistance.compoundDrawableTintList = ColorStateList.valueOf(distanceColor)
            buttonRestaurantSelect.visibility = buttonVisibility
            // Each style shows at most one of the select button and the disabled text.
            textDisabled.visibility = textDisabledVisibility
        }
    }

    interface RestaurantClickListener {
        fun onRestaurantSelected(restaurant: Restaurant)

        /**
         * The empty default body lets implementers ignore schedule taps.
         */
        fun onRestaurantScheduleClicked(schedules: List<RestaurantScheduleDay>) {}
    }
}
