/*
 * Shows contact reasons as tappable labels in a RecyclerView, and styles each label as selected or
 * unselected from its isSelected flag. The adapter keeps no selection state of its own. A tap
 * passes the reason id to the listener, and labels change only when the owner assigns a new
 * reasons list. getSelectedReason reads the same list to find the chosen reason.
 */
package es.welnonix.android.presentation.forms.contact.step04

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemJustLabelBinding
import es.welnonix.android.domain.model.belrabex.ContactReason

class GeneralReasonsAdapter(
    val context: Context,
    private val clickListener: ContactReasonClickListener
) : RecyclerView.Adapter<GeneralReasonsAdapter.ReasonsViewHolder>() {

    /**
     * Assigning a list replaces it and redraws every row. Changing the items in place without
     * reassigning does not refresh the views.
     */
    var reasons: List<ContactReason> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The owner decides the new selection, and the adapter only reports which reason id was
     * tapped.
     */
    interface ContactReasonClickListener {
        fun onContactReasonClicked(reasonId: Int?)
    }

    inner class ReasonsViewHolder(
        private val binding: ItemJustLabelBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(contactLabel: ContactReason, position: Int) {
            binding.textLabel.text = contactLabel.name
            setLabelState(binding, contactLabel.isSelected)
            // A tap first redraws this row with its current isSelected flag, then reports the id.
            // The visible selection change arrives later through the reasons setter.
            binding.containerLayout.setOnClickListener {
                notifyItemChanged(position)
                clickListener.onContactReasonClicked(contactLabel.id)
            }
        }
    }

    /**
     * Returns the first selected reason and throws IllegalStateException when none is selected, so
     * call it only once a selection exists.
     */
    fun getSelectedReason(): ContactReason {
        return this.reasons.firstOrNull { it.isSelected }
            ?: throw IllegalStateException("No reason was selected")
    }

    /**
     * A selected label gets the filled background with background_main text, and an unselected one
     * gets the empty background with brown_grey text.
     */
    private fun setLabelState(
        binding: ItemJustLabelBinding,
        isSelected: Boolean
    ) {
        if (isSelected) {
            binding.updateState(R.drawable.filter_filled_rounded_background, R.color.background_main)
        } else {
            binding.updateState(R.drawable.filter_empty_rounded_background, R.color.brown_grey)
        }
    }

    /**
     * Drawables and colours are resolved through the adapter's context, not the row's.
     */
    private fun ItemJustLabelBinding.updateState(@DrawableRes background: Int, @ColorRes textColor: Int) {
        containerLayout.background = ContextCompat.getDrawable(context, background)
        textLabel.setTextColor(ContextCompat.getColor(context, textColor))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonsViewHolder {
        // Every inflated row has its text padding cleared to zero.
        return ReasonsViewHolder(ItemJustLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            textLabel.setPadding(0, 0, 0, 0)
        })
    }

    override fun onBindViewHolder(holder: ReasonsViewHolder, position: Int) {
        holder.bind(reasons[position], position)
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

}
