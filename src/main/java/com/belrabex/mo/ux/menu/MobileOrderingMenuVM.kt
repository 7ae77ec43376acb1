package com.belrabex.mo.ux.menu

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.api.response.ProductSize
import com.belrabex.mo.data.menu.IMobileOrderingMenuManager
import com.belrabex.mo.data.menu.MobileOrderingMenuManager
import com.belrabex.mo.ux.menu.base.BaseOrderMenuVM
import com.belrabex.mo.ux.menu.page.OrderMenuViewState

/**
 * View model class for Mobile ordering menu fragment.
 *
 * - It starts in the loading state and provides the product sizes from the mobile ordering menu repository.
 *
 * */

class MobileOrderingMenuVM(
    override val repository: IMobileOrderingMenuManager = MobileOrderingMenuManager.getInstance(),
) : BaseOrderMenuVM<IMobileOrderingMenuManager>(repository) {

    init {
        // Both LiveData start as null. postValue is asynchronous, so observers see loading = true
        // only after the main thread runs the posted update.
        viewState = OrderMenuViewState(MutableLiveData(null), MutableLiveData(null)).apply { isLoading.postValue(true) }
    }

    /**
     * Call to repository to fetch the available sizes of a product by product id
     * @param productId Int
     * @return List<ProductSize>
     */
    fun getProductSize(productId: Int): List<ProductSize> {
        // Returns the repository's list as-is; the page fragment copies it with toList.
        return repository.getProductSizes(productId)
    }

}
