/*
 * Recycler adapter for address search results. Each row shows street and number on one line and
 * postcode and city on another. Row taps go to the OnAddressClickListener and taps on the location
 * button go to the callback lambda. One StringBuilder is shared across all holders.
 */
package es.welnonix.android.presentation.common.normalize_address_fragments.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.databinding.ItemNormalizedAddressResultBinding
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.util.setOnSafeClickListener

/**
 * Top-level, so visible to the whole package.
 */
const val SEPARATOR = ", "

class AddressRecyclerViewAdapter(
    private val addressClick: OnAddressClickListener,
    private val locationClickCallback: (LocationAddress) -> Unit,
) : RecyclerView.Adapter<AddressRecyclerViewAdapter.SearchResultHolder>() {

    /**
     * Shared by every holder; it is cleared after each line is built, so the next append starts
     * empty.
     */
    private val stringBuilder = StringBuilder()

    fun interface OnAddressClickListener {
        fun onAddressClicked(locationAddress: LocationAddress)
    }

    /**
     * The setter copies the given items into the list it already holds, so later changes to the
     * caller's list do not affect the rows. It reports every old row as removed and then every new
     * row as inserted. For example, with 3 old and 5 new items it removes range 0 to 3 and then
     * inserts range 0 to 5.
     */
    var searchResultsList: ArrayList<LocationAddress> = ArrayList()
        set(value) {
            val oldSize = field.size

            field.clear()
            field.addAll(value)

            notifyItemRangeRemoved(0, oldSize)
            notifyItemRangeInserted(0, field.size)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultHolder {
        val binding = ItemNormalizedAddressResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchResultHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchResultHolder, position: Int) {
        val currentLocation = searchResultsList[position]
        holder.bindView(currentLocation)

        val binding = holder.binding

        // The tag carries the item so that one shared listener can tell which row was tapped.
        binding.root.tag = currentLocation
        binding.root.setOnClickListener(mOnClickListener)


        // The lambda captures this bind's item, so a recycled holder reports the item it was last
        // bound to.
        binding.btLocation.setOnSafeClickListener {
            locationClickCallback(currentLocation)
        }

    }

    inner class SearchResultHolder(val binding: ItemNormalizedAddressResultBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val streetAndNumber: TextView = binding.textStreetAndNumber
        private val zipCode: TextView = binding.tvZipCodeAndCity

        fun bindView(location: LocationAddress) {
            // For street "Main" and number "5" this yields "Main, 5".
            streetAndNumber.text = stringBuilder
                .append(location.streetName)
                .append(SEPARATOR)
                .append(location.number)
                .toString()
            stringBuilder.clear()

            zipCode.text = stringBuilder
                .append(location.postcode)
                .append(SEPARATOR)
                .append(location.city)
                .toString()
            stringBuilder.clear()
        }
    }

    /**
     * The cast holds because onBindViewHolder sets the tag to the row's LocationAddress before
     * attaching this listener.
     */
    private val mOnClickListener = View.OnClickListener { view ->
        val locationAddress = view.tag as LocationAddress

        addressClick.onAddressClicked(locationAddress)
    }

    override fun getItemCount(): Int {
        return searchResultsList.size
    }
}
