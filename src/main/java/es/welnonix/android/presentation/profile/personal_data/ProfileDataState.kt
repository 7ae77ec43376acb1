/*
 * Holds the personal data screen state: input validity, the loaded profile, field refresh and
 * confirmation flags, the loyalty switch, its update result and the tier picture.
 */
package es.welnonix.android.presentation.profile.personal_data

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.homeria.UserProfile

data class ProfileDataState(
    var isInputValid: Boolean,
    var userProfile: UserProfile?,
    var shouldUpdateFields: Boolean,
    var shouldShowConfirmation: Boolean = false,
    var displayLoyaltyToggle: Boolean = false,
    var isLoyaltyUpdateSuccessful: Boolean,
    var switchState: Boolean,
    var profilePictureId: Int
) : AbstractState()
