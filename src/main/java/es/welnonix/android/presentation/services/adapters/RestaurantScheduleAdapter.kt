/*
 * Lists a restaurant's opening hours, one row per RestaurantScheduleDay. Each row shows a day name
 * taken from a string resource and the schedule text exactly as it is given. Assigning
 * scheduleDays redraws the whole list.
 */
package es.welnonix.android.presentation.services.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.databinding.ItemScheduleDayBinding
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay

class RestaurantScheduleAdapter(
    val context: Context,
) : RecyclerView.Adapter<RestaurantScheduleAdapter.ScheduleDayViewHolder>() {
    /**
     * Setting this list calls notifyDataSetChanged, so the entire week is rebound on any change.
     */
    var scheduleDays = listOf<RestaurantScheduleDay>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleDayViewHolder {
        val binding = ItemScheduleDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleDayViewHolder(binding)
    }


    override fun getItemCount(): Int = scheduleDays.size
    override fun onBindViewHolder(holder: ScheduleDayViewHolder, position: Int) {
        holder.bind(scheduleDays[position])
    }

    inner class ScheduleDayViewHolder(binding: ItemScheduleDayBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val title: TextView = binding.textDayName
        private val schedule: TextView = binding.textDaySchedule


        fun bind(scheduleDay: RestaurantScheduleDay) {
            // nameStringId is a resource id that is resolved through the adapter's context. It
            // must point to an existing string resource, or getString throws
            // Resources.NotFoundException.
            title.text = context.getString(scheduleDay.nameStringId)
            schedule.text = scheduleDay.schedule
        }
    }

}
