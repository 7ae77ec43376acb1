/*
 * Bundles seventeen boolean flags for login results and follow-up steps, plus an optional social
 * login form and user, into one state value based on AbstractState.
 */
package es.welnonix.android.presentation.main.profile.signedOut

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.SocialLoginForm
import es.welnonix.android.domain.model.homeria.User

/**
 * No property has a default, so every caller passes all nineteen values; equals, hashCode and copy
 * cover them all, yet each is a var, so a shared instance can change after comparison.
 */
data class ProfileLoginTabState(
    var isInputValid: Boolean,
    var isLoginSuccessful: Boolean,
    var isValidationRequired: Boolean,
    var isChangePasswordNeeded: Boolean,
    var isChangePhoneNumberNeeded: Boolean,
    var isUpdatePrefferedAuthenticationNeeded: Boolean,
    var shouldShowFreeCrownsPopup: Boolean,
    var shouldShowSurveyWebview: Boolean,
    var isLoyaltyValidationRequired: Boolean,
    var isUpdateLegalsRequired: Boolean,
    var isLoginCanceled: Boolean,
    var socialLoginForm: SocialLoginForm?,
    var isLinkSocialLoginRequired: Boolean,
    var isRegisterSocialLoginRequired: Boolean,
    var user: User?,
    var showTutorial: Boolean,
    var isAcceptPrivacyPolicyRequired: Boolean,
    var isCheckOptinRequired: Boolean,
    var shouldShowForgotPasswordAlert: Boolean,
) : AbstractState()
