/*
 * Carries the tier count and points value; both start null.
 */
package es.welnonix.android.presentation.profile.crowns.levels

import es.welnonix.android.base.viewModel.AbstractState

data class ProfileLevelsState(
    var size: Int?,
    val neededUserPoints: Int?
) : AbstractState()
