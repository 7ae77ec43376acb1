/*
 * Holds the settings screen's state: the provinces, the notification and biometric toggles, and
 * the last selected province position.
 */
package es.welnonix.android.presentation.profile.settings

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.Province

data class ProfileSettingsState(var provinces: List<Province>?, var isNotificationsEnabled: Boolean, var isBiometricsEnabled: Boolean, var lastSelectedProvincePosition: Int) : AbstractState()
