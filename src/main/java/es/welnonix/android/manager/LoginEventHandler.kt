/*
 * Declares the popups and survey web view an implementer must be able to show.
 */
package es.welnonix.android.manager

interface LoginEventHandler {

    fun showIncorrectPhoneNumberPopup()

    fun showPrefferedAuthenticationMethodPopup()

    fun showSurveyWebview(link: String)

    fun showFreeCrownsPopup()

    fun showChangePasswordPopup()
}
