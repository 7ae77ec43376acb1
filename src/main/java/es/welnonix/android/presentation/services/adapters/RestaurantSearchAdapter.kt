/*
 * Shows restaurant search results. Each row shows the address, the city and a distance text, and
 * has two tap targets. setStoresList replaces the data and redraws every row. Tapping the city
 * block reports the restaurant id tagged with CITY, and tapping the location icon reports a
 * LocationAddress built from the restaurant's coordinates. ViewHolder is nested rather than inner,
 * so the adapter passes the listener into each bind.
 */
package es.welnonix.android.presentation.services.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.util.format
import es.welnonix.android.util.setOnSafeClickListener

class RestaurantSearchAdapter(
    private val context: Context,
    private val clickListener: ClickListener,
) : RecyclerView.Adapter<RestaurantSearchAdapter.ViewHolder>() {

    /**
     * This list is private and changes only through setStoresList, which keeps the data and the
     * row count reported by getItemCount in step.
     */
    private var dataList: List<Restaurant> = listOf()

    fun setStoresList(dataList: List<Restaurant>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    /**
     * Because this class is nested and not inner, it cannot see the adapter's fields. The click
     * listener therefore arrives as an argument to bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val container: ConstraintLayout = itemView.findViewById(R.id.containerSearch)!!
        private val cityContainer: LinearLayout = itemView.findViewById(R.id.linearLayoutCity)!!
        private val address: TextView = itemView.findViewById(R.id.textName)!!
        private val city: TextView = itemView.findViewById(R.id.textLocation)!!
        private val distance: TextView = itemView.findViewById(R.id.textDistance)!!
        private val location: ImageView = itemView.findViewById(R.id.btLocation)!!

        @SuppressLint("StringFormatMatches", "StringFormatInvalid")
        fun bind(restaurant: Restaurant, clickListener: ClickListener) {
            address.text = restaurant.address
            city.text = restaurant.city
            // The distance is turned into text with format(2), and that text then fills the
            // placeholder of the distance string resource. Formatting happens on the fetched
            // string instead of through getString arguments, and the lint suppressions above cover
            // this.
            distance.text = itemView.context.getString(R.string.services_restaurant_card_distance).format(restaurant.distance.format(2))
            // The CITY tag tells the listener that the tap came from the city block. A single
            // callback can then handle more than one kind of click.
            cityContainer.setOnSafeClickListener { clickListener.onRestaurantClicked(restaurant.id, CITY) }
            location.setOnSafeClickListener { clickListener.onLocationClicked(LocationAddress(coordinates = LatLng(restaurant.latitude.toDouble(), restaurant.longitude.toDouble()))) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_services_restaurant_search, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataList[position], clickListener)
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * The host implements this interface. It receives restaurant taps as an id plus a clickType
     * string, and location taps as a ready-built LocationAddress.
     */
    interface ClickListener {
        fun onRestaurantClicked(id: Int, clickType: String)
        fun onLocationClicked(locationAddress: LocationAddress)
    }
}

/**
 * These top-level constants are the clickType values that the listener compares against.
 */
const val CITY = "city_click"
const val LOCATION = "location_click"
