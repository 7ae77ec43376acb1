/*
 * Turns the campaign flag and the activation state stored in preferences into the offer state the
 * UI should show.
 */
package es.welnonix.android.data.offerregister

import es.welnonix.android.IBKPreferences

class OfferRegisterHelper(private val bkPreferences: IBKPreferences) {

    /**
     * Both the activated flag and a non-empty code are required; a flag without a code counts as
     * not activated.
     */
    fun offerWasActivated(): Boolean =
        bkPreferences.getOfferRegisterActivated() && !bkPreferences.getOfferRegisterCode().isNullOrEmpty()

    fun showOffer(registerOfferCampaign: Boolean): OFFER_TYPE =
        if (registerOfferCampaign) {
            if (offerWasActivated()) {
                OFFER_TYPE.ACTIVATED
            } else {
                OFFER_TYPE.ACTIVATE
            }
        } else {
            OFFER_TYPE.NONE
        }

}
