/*
 * Loads a product by id or accepts a given one, and publishes it through ProductDetailsViewState
 * for the activity to observe. Both paths end in postProduct, which posts a copy and clears the
 * loading flag that the initial state sets.
 */
package com.belrabex.mo.ux.productdetails.presentation

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.belrabex.mo.data.menu.IMobileOrderingMenuManager
import com.belrabex.mo.data.menu.MobileOrderingMenuManager
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class ProductDetailsVM(
    override val repository: IMobileOrderingMenuManager = MobileOrderingMenuManager.getInstance()
) : AbstractViewModel<IMobileOrderingMenuManager, ProductDetailsViewState>(repository) {
    override fun getInitialViewState(): ProductDetailsViewState {
        // Starts with a null product and loading set to true. Loading stays true until postProduct
        // runs.
        return ProductDetailsViewState(MutableLiveData<MobileOrderProduct?>(null)).also {
            it.isLoading.postValue(true)
        }
    }

    fun fetchProductDetails(
        storeId: String,
        productId: String,
        operation: ProductDetailsOperation,
        isPromo: Boolean
    ) {
        disposable.add(
            repository.getProduct(
                storeId = storeId,
                productId = productId
            ).doOnSuccess { it.isOnboardingPromo = isPromo }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { setupWithProduct(product = it, operation = operation) },
                    this::setError
                )
        )
    }

    fun setupWithProduct(product: MobileOrderProduct, operation: ProductDetailsOperation) {
        postProduct(
            product = if (operation == ProductDetailsOperation.EDIT) MobileOrderProduct(product) else product
        )
    }

    // Product is posted to LiveData as a deep copy
    private fun postProduct(product: MobileOrderProduct) {
        // postValue can be called from any thread and delivers only the latest value to observers.
        viewState.product.postValue(MobileOrderProduct(product))
        viewState.isLoading.postValue(false)
    }
}
