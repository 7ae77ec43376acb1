/*
 * Renders Instagram feed items as cards that show a thumbnail and a like count. Setting feedItems
 * refreshes every row. Each bind writes the count as text and loads the item's image through
 * Glide, using the context passed to the adapter.
 */
package es.welnonix.android.presentation.main.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import es.welnonix.android.R
import es.welnonix.android.databinding.ItemHomeInstagramBinding
import es.welnonix.android.domain.model.instagram.InstagramItem

class HomeInstagramAdapter(
    private val context: Context,
    private val instagramItemClick: OnInstagramItemClickListener
) : RecyclerView.Adapter<HomeInstagramAdapter.InstagramItemHolder>() {

    /**
     * Replacing the list redraws all rows at once, and no item-level change notices are sent.
     */
    var feedItems: List<InstagramItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val mOnClickListener = View.OnClickListener { v ->
        val item = v.tag as InstagramItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstagramItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_instagram, parent, false)
        // The holder wraps this binding, whose root is the CardView the holder exposes as root.
        val binding = ItemHomeInstagramBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InstagramItemHolder(binding)
    }

    override fun onBindViewHolder(holder: InstagramItemHolder, position: Int) {
        holder.bind(feedItems[position])
    }

    override fun getItemCount(): Int = feedItems.size

    inner class InstagramItemHolder(val binding: ItemHomeInstagramBinding) : RecyclerView.ViewHolder(binding.root) {

        val itemLikes: TextView = binding.textviewNumLikes
        val itemImage: ImageView = binding.imageviewThumbnail
        val root: CardView = binding.root

        fun bind(instaItem: InstagramItem) {
            // The count is written with toString, so it appears as a raw value with no number
            // formatting.
            itemLikes.text = instaItem.likes.toString()
            // Glide is tied to the adapter's context rather than the row view, so the request
            // follows that context's lifecycle.
            Glide.with(context).load(instaItem.image).apply(RequestOptions()).into(itemImage)
        }
    }

    /**
     * Callback contract for reporting a tapped feed item.
     */
    interface OnInstagramItemClickListener {
        fun onInstagramItemClicked(item: InstagramItem)
    }

}
