/*
 * Carries nullable crown list items, offers, a collapsing toolbar state and point and percentage
 * figures as one AbstractState value.
 */
package es.welnonix.android.presentation.profile.crowns

import com.belrabex.mo.model.domain.loyalty.CrownListItem
import com.belrabex.mo.model.domain.loyalty.Offer
import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.util.widget.CollapsingToolbarState

/**
 * Only crowns, neededUserPoints and offers are var and can change after construction.
 */
data class ProfileCrownsState(
    var crowns: List<CrownListItem>?,
    val toolbarState: CollapsingToolbarState?,
    var neededUserPoints: Int?,
    val progressPercentage: Int?,
    var offers: List<Offer>?,
    val availablePoints: Int?
) : AbstractState()
