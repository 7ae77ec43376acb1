/*
 * Carries whether an update is required, plus optional message and button text.
 */
package es.welnonix.android.domain.model.belrabex

data class ForceUpdateStatus(
    var needUpdate: Boolean,
    var message: String?,
    var buttonMessage: String?
)
