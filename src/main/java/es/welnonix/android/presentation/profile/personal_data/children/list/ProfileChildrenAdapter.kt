/*
 * Draws one row per Child from a list that setChildren replaces as a whole. Each row's remove icon
 * hands its Child to the callback given to the constructor. The adapter itself removes nothing, so
 * the rows change only when the owner calls setChildren again.
 */
package es.welnonix.android.presentation.profile.personal_data.children.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemProfileChildBinding
import es.welnonix.android.domain.model.homeria.Child
import java.util.Calendar
import java.util.Locale

/**
 * One row per child: name, birthday and a remove action.
 */
class ProfileChildrenAdapter(private val onRemoveChild: (Child) -> Unit) :
    RecyclerView.Adapter<ProfileChildrenAdapter.ChildViewHolder>() {

    private var children: List<Child> = listOf()

    /**
     * Replaces the reference and redraws every row, with no diffing; the caller's list is used as
     * given.
     */
    fun setChildren(children: List<Child>) {
        this.children = children
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder =
        ChildViewHolder(
            ItemProfileChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        holder.bind(children[position])
    }

    override fun getItemCount(): Int = children.size

    inner class ChildViewHolder(private val binding: ItemProfileChildBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(child: Child) {
            binding.textActionTitle.text = child.name
            // Same "day month year" text as the add sheet shows.
            binding.textChildBirthday.text = String.format(
                itemView.context.getString(R.string.form_birthday_date_format),
                child.date.get(Calendar.DAY_OF_MONTH),
                child.date.getDisplayName(Calendar.MONTH, Calendar.LONG_FORMAT, Locale.getDefault()),
                child.date.get(Calendar.YEAR)
            )
            // Set on each bind, so a recycled holder reports the child it now shows.
            binding.imageActionIcon.setOnClickListener { onRemoveChild(child) }
        }
    }
}
