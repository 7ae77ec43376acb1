/*
 * Runs the login flow of the signed-out profile tab by keeping a ProfileLoginTabState in viewState
 * and updating it as email/password and social sign-ins progress. Password logins go straight to
 * repository.requestLogin. Facebook logins go through a Firebase credential sign-in, and Google
 * logins through the result Intent. Both then call a social-login endpoint, and the bounce code of
 * the returned SocialLoginForm decides the next step: log in again, ask for a password, or
 * register. Every repository call subscribes on the io scheduler, is observed on the main thread
 * and is kept in disposable. A user result passes through handleLogin, which raises popup flags
 * before isLoginSuccessful and then sets the Salesforce Marketing Cloud profile.
 */
package es.welnonix.android.presentation.main.profile.signedOut

import android.content.Intent

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseUser
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.firebase.FirebaseAuthHelper
import es.welnonix.android.business.usecase.CheckLoginAttemptsUseCase
import es.welnonix.android.data.profile.IProfileTabRepository
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.SocialLoginForm
import es.welnonix.android.domain.model.homeria.User
import es.welnonix.android.usecase.IsMigrationOfferUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Collaborators come in through the primary constructor. The secondary constructor wires the
 * default repository, a session manager over the app preferences, and CheckLoginAttemptsUseCase
 * itself.
 */
class ProfileLoginTabVM(
    repository: IProfileTabRepository,
    private val sessionManager: ISessionManager,
    private val loginAttemptUseCase: CheckLoginAttemptsUseCase
) :
    AbstractViewModel<IProfileTabRepository, ProfileLoginTabState>(repository) {

    private var failedLoginCounter = 0

    @Suppress("unused")
    constructor() : this(
        ProfileTabRepository.getInstance(),
        UserSessionManager(BKApplication.getBKPreferences()),
        CheckLoginAttemptsUseCase
    )

    /**
     * Every flag starts false and there is no form or user, except isLoginSuccessful. That flag
     * mirrors whether a session already exists, so a user who is already signed in shows as logged
     * in at once.
     */
    init {
        val isUserLoggedIn = sessionManager.isUserLoggedIn
        viewState.value = ProfileLoginTabState(
            isInputValid = false,
            isLoginSuccessful = isUserLoggedIn,
            isValidationRequired = false,
            isChangePasswordNeeded = false,
            isChangePhoneNumberNeeded = false,
            isUpdatePrefferedAuthenticationNeeded = false,
            shouldShowFreeCrownsPopup = false,
            shouldShowSurveyWebview = false,
            isLoyaltyValidationRequired = false,
            isUpdateLegalsRequired = false,
            isLoginCanceled = false,
            socialLoginForm = null,
            isLinkSocialLoginRequired = false,
            isRegisterSocialLoginRequired = false,
            user = null,
            showTutorial = false,
            isAcceptPrivacyPolicyRequired = false,
            isCheckOptinRequired = false,
            shouldShowForgotPasswordAlert = false
        )
    }

    /**
     * Clearing the ViewModel also resets the attempt counter kept by loginAttemptUseCase, so the
     * next login screen starts counting from zero.
     */
    override fun onCleared() {
        super.onCleared()
        resetFailedLoginCounter()
    }

    /**
     * Input is valid once both fields are non-empty, with no format check, so "a" and "b" gives
     * true. Like every state update here, this does nothing while viewState.value is null.
     */
    fun validateInput(mail: String, password: String) {
        viewState.value = viewState.value?.copy(isInputValid = password.isNotEmpty() && mail.isNotEmpty())
    }

    fun updateSessionStatus() {
        viewState.value = viewState.value?.copy(isLoginSuccessful = sessionManager.isUserLoggedIn)
    }

    fun handleLoginCanceled() {
        viewState.value = viewState.value?.copy(isLoginCanceled = true)
    }

    /**
     * Uses the same non-empty rule as validateInput. If a field is empty, it reports an error
     * instead of calling the repository.
     */
    fun requestRegularLogin(mail: String, password: String) {
        if (mail.isNotEmpty() && password.isNotEmpty())
            requestLogin(mail, password)
        else
            setError(Throwable("Email or password must not be empty"))
    }

    /**
     * Repeats the login using the stored social form plus the password the user typed, which is
     * the step after bounce 2 sets isLinkSocialLoginRequired. With no state or no stored form it
     * does nothing.
     */
    fun requestLinkSocialLogin(password: String) {
        viewState.value?.run {
            socialLoginForm?.run {
                requestLogin(
                    mail,
                    password,
                    type,
                    userId,
                    userToken,
                    originalUserToken
                )
            }
        }
    }

    /**
     * The callbackManager delivers the Facebook result to this callback. On success, the Facebook
     * access token is turned into a Firebase credential and signed in through the database auth
     * helper. Cancel and error go to the same handlers as the other flows.
     */
    fun registerFacebookLoginCallback(callbackManager: CallbackManager) {
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {

                override fun onSuccess(result: LoginResult) {
                    val auth = FirebaseAuthHelper.getHomeriaDatabaseAuth()
                    val credential = FacebookAuthProvider.getCredential(result.accessToken.token)

                    // currentUser is read only after Firebase accepts the credential. If it is
                    // null after success, the flow ends with no state change.
                    auth.signInWithCredential(credential).addOnCompleteListener {
                        if (it.isSuccessful)
                            auth.currentUser?.let { user ->
                                requestFacebookSocialLogin(
                                    user,
                                    result.accessToken.token
                                )
                            }
                        else setError(Throwable(it.exception))
                    }
                }

                override fun onCancel() {
                    handleLoginCanceled()
                }

                override fun onError(error: FacebookException) {
                    setError(error)
                }
            })
    }

    /**
     * Reads the Intent returned by the Google sign-in activity. A task that did not succeed is
     * treated as a cancel, not an error. An ApiException thrown by getResult is reported as an
     * error.
     */
    fun registerGoogleLoginCallback(data: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        if (task.isSuccessful) {
            try {
                val account = task.getResult(ApiException::class.java)
                requestGoogleSocialLogin(account!!)
            } catch (exception: ApiException) {
                setError(exception)
            }
        } else handleLoginCanceled()
    }

    fun requestFacebookSocialLogin(
        user: FirebaseUser,
        facebookToken: String
    ) {
        // With forceRefresh false, Firebase returns its cached ID token unless it has expired. The
        // backend receives the email, the display name, the fixed key "facebook", the Firebase
        // uid, the Firebase ID token and the raw Facebook token.
        user.getIdToken(false).addOnSuccessListener {
            if (user.email != null && it.token != null) {
                disposable.add(
                    repository.requestSocialLogin(
                        user.email!!,
                        user.displayName,
                        "facebook",
                        user.uid,
                        it.token!!,
                        facebookToken
                    ).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ handleSocialLoginResult(it) }, { setError(it) })
                )
            } else setError(Throwable("Some information from the Facebook account is missing."))
        }
    }

    /**
     * Built each time it is read, so it uses the salesforceId the session manager holds at that
     * moment.
     */
    val surveyLink: String
        get() = "https://survey.example/cualificacion-pt-app?sk=" + sessionManager.salesforceId

    /**
     * The name falls back from display name to given name to family name and may end up null.
     * Email, id and serverAuthCode are all required, and the backend gets the server auth code
     * under the key "google".
     */
    private fun requestGoogleSocialLogin(account: GoogleSignInAccount) {
        val name = account.displayName ?: account.givenName ?: account.familyName
        if (account.email != null && account.id != null && account.serverAuthCode != null)
            disposable.add(
                repository.requestGoogleSocialLogin(
                    account.email!!,
                    name,
                    "google",
                    account.id!!,
                    account.serverAuthCode!!
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleSocialLoginResult, { setError(it) })
            )
        else setError(Throwable("Some information from the Google account is missing."))
    }

    /**
     * Shared by password, link and bounce-1 logins. Omitted arguments stay null: a password login
     * sends only mail and password, while a bounce-1 login sends the social fields with a null
     * password.
     */
    private fun requestLogin(
        mail: String,
        password: String? = null,
        socialKey: String? = null,
        socialUserId: String? = null,
        socialUserToken: String? = null,
        socialOriginalToken: String? = null
    ) = disposable.add(
        repository.requestLogin(
            mail,
            password,
            socialKey,
            socialUserId,
            socialUserToken,
            socialOriginalToken
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(this::handleLogin, this::handleLoginFailed)
    )

    /**
     * If the use case judges the error to be the last allowed attempt, the forgot-password alert
     * replaces the generic error. Any other error goes to setError.
     */
    private fun handleLoginFailed(throwable: Throwable) {
        if (loginAttemptUseCase.isLastLoginAttempt(throwable)) {
            viewState.value = viewState.value?.copy(shouldShowForgotPasswordAlert = true)
        } else {
            setError(throwable)
        }
    }

    private fun handleSocialLoginResult(socialLoginForm: SocialLoginForm) {
        // The form is stored before branching, so requestLinkSocialLogin can read it after bounce
        // 2 asks for the password.
        viewState.value = viewState.value?.copy(socialLoginForm = socialLoginForm)
        // The backend's bounce code picks the next step. 1 repeats the login with the social
        // credentials and no password, 2 asks for the password to link the account, and 3 opens
        // the register screen prefilled with the social data.
        // Any other value only stores the form.
        when (socialLoginForm.bounce) {
            1 -> requestLogin(
                socialLoginForm.mail,
                socialKey = socialLoginForm.type,
                socialUserId = socialLoginForm.userId,
                socialUserToken = socialLoginForm.userToken,
                socialOriginalToken = socialLoginForm.originalUserToken
            )
            2 -> viewState.value = viewState.value?.copy(isLinkSocialLoginRequired = true)
            3 -> viewState.value = viewState.value?.copy(isRegisterSocialLoginRequired = true)
        }
    }

    private fun handleLogin(user: User) {
        // The attempt counter is reset on any user result, even one that then needs validation.
        loginAttemptUseCase.resetFailedLoginCounter()
        viewState.value = viewState.value?.copy(user = user)
        // Checks if the registration needs validation.
        if (isValidationRequired(user)) {
            // When the registration needs validation, isLoginSuccessful stays false. The opt-in
            // storage, the popups and the Salesforce profile are all skipped.
            viewState.value = viewState.value?.copy(isLoginSuccessful = false)
            return
        }
        // optInDialog is persisted only when present. A null value leaves the stored newsletter
        // flag unchanged.
        user.optInDialog?.let { sessionManager.persistShouldShowNewsletter(it) }
        showPopupWithPriority(user)
        if (shouldShowPreferredAuthenticationPopup()) viewState.value = viewState.value?.copy(isUpdatePrefferedAuthenticationNeeded = true)
        // The free-crowns popup needs a first login in Spain, a stored QR id and no loyalty
        // migration phase 1. The survey webview needs a first login in Portugal. firstLogin must
        // be exactly true, so null counts as false.
        if (user.firstLogin == true && BKApplication.isSpain() && sessionManager.sessionMQrId != null && !IsMigrationOfferUseCase.isLoyaltyMigrationPhase1())
            viewState.value = viewState.value?.copy(shouldShowFreeCrownsPopup = true)
        if (user.firstLogin == true && BKApplication.isPortugal()) viewState.value = viewState.value?.copy(shouldShowSurveyWebview = true)
        if (BKApplication.getBKPreferences().shouldShowTutorial()) viewState.value = viewState.value?.copy(showTutorial = true)
        // isLoginSuccessful is set after the popup flags, so observers reacting to it already see them.
        viewState.value = viewState.value?.copy(isLoginSuccessful = true)
        // Runs after the final state update, so the Salesforce profile is set only for a login
        // that passed validation.
        setSalesforceProfile()
    }

    private fun setSalesforceProfile() {
        val id = BKApplication.getBKPreferences().salesforceId
        // The SDK is skipped when no salesforceId is stored. Otherwise the identity profile id is
        // set, and inside the mp block the value is cast to MarketingCloudSdk and handed to
        // onSalesforceSdkReady.
        if (!id.isNullOrEmpty()) SFMCSdk.requestSdk { sdk ->
            sdk.identity.setProfileId(BKApplication.getBKPreferences().salesforceId)
            sdk.mp {
                onSalesforceSdkReady(it as MarketingCloudSdk)
            }
        }
    }

    private fun onSalesforceSdkReady(sfmcSdk: MarketingCloudSdk) {
        // The three attributes are set on one editor and applied together by the final commit().
        // Name and email are passed exactly as stored in the preferences.
        sfmcSdk.registrationManager.edit().run {
            setAttribute("LastName", BKApplication.getBKPreferences().userName)
            setAttribute("bkApp", "BK_ANDROID")
            setAttribute("bkEmail", BKApplication.getBKPreferences().userEmail)
            commit()
        }
    }

    private fun isValidationRequired(user: User): Boolean {
        // Only a bounceType exactly equal to "ValidateRequired" counts, and null gives false. The
        // state flag is set here as a side effect, so handleLogin only needs the returned Boolean.
        val validateRequired = user.bounceType?.equals("ValidateRequired") == true
        if (validateRequired) {
            viewState.value = viewState.value?.copy(isValidationRequired = true)
        }
        return validateRequired
    }

    private fun showPopupWithPriority(user: User) {
        // At most one popup flag is raised per login, in this order: privacy policy (with the
        // opt-in check, null meaning false), loyalty validation, legal update, phone number, then
        // password. For example, a user who must both update legals and change password only gets
        // isUpdateLegalsRequired.
        when {
            user.shouldAcceptPrivacyPolicy == true -> viewState.value = viewState.value?.copy(
                isAcceptPrivacyPolicyRequired = true,
                isCheckOptinRequired = user.shouldCheckOptin ?: false
            )
            user.shouldValidateLoyalty == true -> viewState.value = viewState.value?.copy(isLoyaltyValidationRequired = true)
            user.shouldUpdateLegal == true -> viewState.value = viewState.value?.copy(isUpdateLegalsRequired = true)
            user.shouldUpdatePhoneNumber -> viewState.value = viewState.value?.copy(isChangePhoneNumberNeeded = true)
            user.shouldChangePassword -> viewState.value = viewState.value?.copy(isChangePasswordNeeded = true)
        }
    }

    /**
     * True only when the preference asks for the popup and biometrics is not already active.
     */
    private fun shouldShowPreferredAuthenticationPopup(): Boolean = BKApplication.getBKPreferences().shouldShowPrefferedAuthenticationPopup() && !sessionManager.isBiometricsActive

    /**
     * Delegates to the use case, which holds the counter; onCleared calls it too.
     */
    fun resetFailedLoginCounter() = loginAttemptUseCase.resetFailedLoginCounter()
}
