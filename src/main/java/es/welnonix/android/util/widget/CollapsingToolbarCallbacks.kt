/*
 * Click callbacks that the host of a collapsing toolbar implements, one for each account, crowns,
 * offers, code and FAQ action.
 */
package es.welnonix.android.util.widget

interface CollapsingToolbarCallbacks {
    fun onCreateAccountClicked()
    fun onGetCrownsClicked()
    fun onViewOffersClicked()
    fun onSeeMyBKClicked()
    fun onSeeMyCodeClicked()
    fun onSeeMyCrownsClicked()
    fun onFAQClicked()
}
