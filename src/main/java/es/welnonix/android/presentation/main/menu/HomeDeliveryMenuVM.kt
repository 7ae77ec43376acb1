/*
 * Backs the home delivery menu screen with repository lookups and a session check. Construction
 * builds a view state flagged as loading and starts a tax refresh. The page fragment then calls
 * the redirect methods for a product or group as RxJava Singles, and runs the max-quantity check
 * before each fetch.
 */
package es.welnonix.android.presentation.main.menu

import androidx.lifecycle.MutableLiveData

import com.belrabex.mo.ux.menu.base.BaseOrderMenuVM
import com.belrabex.mo.ux.menu.page.OrderMenuViewState

import es.welnonix.android.BKApplication
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.data.HomeDeliveryMenuRepository
import es.welnonix.android.data.IHomeDeliveryMenuRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ProductGroup

import io.reactivex.Single

class HomeDeliveryMenuVM(
    override val repository: IHomeDeliveryMenuRepository = HomeDeliveryMenuRepository.getInstance(),
    private val sessionManager: UserSessionManager = UserSessionManager(BKApplication.getBKPreferences()),
    shoppingCart: HomeDeliveryShoppingCart = HomeDeliveryShoppingCart
        .getInstance()
) : BaseOrderMenuVM<IHomeDeliveryMenuRepository>(repository) {

    /**
     * Read once when the view model is built, so later changes to the cart's scheduled flag do not
     * show here.
     */
    val isScheduledOrder = shoppingCart.isScheduledOrder

    /**
     * True when the repository reports the quantity is not below its maximum; the fragment passes
     * its section id as categoryId.
     */
    fun shouldShowMaxQuantityPopup(categoryId: Int, productId: Int) = !repository.isQuantityBelowMax(categoryId, productId)

    init {
        val state = OrderMenuViewState(
            MutableLiveData(null),
            MutableLiveData(null)
        )
        // postValue applies asynchronously on the main thread, so observers first see loading as
        // true before any content arrives.
        state.isLoading.postValue(true)
        viewState = state
        repository.refreshTaxes()
    }

    fun requestProductDetailsRedirect(productId: Int, sectionId: Int): Single<Product> {
        return repository.getProductById(productId, sectionId)
    }

    fun requestProductsGroupRedirect(groupId: Int, sectionId: Int): Single<ProductGroup> {
        return repository.getGroupById(groupId, sectionId)
    }

    fun isUserLoggedIn(): Boolean { return sessionManager.isUserLoggedIn }
}
