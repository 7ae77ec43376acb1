/*
 * Holds what the signed-in profile tab shows as one AbstractState subclass. Seven fields are vars
 * that can be changed in place, while the last three are vals that only a copy() can change.
 */
package es.welnonix.android.presentation.main.profile.signedIn

import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile
import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.News
import es.welnonix.android.domain.model.belrabex.Passbook
import es.welnonix.android.domain.model.view.ProfileFavourite
import es.welnonix.android.util.widget.CollapsingToolbarState

/**
 * Because the lists, the loyalty profile, the news and both campaign flags are nullable, null
 * stays distinct from an empty list or false. The generated equals() compares all ten fields.
 */
data class ProfileTabState(
    var passbooks: List<Passbook>?,
    var favourites: List<ProfileFavourite>?,
    var isLogoutSuccessful: Boolean,
    var userName: String,
    var loyaltyProfile: UserLoyaltyProfile?,
    var toolbarState: CollapsingToolbarState,
    var offers: List<Offer>?,
    val hotNews: News?,
    val newUserCampaign: Boolean?,
    val isUserValidForCampaign: Boolean?
) : AbstractState()
