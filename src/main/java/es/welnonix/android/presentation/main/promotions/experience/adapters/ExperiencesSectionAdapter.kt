/*
 * Shows one experience category as a RecyclerView list: a header row with the category title, then
 * banner rows whose layout depends on the category type. getItemCount, getItemViewType and
 * onBindViewHolder all read the single experienceCategoryItem field, so row 0 is the header and
 * row n shows banner n-1. Horizontal carousel categories put all their banners into one row, which
 * hosts a nested ExperiencesCarouselAdapter pager. Every clickable card or button goes through
 * setButtonAction, which turns the banner's action into a call on IOnBannerClickListener.
 */
package es.welnonix.android.presentation.main.promotions.experience.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.picasso.Picasso

import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.databinding.ItemExperienceCategoryHeaderBinding
import es.welnonix.android.databinding.ItemExperienceTypeCarouselBinding
import es.welnonix.android.databinding.ItemExperienceTypeRectangularBinding
import es.welnonix.android.databinding.ItemExperienceTypeSquareBinding
import es.welnonix.android.presentation.main.promotions.experience.models.CategoryTypeEnum
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceBannerAction
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceBannerItem
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceButtonType
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceCategoryItem
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

import java.util.ArrayList

class ExperiencesSectionAdapter(
    private val context: Context,
    private val listener: IOnBannerClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val EXPERIENCE_HEADER = 200
        const val EXPERIENCE_RECTANGULAR_BANNER = 201
        const val EXPERIENCE_SQUARE_BANNER = 202
        const val EXPERIENCE_CAROUSEL_BANNER = 203
    }

    /**
     * The category being shown; null gives an empty list. Assigning it calls notifyDataSetChanged,
     * so every row is rebuilt from the new value.
     */
    var experienceCategoryItem: ExperienceCategoryItem? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * True only for two-column vertical categories, and false while no category is set.
     */
    fun isTwoColumns(): Boolean {
        return experienceCategoryItem?.type == CategoryTypeEnum.TWO_COLUMNS_VERTICAL
    }

    /**
     * Unknown view types fall back to the carousel layout, the same fallback getItemViewType uses.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            EXPERIENCE_HEADER -> {
                val view =
                    ItemExperienceCategoryHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ExperienceCategoryHeaderViewHolder(view)
            }

            EXPERIENCE_RECTANGULAR_BANNER -> {
                val view =
                    ItemExperienceTypeRectangularBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ExperienceCategoryRectangularViewHolder(view)
            }

            EXPERIENCE_CAROUSEL_BANNER -> {
                val view = ItemExperienceTypeCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ExperienceCategoryCarouselViewHolder(view)
            }

            EXPERIENCE_SQUARE_BANNER -> {
                val view = ItemExperienceTypeSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ExperienceCategorySquareViewHolder(view)
            }

            else -> {
                val view = ItemExperienceTypeCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ExperienceCategoryCarouselViewHolder(view)
            }
        }
    }

    /**
     * One header row plus one row per banner, except carousels, which always have exactly two
     * rows. For example, a one-column category with 3 banners gives 4 rows, a carousel with 3
     * banners gives 2, and no category gives 0.
     */
    override fun getItemCount(): Int =
        experienceCategoryItem?.let {
            if (it.type == CategoryTypeEnum.CAROUSEL_HORIZONTAL) {
                2
            } else {
                it.banners.size + 1
            }
        } ?: 0

    /**
     * Dispatches on the holder class rather than the view type. Single-banner holders read
     * banners[position - 1] because row 0 is the header. Nothing is bound while the category is
     * null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        experienceCategoryItem?.let {
            when (holder) {
                is ExperienceCategoryHeaderViewHolder ->
                    holder.bindView(it)

                is ExperienceCategoryRectangularViewHolder ->
                    holder.bindView(it.banners[position - 1])

                is ExperienceCategoryCarouselViewHolder ->
                    holder.bindView(it.banners)

                is ExperienceCategorySquareViewHolder ->
                    holder.bindView(it.banners[position - 1])
            }
        }
    }

    /**
     * Row 0 is the header whatever the category type is. `let` runs even when the type is null, so
     * a missing category or any other type falls to the carousel case.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return EXPERIENCE_HEADER
        }
        return experienceCategoryItem?.type.let {
            when (it) {
                CategoryTypeEnum.CAROUSEL_HORIZONTAL -> EXPERIENCE_CAROUSEL_BANNER
                CategoryTypeEnum.ONE_COLUMN_VERTICAL -> EXPERIENCE_RECTANGULAR_BANNER
                CategoryTypeEnum.TWO_COLUMNS_VERTICAL -> EXPERIENCE_SQUARE_BANNER
                else -> EXPERIENCE_CAROUSEL_BANNER
            }
        }
    }

    inner class ExperienceCategoryHeaderViewHolder(private val binding: ItemExperienceCategoryHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(item: ExperienceCategoryItem) {

            this.binding.textViewExperienceHeader.text = item.title
        }
    }

    inner class ExperienceCategoryRectangularViewHolder(private val binding: ItemExperienceTypeRectangularBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured when the holder is created, so a recycled holder can restore the layout's own
         * title colours after the locked state painted the title black.
         */
        private val defaultTitleColors = binding.layoutType2.textViewTitle.textColors

        /**
         * Only the second layout variant is used; the first is hidden on every bind. Tapping the
         * whole card runs the banner's own action without logging an analytics event.
         */
        fun bindView(item: ExperienceBannerItem) {
            this.binding.layoutType1.root.visibility = View.GONE
            this.binding.layoutType2.root.visibility = View.VISIBLE
            this.binding.layoutType2.textViewTitle.text = item.title
            setButtonAction(this.binding.layoutType2.root, item.bannerAction, item, false)
            Picasso.get()
                .load(item.imageUrl)
                .into(this.binding.layoutType2.imageViewExperience)

            // Each state sets the lock overlay, title colour, subtitle and button row, so a holder
            // reused between locked and unlocked banners does not keep the previous look.
            if (item.isLocked) {
                setLockeState(binding)
            } else {
                setNormalState(binding, item)
            }
        }

        /**
         * A locked banner hides the subtitle and buttons, shows the lock overlay and forces a
         * black title.
         */
        private fun setLockeState(binding: ItemExperienceTypeRectangularBinding) {
            binding.layoutType2.textViewSubtitle.visibility = View.GONE
            binding.layoutType2.layoutButtons.visibility = View.GONE
            binding.layoutType2.textViewTitle.setTextColor(context.resources.getColor(R.color.black))
            binding.layoutType2.containerLocked.visibility = View.VISIBLE
        }

        private fun setNormalState(binding: ItemExperienceTypeRectangularBinding, item: ExperienceBannerItem) {
            binding.layoutType2.containerLocked.visibility = View.GONE
            binding.layoutType2.textViewTitle.setTextColor(defaultTitleColors)

            // Makes children draw only inside the outline of the root view.
            binding.layoutType2.root.clipToOutline = true

            binding.layoutType2.textViewSubtitle.text = item.subtitles
            binding.layoutType2.textViewTitle.setVisibleIf(!item.title.isNullOrEmpty())
            binding.layoutType2.textViewSubtitle.setVisibleIf(!item.subtitles.isNullOrEmpty())
            binding.layoutType2.btnCat.text = item.buttonAction?.buttonTitle
            binding.layoutType2.btnTac.text = item.termsAndConditionsAction?.buttonTitle
            binding.layoutType2.btnCat.setVisibleIf(item.buttonAction != null)
            binding.layoutType2.btnTac.setVisibleIf(item.termsAndConditionsAction != null, View.INVISIBLE)
            // The button row appears when at least one of the two actions exists.
            binding.layoutType2.layoutButtons.setVisibleIf(
                item.termsAndConditionsAction != null || item.buttonAction != null
            )

            // Only the main button logs the analytics event. The terms button and the card click
            // do not.
            setButtonAction(binding.layoutType2.btnCat, item.buttonAction, item, true)
            setButtonAction(binding.layoutType2.btnTac, item.termsAndConditionsAction, item, false)
        }
    }

    inner class ExperienceCategoryCarouselViewHolder(private val binding: ItemExperienceTypeCarouselBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Links the page indicator to the pager. It is kept so that a rebind detaches the old
         * mediator before a new one is attached, rather than leaving two mediators driving the
         * same TabLayout.
         */
        private var mediator: TabLayoutMediator? = null

        fun bindView(items: ArrayList<ExperienceBannerItem>) {
            // The pager gets its adapter before the mediator is attached, because
            // TabLayoutMediator.attach fails on a ViewPager2 that has no adapter. A fresh inner
            // adapter is built on every bind.
            val innerAdapter = ExperiencesCarouselAdapter(context, listener)
            binding.viewPagerHighlightsExperiences.adapter = innerAdapter
            mediator?.detach()
            mediator = TabLayoutMediator(binding.indicatorExperiences, binding.viewPagerHighlightsExperiences) { _, _ -> }
            mediator?.attach()
            innerAdapter.experiencesList = items
        }
    }

    inner class ExperienceCategorySquareViewHolder(private val binding: ItemExperienceTypeSquareBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Saved so an unlocked bind can undo the black title set for locked banners.
         */
        private val defaultTitleColors = binding.textViewTitle.textColors

        fun bindView(item: ExperienceBannerItem) {
            this.binding.textViewTitle.text = item.title
            setButtonAction(this.binding.root, item.bannerAction, item, false)
            Picasso.get()
                .load(item.imageUrl)
                .into(binding.imageViewExperience)

            // Both branches set both the overlay and the title colour, so recycled square holders
            // stay consistent.
            if (item.isLocked) {
                binding.containerLocked.visibility = View.VISIBLE
                this.binding.textViewTitle.setTextColor(context.resources.getColor(R.color.black))
            } else {
                binding.containerLocked.visibility = View.GONE
                this.binding.textViewTitle.setTextColor(defaultTitleColors)
            }
        }
    }

    /**
     * Gives a card or button its click handler, using setOnSafeClickListener. Actions with a null
     * value do nothing, except OPEN_DETAILS, which needs no value and passes the banner, even when
     * it is null. A null action does nothing at all.
     */
    private fun setButtonAction(
        view: View,
        buttonAction: ExperienceBannerAction?,
        banner: ExperienceBannerItem?,
        shouldTrackEvent: Boolean
    ) {
        view.setOnSafeClickListener {
            // Logging happens before the lock check, so a tap on a locked banner through a
            // tracking view is still logged.
            if (shouldTrackEvent) {
                FirebaseEventLog.sendMBKActionEvent("find out more", banner?.title)
            }

            // The lock is read from the banner, not the action. Any view wired for a locked banner
            // reports onLockedBannerClicked, and none of the action callbacks run.
            if (banner != null && banner.isLocked) {
                listener.onLockedBannerClicked()
                return@setOnSafeClickListener
            }

            val value: String? = buttonAction?.buttonActionValue
            // A missing title becomes an empty string because the listener's title parameters are
            // non-null.
            val title: String = buttonAction?.buttonTitle.orEmpty()
            when (buttonAction?.buttonType) {
                ExperienceButtonType.DEEP_LINK -> value?.let(listener::onDeepLinkClicked)
                ExperienceButtonType.TERMS_AND_CONDITIONS -> value?.let { listener.onTermsAndConditionsClicked(it, title) }
                ExperienceButtonType.URL -> value?.let { listener.onWebViewClicked(it, title) }
                ExperienceButtonType.URL_EXT -> value?.let(listener::onExternalLinkClicked)
                ExperienceButtonType.OPEN_DETAILS -> listener.onOpenDetails(banner)
                null -> Unit
            }
        }
    }
}
