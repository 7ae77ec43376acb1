/*
 * Offer category sources expose a Flow of results for ongoing updates, a callback-based single
 * read, and clear to detach listeners.
 */
package es.welnonix.android.data.offersCategories

import com.belrabex.mo.model.domain.loyalty.OfferCategory
import kotlinx.coroutines.flow.Flow

interface IOffersCategoriesRepository {

    fun getOffersCategories():  Flow<Result<ArrayList<OfferCategory>>>

    fun getOffersCategoriesOnce(successCallback: (categories: ArrayList<OfferCategory>) -> Unit,
                                failedCallback: (throwable: Throwable) -> Unit)

    fun clear()

}
