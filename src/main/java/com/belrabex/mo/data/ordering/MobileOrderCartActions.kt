/*
 * Declares the cart operations: products with quantities and optionals, one offer and one promo
 * with their products and discounts, a remote promo product, a paper bag choice, taxes and several
 * totals. Products and totals are exposed as LiveData for observers, while discounts, taxes and
 * single lookups are read as plain values.
 */
package com.belrabex.mo.data.ordering

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.OptionalSauce
import com.belrabex.mo.api.response.promo.Promo
import com.belrabex.mo.model.domain.MinimumOrderData
import com.belrabex.mo.model.domain.MobileOrderAddOn
import com.belrabex.mo.model.domain.MobileOrderTax
import com.belrabex.mo.model.domain.PaperBag
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.promo.RemotePromoMOProduct

import java.math.BigDecimal

interface MobileOrderCartActions {

    /**
     * Getter and setter for one flag about the first paper bag selection.
     */
    fun getIsPaperBagFirstSelection(): Boolean

    fun setIsPaperBagFirstSelection(value: Boolean)

    fun getAddons(): List<MobileOrderAddOn>

    fun getShoppingProducts(): LiveData<ArrayList<MobileOrderProduct>>

    fun getOptionalProduct(): OptionalSauce?

    fun getProductIndex(product: MobileOrderProduct): Int

    fun getRemotePromoMOProduct(): RemotePromoMOProduct?

    fun getMinimumOrderData(): MutableLiveData<MinimumOrderData>

    fun getPromoData(): MutableLiveData<Promo?>

    fun getOffer(): MutableLiveData<Offer?>

    fun getOfferProduct(): MobileOrderProduct?

    fun getProductsTotal(): LiveData<BigDecimal>

    fun getProductsTotalSumUp(): LiveData<BigDecimal>

    fun getCartScreenTotal(): LiveData<BigDecimal>

    fun getFinalTotal(): LiveData<BigDecimal>

    /**
     * Both applied discounts are nullable, unlike getTaxesAmount, which always returns a value.
     */
    fun getOfferAppliedDiscount(): BigDecimal?

    fun getPromoAppliedDiscount(): BigDecimal?

    fun getTaxesAmount(): BigDecimal

    fun addProduct(product: MobileOrderProduct): Int

    fun setRemotePromoProduct(product: RemotePromoMOProduct)

    /**
     * The product is nullable, so an offer can be set without an accompanying product, and the
     * same holds for setPromo.
     */
    fun setOffer(offer: Offer, product: MobileOrderProduct?)

    fun increaseQuantity(product: MobileOrderProduct)

    fun decreaseQuantity(product: MobileOrderProduct)

    /**
     * The flag decides whether the offer's product leaves the cart along with the offer.
     */
    fun removeCurrentOffer(shouldRemoveOfferProduct: Boolean)

    fun removeProduct(product: MobileOrderProduct)

    fun removePromo()

    fun removeRemotePromoProduct()

    fun removeProductOptionals(product: MobileOrderProduct)

    fun setPromo(promo: Promo, promoProduct: MobileOrderProduct?)

    fun reEmitProducts()

    fun setEligibleTaxes(taxes: List<MobileOrderTax>)

    /**
     * Works by position, pairing with getProductIndex and getProductByIndex to find the product
     * being edited.
     */
    fun replaceEditProduct(oldProductIndex: Int, newProduct: MobileOrderProduct)

    fun getTotalProductsAndOptionals(): Int

    fun getOfferAppliedTime(): String?

    fun getNumberOfProducts(): Int

    fun updateOfferProduct(product: MobileOrderProduct)

    fun updatePromoProduct(editedProduct: MobileOrderProduct)

    /**
     * Takes the discount as Double, while every amount the interface returns is a BigDecimal.
     */
    fun setOfferDiscount(value: Double, lockTime: String)

    fun updateOptionalProduct(optional: OptionalSauce?)

    fun setSelectedPaperBag(paperBag: PaperBag)

    fun getPaperBag(): PaperBag?

    fun deletePaperBags()

    /**
     * Read together with updateShouldShowOptionalDialog, which sets the same decision.
     */
    fun shouldShowFreeOptionalDialog(): Boolean

    fun updateShouldShowOptionalDialog(value: Boolean)

    fun getProductByIndex(index: Int): MobileOrderProduct?

    fun clearCart(shouldTryUnlock: Boolean)

    /**
     * Two separate checks: whether the order is valid and whether it holds only the offer product.
     */
    fun isOrderValid(): Boolean

    fun isOrderWithOfferProductOnly(): Boolean
}
