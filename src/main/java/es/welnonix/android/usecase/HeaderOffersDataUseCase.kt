/*
 * Keeps a summary of the user's owned loyalty offers in app preferences and turns it into header
 * texts. setOffersData stores the crown total and the count of owned offers, or clears the user's
 * offer data when nobody is logged in. getOffersData reads those values back. It returns marker
 * strings when migration phase 2 is active, when the stored count is -1, or when it is 0 or below
 * 1.
 */
package es.welnonix.android.usecase

import com.belrabex.mo.model.domain.loyalty.Offer

import es.welnonix.android.BKApplication
import es.welnonix.android.R

object HeaderOffersDataUseCase {

    fun getOffersData(): HeaderOffersData{

        return if(IsMigrationOfferUseCase.isLoyaltyMigrationPhase2()){
            HeaderOffersData(
                    "no_offers_activated",
                    "no_offers_activated")
        }else {
            when (val headerOffersNumber = BKApplication.getBKPreferences().headerOffersNumber) {
                -1 -> {
                    HeaderOffersData(
                            "no_data_loaded",
                            "no_data_loaded")
                }
                in 1..Integer.MAX_VALUE -> {
                    // Example: three owned offers priced 10, 20 and 5 are stored as crowns 35 and
                    // number 3. This gives "35" and the activated_offers string formatted with 3.
                    HeaderOffersData(BKApplication.getBKPreferences().headerOffersCrowns.toString(),
                            BKApplication.getStringResource(R.string.activated_offers, headerOffersNumber))
                }
                else -> {
                    HeaderOffersData(
                            "no_offers_activated",
                            "no_offers_activated")
                }
            }
        }
    }

    fun setOffersData(offerList: List<Offer>){

        if (BKApplication.getBKPreferences().isUserLoggedIn) {
            // Only owned offers count; an empty result writes zeros, which getOffersData maps to
            // the no_offers_activated markers.
            offerList.filter { it.isOwned }.apply {
                if (isEmpty()) {
                    BKApplication.getBKPreferences().headerOffersCrowns = 0
                    BKApplication.getBKPreferences().headerOffersNumber = 0
                } else {
                    var crownTotal = 0
                    forEach {
                        crownTotal += it.price
                    }
                    BKApplication.getBKPreferences().headerOffersCrowns = crownTotal
                    BKApplication.getBKPreferences().headerOffersNumber = size
                }
            }
        } else {
            BKApplication.getBKPreferences().clearUserOffersData()
        }

    }
}
