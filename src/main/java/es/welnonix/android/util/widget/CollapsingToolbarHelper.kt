/*
 * Turns login and loyalty data into a header state and then draws that state onto a view tree that
 * holds a MotionLayout. getState picks one of three states. For an active loyalty user it picks
 * tier colours and gets two QR bitmaps, one for the full header and one for the collapsed header.
 * Those bitmaps come from a two-slot cache kept in this singleton. setCollapsingToolbarState loads
 * a motion scene for the state and screen, then sets texts, colours and click callbacks. For
 * loyalty users it also installs a transition listener that restyles the header as the motion
 * progresses. clearCachedBitmap empties both cache slots, so the next getState makes new bitmaps.
 */
package es.welnonix.android.util.widget

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.res.ResourcesCompat

import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile
import com.belrabex.mo.utils.changeFontForWord

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.business.image.GetQRCodeBitmapUseCase
import es.welnonix.android.presentation.profile.crowns.levels.TierLevel
import es.welnonix.android.usecase.HeaderOffersDataUseCase
import es.welnonix.android.usecase.IsMigrationOfferUseCase
import es.welnonix.android.util.mappers.profile.ProfileMapper
import es.welnonix.android.util.setOnSafeClickListener

/**
 * A singleton object, so the two cached QR bitmaps below are shared by every caller and kept for
 * the life of the process.
 */
object CollapsingToolbarHelper {
    /**
     * The branches are checked in order. A logged-in user whose profile is null or has
     * isLoyaltyActive false becomes User, and anyone not logged in becomes Visitor even if a
     * profile is given. A null userName becomes an empty name through orEmpty.
     */
    fun getState(
        isLoggedIn: Boolean,
        userName: String?,
        userId: Int?,
        loyaltyProfile: UserLoyaltyProfile?,
    ) = when {
        isLoggedIn && loyaltyProfile != null && loyaltyProfile.isLoyaltyActive -> {
            // The colours are worked out once and used both for the state and for tinting both QR
            // bitmaps, so the bitmaps always match the tier colours stored in the state.
            val tierColors = getLoyaltyTierColorsByRank(loyaltyProfile.tierId)

            // Both bitmaps use textColorId as the accent colour and differ only in background
            // colour and cache slot. If userId is null, both come back null.
            CollapsingToolbarState.LoyaltyUser(
                name = userName.orEmpty(),
                crownsNumber = loyaltyProfile.points,
                tierNameResourceId = loyaltyProfile.tierNameResourceId,
                tierColors = tierColors,
                tierId = loyaltyProfile.tierId,
                fullQrBitmap = getCachedQrBitmap(
                    userId,
                    loyaltyProfile,
                    tierColors.qrFullColorId,
                    tierColors.textColorId,
                    false,
                ),
                collapsedQrBitmap = getCachedQrBitmap(
                    userId,
                    loyaltyProfile,
                    tierColors.qrCollapsedColorId,
                    tierColors.textColorId,
                    true,
                ),
            )
        }
        isLoggedIn -> CollapsingToolbarState.User(userName.orEmpty())
        else -> CollapsingToolbarState.Visitor()
    }

    /**
     * Applies a state to the views under root. Most views are looked up as nullable and skipped
     * when missing. Views used with !! must be present in the layout for that state, or the call
     * throws.
     */
    fun setCollapsingToolbarState(
        root: View,
        state: CollapsingToolbarState,
        callback: CollapsingToolbarCallbacks,
        currentScreen: CollapsingToolbarScreen,
    ) {
        // The motion layout is required in every state, because each branch loads a scene into it.
        val layout: MotionLayout = root.findViewById(R.id.motionLayout)!!

        val layoutViewCode: HeaderActionButton? = root.findViewById(R.id.layoutViewCode)
        val layoutMyBk: HeaderActionButton? = root.findViewById(R.id.layoutMyBk)
        // No nullability is declared here. The migration offers branch uses !! on this view, and
        // the other branches use ?.
        val layoutHistoryCrowns =
            root.findViewById<HeaderActionButton>(R.id.layoutHistoryCrowns)
        val layoutTutorials: HeaderActionButton? =
            root.findViewById(R.id.layoutTutorials)
        val textViewOffersNumber: TextView? =
            root.findViewById(R.id.textViewOffersNumber)
        val textViewOffersNumberDescription: TextView? =
            root.findViewById(R.id.textViewOffersNumberDescription)
        val textViewAvailableCrownsNumber =
            root.findViewById<TextView>(R.id.textViewAvailableCrownsNumber)

        val textViewTitle =
            root.findViewById<TextView>(R.id.textViewTitle)
        val textViewSubtitle: TextView? =
            root.findViewById(R.id.textViewSubtitle)
        val textViewDescription =
            root.findViewById<TextView>(R.id.textViewDescription)

        val textViewActionGetCrowns =
            root.findViewById<TextView>(R.id.textViewActionGetCrowns)
        val imageQrCode: ImageView? = root.findViewById(R.id.imageQrCode)
        val textViewQrCode: TextView? = root.findViewById(R.id.textViewQrCode)

        val userBackground: View? = root.findViewById(R.id.userBackground)

        val buttonViewOffers = root.findViewById<Button>(R.id.buttonViewOffers)

        val textViewDescriptionNextTier: TextView? =
            root.findViewById(R.id.textViewDescriptionNextTier)
        val textViewAvailableCrowns: TextView? =
            root.findViewById(R.id.textViewAvailableCrowns)

        // Each branch first loads its own scene XML and only then sets view properties.
        when (state) {
            is CollapsingToolbarState.Visitor -> {
                // Visitor: the offers button leads to account creation, and the underlined action
                // text leads to My BK.
                layout.loadLayoutDescription(R.xml.collapsing_scene_signed_out)

                buttonViewOffers?.setOnSafeClickListener { callback.onCreateAccountClicked() }
                textViewActionGetCrowns?.setOnSafeClickListener { callback.onSeeMyBKClicked() }

                userBackground?.setBackgroundResource(R.drawable.rounded_card_yellow_small_corners)
                // The Visitor branch needs the title, description, offers button and action text
                // views, since each is accessed with !!.
                textViewTitle!!.text = BKApplication.getStringResource(R.string.title_not_logged_in)

                textViewDescription!!.text =
                    BKApplication.getStringResource(R.string.description_not_logged_in)

                buttonViewOffers!!.text =
                    BKApplication.getStringResource(R.string.no_loyalty_activate_loyalty)

                textViewActionGetCrowns!!.text =
                    BKApplication.getAppContext().getHtmlSpannedString(R.string.action_my_bk_underline)

                // The title and description both get the neutral colour. Loyalty states overwrite
                // these colours with the tier text colour.
                listOf(textViewTitle, textViewDescription).forEach {
                    it?.setTextColor(
                        BKApplication.getColorResourceCompat(R.color.brown_grey),
                    )
                }

                // The whole description is set to the regular font. Loyalty profile screens
                // instead make only one word bold with changeFontForWord.
                textViewDescription!!.typeface = ResourcesCompat.getFont(
                    BKApplication.getAppContext(),
                    R.font.flame_sans_regular,
                )

                // Visibility is set in both cases, so a view left hidden by an earlier call on
                // MY_BK is shown again on other screens.
                if (currentScreen == CollapsingToolbarScreen.MY_BK) {
                    textViewActionGetCrowns!!.visibility = View.GONE
                } else {
                    textViewActionGetCrowns!!.visibility = View.VISIBLE
                }
            }
            is CollapsingToolbarState.User -> {
                // User without active loyalty: only the scene and the title are set. No click
                // callbacks are attached in this branch.
                layout.loadLayoutDescription(R.xml.collapsing_scene_signed_in_visitator)

                textViewTitle?.text = "HOLA"
                textViewTitle?.setTextColor(
                    BKApplication.getColorResourceCompat(R.color.brown_grey),
                )
            }
            is CollapsingToolbarState.LoyaltyUser -> {
                // Resolved once and put into the tier title or subtitle strings of every screen
                // case below.
                val tierName = BKApplication.getStringResource(state.tierNameResourceId)
                // Screens not listed fall to the empty else. That keeps the scene already loaded,
                // but the shared offers, QR and colour steps after this when still run.
                when (currentScreen) {
                    // On home, the title shows the formatted user name and the tier moves into the
                    // subtitle.
                    CollapsingToolbarScreen.HOME -> {
                        layout.loadLayoutDescription(R.xml.collapsing_scene_signed_in_home)
                        textViewTitle?.text = ProfileMapper.getFormattedUserName(state.name)
                        textViewSubtitle?.text =
                            BKApplication.getStringResource(R.string.loyalty_header_loyalty_title_tier, tierName)

                        buttonViewOffers?.setOnSafeClickListener { callback.onViewOffersClicked() }
                    }
                    // The migration home screen shows the migration crowns label. It attaches no
                    // callback to the offers button.
                    CollapsingToolbarScreen.HOME_MIGRATE_OFFERS -> {
                        layout.loadLayoutDescription(R.xml.collapsing_scene_signed_in_home_migration)
                        textViewTitle?.text = ProfileMapper.getFormattedUserName(state.name)
                        textViewAvailableCrowns?.text =
                            BKApplication.getStringResource(R.string.offers_migration_user_crowns)

                        textViewSubtitle?.text =
                            BKApplication.getStringResource(R.string.loyalty_header_loyalty_title_tier, tierName)
                    }
                    // On profile and My BK, the title shows the tier rather than the user's name.
                    CollapsingToolbarScreen.PROFILE,
                    CollapsingToolbarScreen.MY_BK,
                    -> {
                        layout.loadLayoutDescription(R.xml.collapsing_scene_signed_in_profile)
                        textViewTitle?.text =
                            BKApplication.getStringResource(R.string.loyalty_header_loyalty_title_tier, tierName)

                        buttonViewOffers?.setOnSafeClickListener { callback.onViewOffersClicked() }
                        // A level-one user with fewer crowns than LEVEL_TWO.pointsNeeded gets an
                        // HTML text built from that point count and the level-two title. Every
                        // other user keeps the current description text, with only the bk_id word
                        // made bold.
                        if (state.tierId == TierLevel.LEVEL_ONE.rankId && state.crownsNumber < TierLevel.LEVEL_TWO.pointsNeeded) {
                            textViewDescription!!.text = BKApplication.getAppContext().getHtmlSpannedString(
                                R.string.crowns_toolbar_tier_info_details_king,
                                TierLevel.LEVEL_TWO.pointsNeeded, BKApplication.getStringResource(
                                    R.string.profile_tier_level_two_title,
                                ),
                            )
                        } else {
                            // getFont may return null, and then the description is left as it is.
                            ResourcesCompat.getFont(BKApplication.getAppContext(), R.font.flame_bold)?.let { font ->
                                changeFontForWord(
                                    textViewDescription!!,
                                    BKApplication.getStringResource(R.string.bk_id), font,
                                )
                            }
                        }
                    }
                    // Same rules as the profile case, but with the migration scene, the migration
                    // crowns label and no offers-button callback.
                    CollapsingToolbarScreen.PROFILE_MIGRATE_OFFERS,
                    CollapsingToolbarScreen.MY_BK_MIGRATION,
                    -> {
                        layout.loadLayoutDescription(R.xml.collapsing_scene_signed_in_profile_migration)
                        textViewTitle?.text =
                            BKApplication.getStringResource(R.string.loyalty_header_loyalty_title_tier, tierName)

                        textViewAvailableCrowns?.text =
                            BKApplication.getStringResource(R.string.offers_migration_user_crowns)

                        if (state.tierId == TierLevel.LEVEL_ONE.rankId && state.crownsNumber < TierLevel.LEVEL_TWO.pointsNeeded) {
                            textViewDescription!!.text = BKApplication.getAppContext().getHtmlSpannedString(
                                R.string.crowns_toolbar_tier_info_details_king,
                                TierLevel.LEVEL_TWO.pointsNeeded, BKApplication.getStringResource(
                                    R.string.profile_tier_level_two_title,
                                ),
                            )
                        } else {
                            ResourcesCompat.getFont(BKApplication.getAppContext(), R.font.flame_bold)?.let { font ->
                                changeFontForWord(
                                    textViewDescription!!,
                                    BKApplication.getStringResource(R.string.bk_id), font,
                                )
                            }
                        }
                    }
                    // On the offers screen the next-tier hint goes into its own view. In the
                    // non-qualifying case that view is hidden, not cleared.
                    CollapsingToolbarScreen.OFFERS -> {
                        layout.loadLayoutDescription(R.xml.collapsing_scene_signed_in_promotions)

                        if (state.tierId == TierLevel.LEVEL_ONE.rankId && state.crownsNumber < TierLevel.LEVEL_TWO.pointsNeeded)
                            textViewDescriptionNextTier?.text = BKApplication.getAppContext().getHtmlSpannedString(
                                R.string.crowns_toolbar_tier_info_details_king,
                                TierLevel.LEVEL_TWO.pointsNeeded, BKApplication.getStringResource(
                                    R.string.profile_tier_level_two_title,
                                ),
                            )
                        else textViewDescriptionNextTier?.visibility = View.GONE

                        textViewTitle?.text =
                            BKApplication.getStringResource(R.string.loyalty_header_loyalty_title_tier, tierName)
                        buttonViewOffers?.setOnSafeClickListener { callback.onViewOffersClicked() }
                        // Only the offers screens wire up the My BK, crowns history and tutorials
                        // shortcuts.
                        layoutMyBk?.setOnSafeClickListener { callback.onSeeMyBKClicked() }
                        layoutHistoryCrowns?.setOnSafeClickListener { callback.onSeeMyCrownsClicked() }
                        layoutTutorials?.setOnSafeClickListener { callback.onFAQClicked() }
                    }
                    // The migration offers screen wires the same shortcuts except crowns history,
                    // whose view must exist because it is hidden with !!.
                    CollapsingToolbarScreen.OFFERS_MIGRATION -> {
                        layout.loadLayoutDescription(R.xml.collapsing_scene_signed_in_promotions_migration)
                        textViewAvailableCrowns?.text =
                            BKApplication.getStringResource(R.string.offers_migration_user_crowns)

                        if (state.tierId == TierLevel.LEVEL_ONE.rankId && state.crownsNumber < TierLevel.LEVEL_TWO.pointsNeeded)
                            textViewDescriptionNextTier?.text = BKApplication.getAppContext().getHtmlSpannedString(
                                R.string.crowns_toolbar_tier_info_details_king,
                                TierLevel.LEVEL_TWO.pointsNeeded, BKApplication.getStringResource(
                                    R.string.profile_tier_level_two_title,
                                ),
                            )
                        else textViewDescriptionNextTier?.visibility = View.GONE
                        textViewTitle?.text =
                            BKApplication.getStringResource(R.string.loyalty_header_loyalty_title_tier, tierName)
                        buttonViewOffers?.setOnSafeClickListener { callback.onViewOffersClicked() }
                        layoutMyBk?.setOnSafeClickListener { callback.onSeeMyBKClicked() }
                        layoutTutorials?.setOnSafeClickListener { callback.onFAQClicked() }
                        layoutHistoryCrowns!!.visibility = View.GONE
                    }
                    else -> {}
                }

                // The offers summary is applied on every loyalty screen, after the screen-specific
                // setup.
                val headerOffersData = HeaderOffersDataUseCase.getOffersData()

                // Both fields must hold the same marker for a special case to apply. Mixed values,
                // for example one "no_offers_activated" and one ordinary text, fall to the last
                // branch and are shown as text.
                if (headerOffersData.numberText == "no_offers_activated" &&
                    headerOffersData.crownsText == "no_offers_activated"
                ) {
                    textViewOffersNumber?.visibility = View.INVISIBLE
                    textViewOffersNumberDescription?.visibility = View.VISIBLE
                    textViewOffersNumberDescription?.text =
                        BKApplication.getStringResource(R.string.no_active_offers)
                } else if (headerOffersData.numberText == "no_data_loaded" &&
                    headerOffersData.crownsText == "no_data_loaded"
                ) {
                    // With no data loaded, both views stay in the layout but are invisible, and
                    // the description is blanked.
                    textViewOffersNumber?.visibility = View.INVISIBLE
                    textViewOffersNumberDescription?.visibility = View.INVISIBLE
                    textViewOffersNumberDescription?.text = ""
                } else {
                    // Normal case: crownsText goes into the number view and numberText into its
                    // description view.
                    textViewOffersNumber?.visibility = View.VISIBLE
                    textViewOffersNumberDescription?.visibility = View.VISIBLE
                    textViewOffersNumber?.text = headerOffersData.crownsText
                    textViewOffersNumberDescription?.text = headerOffersData.numberText
                }

                // The code tile, the QR image and the QR label all open the same "see my code"
                // callback.
                listOf(layoutViewCode, imageQrCode, textViewQrCode).forEach { view ->
                    view?.setOnSafeClickListener { callback.onSeeMyCodeClicked() }
                }
                textViewActionGetCrowns?.setOnSafeClickListener { callback.onGetCrownsClicked() }
                // The full-size background is set first. The updateTransitionStatus call below
                // replaces it when the header is already past the collapse threshold.
                userBackground?.setBackgroundResource(state.tierColors.backgroundFullResourceId)

                // The crowns number view is required in every loyalty scene, because of the !!.
                textViewAvailableCrownsNumber!!.text = state.crownsNumber.toString()

                // A null bitmap, as happens when userId was null, leaves whatever image the view
                // already had.
                state.fullQrBitmap?.let { imageQrCode?.setImageBitmap(it) }

                // The crowns number view is left out on purpose, because its colour depends on the
                // motion progress and is set in updateTransitionStatus.
                listOf(
                    textViewDescription,
                    textViewTitle,
                    textViewSubtitle,
                    textViewQrCode,
                    textViewDescriptionNextTier,
                ).forEach {
                    it?.setTextColor(
                        BKApplication.getColorResourceCompat(state.tierColors.textColorId),
                    )
                }

                // Applies styling for the current progress right away, so a header that is already
                // collapsed is styled correctly before any transition event arrives.
                updateTransitionStatus(
                    layout.progress,
                    textViewAvailableCrownsNumber,
                    userBackground,
                    imageQrCode,
                    buttonViewOffers,
                    state,
                )
                // setTransitionListener replaces any listener set by an earlier call. The newest
                // state's colours and bitmaps therefore drive the restyling.
                layout.setTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(view: MotionLayout, startId: Int, endId: Int) {}

                    override fun onTransitionChange(
                        view: MotionLayout,
                        startId: Int,
                        endId: Int,
                        progress: Float,
                    ) {
                        // Restyles on every progress step, so colour changes happen at the
                        // thresholds during a drag.
                        updateTransitionStatus(
                            progress,
                            textViewAvailableCrownsNumber,
                            userBackground,
                            imageQrCode,
                            buttonViewOffers,
                            state,
                        )
                    }

                    override fun onTransitionCompleted(
                        view: MotionLayout,
                        currentId: Int,
                    ) {
                        // Re-applies styling using the layout's final progress when the transition
                        // settles.
                        updateTransitionStatus(
                            view.progress,
                            textViewAvailableCrownsNumber,
                            userBackground,
                            imageQrCode,
                            buttonViewOffers,
                            state,
                        )
                    }

                    override fun onTransitionTrigger(
                        view: MotionLayout,
                        triggerId: Int,
                        positive: Boolean,
                        progress: Float,
                    ) {}
                })
            }
        }

        // Runs after every state. In migration phase 1 the action text is made transparent and
        // disabled, so textViewActionGetCrowns must exist in every scene.
        if (IsMigrationOfferUseCase.isLoyaltyMigrationPhase1()) {
            textViewActionGetCrowns!!.setTextColor(BKApplication.getColorResource(R.color.transparent))
            textViewActionGetCrowns!!.isEnabled = false
        }
    }

    /**
     * Styles the header from the motion progress using two thresholds. Below 0.6, the crowns
     * colour, icon tint, background and QR use the full variants; from 0.6 up they use the
     * collapsed variants. Below 0.85 the offers button uses the full tint, and from 0.85 up the
     * collapsed tint. Example: progress 0.7 gives collapsed background and QR with the full button
     * tint, and 0.9 gives all collapsed.
     */
    private fun updateTransitionStatus(
        progress: Float,
        textViewAvailableCrownsNumber: TextView?,
        userBackground: View?,
        imageQrCode: ImageView?,
        buttonViewOffers: Button?,
        state: CollapsingToolbarState.LoyaltyUser,
    ) {
        if (progress < 0.6f) {
            textViewAvailableCrownsNumber?.setTextColor(
                BKApplication.getColorResourceCompat(state.tierColors.textFullCrownsId),
            )

            // compoundDrawables holds four entries, with null for unset sides. Tinting them keeps
            // the crowns icon the same colour as the number.
            textViewAvailableCrownsNumber?.compoundDrawables?.forEach {
                it?.setTint(
                    BKApplication.getColorResourceCompat(state.tierColors.textFullCrownsId),
                )
            }

            userBackground?.setBackgroundResource(state.tierColors.backgroundFullResourceId)
            // A null bitmap keeps the current image, so the QR stays as it was when no userId was
            // available.
            state.fullQrBitmap?.let { imageQrCode?.setImageBitmap(it) }
        } else {
            textViewAvailableCrownsNumber?.setTextColor(
                BKApplication.getColorResourceCompat(state.tierColors.textCollapsedCrownsId),
            )

            textViewAvailableCrownsNumber?.compoundDrawables?.forEach {
                it?.setTint(
                    BKApplication.getColorResourceCompat(state.tierColors.textCollapsedCrownsId),
                )
            }

            userBackground?.setBackgroundResource(state.tierColors.backgroundCollapsedResourceId)
            state.collapsedQrBitmap?.let { imageQrCode?.setImageBitmap(it) }
        }

        if (progress < 0.85f) {
            buttonViewOffers?.backgroundTintList =
                ColorStateList.valueOf(BKApplication.getColorResourceCompat(state.tierColors.textFullViewOffersId))
        } else {
            buttonViewOffers?.backgroundTintList =
                ColorStateList.valueOf(BKApplication.getColorResourceCompat(state.tierColors.textCollapsedViewOffersId))
        }
    }

    /**
     * Any rank other than level two, unknown ranks included, gets the KING colours.
     */
    private fun getLoyaltyTierColorsByRank(rank: Int) = when (rank) {
        TierLevel.LEVEL_ONE.rankId -> TierColors.KING
        TierLevel.LEVEL_TWO.rankId -> TierColors.SUPER_KING
        else -> TierColors.KING
    }

    /**
     * One cache entry. Only userId and tierId are compared on lookup, and the colours need no key
     * because this code derives them from the tier.
     */
    private data class CachedBitmapContent(
        val userId: Int,
        val tierId: Int,
        val bitmap: Bitmap,
    )

    /**
     * One slot for the full bitmap and one for the collapsed bitmap. Each holds a single user and
     * tier at a time, and a miss overwrites it.
     */
    private var cachedFullQrBitmapPair: CachedBitmapContent? = null
    private var cachedCollapsedQrBitmapPair: CachedBitmapContent? = null

    /**
     * The cache key ignores loyaltyQRCode. A new code for the same user and tier therefore only
     * shows after this runs and getState is called again.
     */
    fun clearCachedBitmap() {
        cachedFullQrBitmapPair = null
        cachedCollapsedQrBitmapPair = null
    }

    // Reuses the cached QR bitmap while the user and tier stay the same
    private fun getCachedQrBitmap(
        userId: Int?,
        loyaltyProfile: UserLoyaltyProfile,
        qrColorId: Int,
        textColorId: Int,
        isCollapsed: Boolean,
    ): Bitmap? {
        // A null userId returns null and leaves both cache slots untouched.
        userId ?: return null

        val bitmapPair =
            if (isCollapsed) {
                cachedCollapsedQrBitmapPair
            } else {
                cachedFullQrBitmapPair
            }

        // Example: the slot holds user 7 at tier 1. A call for user 7 at tier 1 reuses it, while a
        // call for user 7 at tier 2 builds a new bitmap that replaces the slot.
        val cachedBitmapPair =
            if (bitmapPair != null &&
                userId == bitmapPair.userId &&
                loyaltyProfile.tierId == bitmapPair.tierId
            ) {
                bitmapPair
            } else {
                // The bitmap is built from the profile's QR code, with the tier's background and
                // accent colours resolved to colour values.
                val bitmap =
                    GetQRCodeBitmapUseCase(
                        code = loyaltyProfile.loyaltyQRCode,
                        backgroundColor = BKApplication.getColorResourceCompat(qrColorId),
                        accentColor = BKApplication.getColorResourceCompat(textColorId),
                    )
                if (isCollapsed) {
                    CachedBitmapContent(userId, loyaltyProfile.tierId, bitmap)
                } else {
                    CachedBitmapContent(userId, loyaltyProfile.tierId, bitmap)
                }
            }

        // Writes the entry back to the slot it came from. On a hit this stores the same entry
        // again.
        if (isCollapsed) {
            cachedCollapsedQrBitmapPair = cachedBitmapPair
        } else {
            cachedFullQrBitmapPair = cachedBitmapPair
        }

        return cachedBitmapPair.bitmap
    }
}
