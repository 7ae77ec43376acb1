/*
 * Shows category filters as RecyclerView rows, marks the active one, loads optional icons and
 * passes taps to a listener. Assigning filterList or calling activeFilter redraws every row.
 * Selection lives in each filter's isActive flag, so the same objects held elsewhere see the
 * change. Taps are only reported, so the listener decides whether to call activeFilter.
 */
package es.welnonix.android.presentation.main.promotions.common.categoryFilter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import es.welnonix.android.R
import es.welnonix.android.databinding.ItemPromotionalCategoryFilterBinding
import es.welnonix.android.util.setVisibleIf

class CategoryFilterAdapter(
    private val context: Context,
    private val listener: IOnFilterClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list refreshes all rows without diffing.
     */
    var filterList: List<CategoryFilter> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Sets isActive true only for the matching id and clears the rest; an unknown id leaves none
     * active. For example, id -1 activates the all filter if it is in the list.
     */
    fun activeFilter(filterId: Long) {
        for (filter in filterList) {
            filter.isActive = filter.id == filterId
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ItemPromotionalCategoryFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryFilterViewHolder(binding)
    }

    override fun getItemCount() = filterList.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as CategoryFilterViewHolder).bindView(
            filterList[position]
        )
    }

    /**
     * Inner so it can reach the adapter's context and listener.
     */
    inner class CategoryFilterViewHolder(
        private val binding: ItemPromotionalCategoryFilterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(item: CategoryFilter) {
            binding.textViewText.text = item.title
            // Activated state mirrors isActive, so state-based styling can show the selection.
            binding.root.isActivated = item.isActive
            binding.root.setOnClickListener {
                listener.onFilterClick(item)
            }

            // The icon view is hidden for null or empty URLs, such as the all filter's empty
            // string.
            binding.imageViewDrawable.setVisibleIf(!item.iconUrl.isNullOrEmpty())
            if (!item.iconUrl.isNullOrEmpty()) {
                Picasso.get().load(item.iconUrl).into(binding.imageViewDrawable)
                // Every loaded icon is tinted with the pumpkin colour, whatever the image's own
                // colours.
                ImageViewCompat.setImageTintList(
                    binding.imageViewDrawable,
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.pumpkin))
                )
            }
        }
    }

    interface IOnFilterClickListener {
        fun onFilterClick(item: CategoryFilter)
    }
}
