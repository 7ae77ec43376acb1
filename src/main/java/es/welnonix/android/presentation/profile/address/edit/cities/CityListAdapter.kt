/*
 * Shows cities by name in a RecyclerView and reports a tapped city to the given ClickListener.
 * setCities replaces the whole list and redraws every row, so callers pass the complete current
 * list each time.
 */
package es.welnonix.android.presentation.profile.address.edit.cities

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.base.interfaces.ClickListener
import es.welnonix.android.databinding.ItemListCityBinding
import es.welnonix.android.domain.model.homeria.City

class CityListAdapter(private val listener: ClickListener<City>) : RecyclerView.Adapter<CityListAdapter.ViewHolder>() {
    /**
     * The adapter keeps its own copy of the list, so it does not hold on to the caller's list.
     */
    private val cities: MutableList<City> = mutableListOf()

    fun setCities(cities: List<City>) {
        this.cities.clear()
        this.cities.addAll(cities)
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemListCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = cities.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val city = cities[position]
        holder.bindView(city, listener)
    }



    inner class ViewHolder(val binding: ItemListCityBinding) : RecyclerView.ViewHolder(binding.root) {
        private val cityName = binding.tvCityName

        fun bindView(city: City, listener: ClickListener<City>) {
            cityName.text = city.name
            // The listener is set again on each bind, so a recycled row reports the city it now
            // shows.
            binding.root.setOnClickListener {
                listener.onClick(city)
            }
        }

    }
}
