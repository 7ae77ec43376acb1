/*
 * An adapter that shows experience banners in a carousel, with one view holder type for every row.
 * Binding picks a locked or a normal look for each banner. setButtonAction attaches the click
 * handlers that optionally log an analytics event. Each click then routes to onLockedBannerClicked
 * for locked banners, or dispatches on the action's button type to the matching listener method.
 */
package es.welnonix.android.presentation.main.promotions.experience.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.databinding.ItemExperienceTypeRectangularBinding
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceBannerAction
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceBannerItem
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceButtonType
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

class ExperiencesCarouselAdapter(
    private val context: Context,
    val listener: IOnBannerClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list rebinds every row through notifyDataSetChanged, with no diffing of old
     * and new items.
     */
    var experiencesList: List<ExperienceBannerItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only one holder type is ever created, which is what makes the cast in onBindViewHolder hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            ItemExperienceTypeRectangularBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExperienceBannerViewHolder(itemBinding)
    }

    override fun getItemCount(): Int =
        experiencesList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ExperienceBannerViewHolder).bindView(experiencesList[position])
    }

    /**
     * The lock check runs before the type dispatch, while tracking runs first of all. For example,
     * a locked banner with a DEEP_LINK action may log the event, then calls only
     * onLockedBannerClicked and never opens the link.
     */
    private fun setButtonAction(
        view: View,
        buttonAction: ExperienceBannerAction?,
        banner: ExperienceBannerItem?,
        shouldTrackEvent: Boolean
    ) {
        view.setOnSafeClickListener {
            if (shouldTrackEvent) FirebaseEventLog.sendMBKActionEvent(
                "find out more",
                banner?.title
            )

            if (banner?.isLocked == true) {
                listener.onLockedBannerClicked()
                return@setOnSafeClickListener
            }
            // A null action or an unmatched type falls through to the empty else. Every type
            // except OPEN_DETAILS also does nothing when buttonActionValue is null.
            when (buttonAction?.buttonType) {
                ExperienceButtonType.DEEP_LINK -> buttonAction?.buttonActionValue?.let {
                    listener.onDeepLinkClicked(it)
                }

                ExperienceButtonType.TERMS_AND_CONDITIONS -> buttonAction?.buttonActionValue?.let {
                    val buttonTitle = buttonAction.buttonTitle ?: ""
                    listener.onTermsAndConditionsClicked(it, buttonTitle)
                }

                ExperienceButtonType.URL -> buttonAction?.buttonActionValue?.let {
                    val buttonTitle = buttonAction.buttonTitle.orEmpty()
                    listener.onWebViewClicked(it, buttonTitle)
                }

                ExperienceButtonType.URL_EXT -> buttonAction?.buttonActionValue?.let {
                    listener.onExternalLinkClicked(it)
                }

                // The banner is forwarded even when it is null.
                ExperienceButtonType.OPEN_DETAILS -> listener.onOpenDetails(banner)

                else -> {}
            }
        }
    }

    /**
     * Declared inner so it can call the adapter's setButtonAction and read its context.
     */
    inner class ExperienceBannerViewHolder(
        private val binding: ItemExperienceTypeRectangularBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(item: ExperienceBannerItem) = binding.run {
            // Only layoutType1 is used; layoutType2 stays hidden for every item.
            layoutType1.root.visibility = View.VISIBLE
            layoutType2.root.visibility = View.GONE

            root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )

            layoutType1.textViewTitle.text = item.title
            // The whole card is clickable with bannerAction and never logs the event. This holds
            // even for locked banners, which still reach onLockedBannerClicked.
            setButtonAction(layoutType1.root, item.bannerAction, item, false)
            Picasso.get().load(item.imageUrl).into(layoutType1.imageViewExperience)

            // Both branches set containerLocked visibility, title colour, subtitle visibility and
            // button-row visibility. As a result, a recycled holder carries nothing over from its
            // previous item.
            if (item.isLocked) setLockedState(binding)
            else setNomralState(binding, item)
        }

        private fun setLockedState(
            binding: ItemExperienceTypeRectangularBinding,
        ) = binding.run {
            layoutType1.textViewSubtitle.visibility = View.GONE
            layoutType1.layoutButtons.visibility = View.GONE

            layoutType1.textViewTitle.setTextColor(context.resources.getColor(R.color.black))

            layoutType1.containerLocked.visibility = View.VISIBLE
        }

        private fun setNomralState(
            binding: ItemExperienceTypeRectangularBinding,
            item: ExperienceBannerItem,
        ) = binding.run {
            layoutType1.containerLocked.visibility = View.GONE
            layoutType1.textViewTitle.setTextColor(context.resources.getColor(R.color.white))
            layoutType1.root.clipToOutline = true

            layoutType1.textViewSubtitle.setVisibleIf(!item.subtitles.isNullOrEmpty())

            layoutType1.btnCat.text = item.buttonAction?.buttonTitle
            layoutType1.btnTac.text = item.termsAndConditionsAction?.buttonTitle

            layoutType1.btnCat.setVisibleIf(item.buttonAction != null)
            // btnTac is given View.INVISIBLE as the second argument, unlike btnCat.
            layoutType1.btnTac.setVisibleIf(item.termsAndConditionsAction != null, View.INVISIBLE)

            // The button row is shown when at least one of the two actions exists.
            layoutType1.layoutButtons.setVisibleIf(
                item.termsAndConditionsAction != null || item.buttonAction != null
            )

            // Only the call-to-action button logs the event; the terms button and the card itself
            // pass false.
            setButtonAction(layoutType1.btnCat, item.buttonAction, item, true)
            setButtonAction(layoutType1.btnTac, item.termsAndConditionsAction, item, false)

            layoutType1.textViewTitle.text = item.title
            layoutType1.textViewSubtitle.text = item.subtitles
        }

    }
}
