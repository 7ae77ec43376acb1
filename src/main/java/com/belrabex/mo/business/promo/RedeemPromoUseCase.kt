/*
 * Turns a promo code into a cart change by fetching the promo and branching on its type. A
 * fixed-price promo loads its product for the selected store, reprices it and stores it in the
 * cart with the promo. A fixed-price-choice promo instead returns candidate items priced at the
 * promo value; the second execute then loads the picked item and stores it the same way. Every
 * other type is set on the cart without a product. The store id comes from the user selections,
 * and a missing store, product key or valid value ends in PromoCodeInvalidException.
 */
package com.belrabex.mo.business.promo

import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.promo.Promo
import com.belrabex.mo.data.menu.IMobileOrderingMenuManager
import com.belrabex.mo.data.menu.MobileOrderingMenuManager
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.data.ordering.MobileOrderCartActions
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.ordering.shopping_sumup.promo.selection.SelectionItem

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RedeemPromoUseCase(
    private val getPromoUseCase: GetPromoUseCase = GetPromoUseCase(),
    private val menuRepository: IMobileOrderingMenuManager = MobileOrderingMenuManager.getInstance(),
    private val shoppingCart: MobileOrderCartActions = MobileOrderCart.getInstance(),
    private val userSelections: MobileOrderUserSelections = MobileOrderUserSelections,
    private val getPromoRequiresLock: GetPromoRequiresLock = GetPromoRequiresLock(shoppingCart)
) {

    /**
     * The promo fetch runs on the io scheduler, while downstream work, including the cart writes,
     * is observed on the main thread.
     */
    fun execute(promoCode: String): Single<PromoRedemptionResult> =
        getPromoUseCase.execute(promoCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .flatMap { promo ->
                val selectedStoreId = userSelections.restaurantConfigurationDetails?.id
                // The type is compared as a string with the enum names, so an unknown or
                // differently cased type falls through to the plain-promo branch.
                when (promo.details.type) {
                    PromoType.FIXED_PRICE.name -> {
                        getProductRedemptionResult(
                            promo.details.promoProductKey,
                            storeId = selectedStoreId,
                            promo = promo,
                        ).map { product: MobileOrderProduct ->
                            PromoRedemptionResult.SuccessWithFixedProduct(product, getPromoRequiresLock())
                        }
                    }
                    PromoType.FIXED_PRICE_CHOICE.name -> {
                        // A null key list becomes empty, which gives an empty selection list
                        // rather than an error. This branch writes nothing to the cart; the second
                        // execute completes the choice.
                        val productKeys = promo.details.promoProductKeys ?: emptyList()
                        val selectionItems = menuRepository.getIncompleteProducts(productKeys)
                            .map { item ->
                                item.apply { price = promo.details.value.toBigDecimal() }
                            }
                        Single.just(
                            PromoRedemptionResult.SuccessWithSelectionItems(
                                selectionItems, promo, getPromoRequiresLock()
                            )
                        )
                    }
                    else -> {
                        shoppingCart.setPromo(promo, promoProduct = null)
                        Single.just(PromoRedemptionResult.Success)
                    }
                }
            }

    /**
     * Throws synchronously when no store is selected rather than through the returned Completable,
     * so callers must guard the call itself.
     */
    fun execute(promo: Promo, selectedItem: SelectionItem): Completable =
        userSelections.restaurantConfigurationDetails?.id?.let {
            handlePromoCode(it, selectedItem, promo).toCompletable()
        } ?: throw PromoCodeInvalidException()

    private fun getProductRedemptionResult(
        productKeyName: String?,
        storeId: String?,
        promo: Promo
    ): Single<MobileOrderProduct> {
        val promoCodeProductId = productKeyName?.let { menuRepository.getPromoCodeProductIdByKeyname(it) }
        // A negative promo value is rejected too. Because this throw happens inside flatMap,
        // RxJava delivers it as an error of the Single that execute returns.
        return if (promoCodeProductId == null || storeId == null || !(promo.details.value >= 0)) {
            throw PromoCodeInvalidException()
        } else {
            menuRepository.getProduct(storeId, promoCodeProductId.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map { product: MobileOrderProduct ->
                    val promoElement = setPromoDetails(promo, product)
                    shoppingCart.setPromo(promo, promoElement)
                    promoElement
                }
        }
    }

    private fun handlePromoCode(storeId: String, selectedItem: SelectionItem, promo: Promo): Single<MobileOrderProduct> {
        return menuRepository
            .getProduct(storeId, selectedItem.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map { orderProduct: MobileOrderProduct ->
                val promoProduct = setPromoDetails(promo, orderProduct)
                shoppingCart.setPromo(promo, promoProduct)
                promoProduct
            }
    }

    private fun setPromoDetails(promo: Promo, product: MobileOrderProduct): MobileOrderProduct {
        // Records on the promo the saving as product price minus promo value: for example, a price
        // of 8.5 and a value of 5 give 3.5. A null product price throws here.
        promo.details.productDiscount = product.price!! - promo.details.value
        // The product built from the fetched one is flagged as promo and priced at the promo
        // value; this result is what goes into the cart.
        return MobileOrderProduct(product).apply {
            isPromo = true
            price = promo.details.value.toFloat()
        }
    }
}
