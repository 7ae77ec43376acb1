/*
 * Shows TierBenefit entries in a RecyclerView, one row per entry. Assigning benefits replaces the
 * whole list and redraws every row. When a row is bound, its holder resolves the entry's text,
 * tint and icon through the adapter's context.
 */
package es.welnonix.android.presentation.profile.crowns.levels

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import es.welnonix.android.databinding.ItemProfileTierBenefitBinding

class TierBenefitAdapter(private val context: Context) :
    RecyclerView.Adapter<TierBenefitAdapter.TierBenefitsViewHolder>() {

    /**
     * Empty by default, so the list shows no rows until benefits is assigned.
     */
    var benefits: List<TierBenefit> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TierBenefitsViewHolder {
        val binding = ItemProfileTierBenefitBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return TierBenefitsViewHolder(binding)
    }

    override fun getItemCount() = benefits.size


    override fun onBindViewHolder(holder: TierBenefitsViewHolder, position: Int) {
        holder.bind(benefits[position])
    }

    /**
     * Inner, so bind can use the adapter's context. The views are looked up once here and reused
     * on every bind.
     */
    inner class TierBenefitsViewHolder(binding: ItemProfileTierBenefitBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val benefitDescription = binding.tierBenefitDescription
        private val benefitIcon = binding.tierBenefitIcon

        fun bind(tierBenefit: TierBenefit) {
            benefitDescription.text = context.resources.getString(tierBenefit.benefit)
            // The tint is set on the ImageView itself, so it also applies to the icon Glide loads
            // next. ContextCompat turns the color resource into a color value.
            benefitIcon.setColorFilter(ContextCompat.getColor(context, tierBenefit.benefitIconTintId))
            Glide.with(context).load(tierBenefit.iconDrawableId).into(benefitIcon)
        }
    }
}
