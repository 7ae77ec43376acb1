package com.belrabex.mo.ux.ordering.shopping_sumup.promo

import androidx.lifecycle.ViewModel
import com.belrabex.mo.api.response.promo.Promo
import com.belrabex.mo.business.promo.PromoCodeInvalidException
import com.belrabex.mo.business.promo.PromoRedemptionResult
import com.belrabex.mo.business.promo.RedeemPromoUseCase
import com.belrabex.mo.business.promo.ValidatePromoCodeUseCase
import com.belrabex.mo.ux.ordering.shopping_sumup.promo.selection.SelectionItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * ViewModel for the [RedeemPromoBottomSheet] that handles the business logic for redeeming promo codes.
 *
 * This ViewModel interacts with use cases to validate and redeem promo codes.
 * It also manages background operations, ensuring that they are performed on the appropriate threads
 * and cleaned up when the ViewModel is no longer in use.
 *
 * @property redeemPromoUseCase The use case responsible for redeeming promo codes.
 * @property validatePromoUseCase The use case responsible for validating promo codes.
 */
class RedeemPromoVM(
    private val redeemPromoUseCase: RedeemPromoUseCase = RedeemPromoUseCase(),
    private val validatePromoUseCase: ValidatePromoCodeUseCase = ValidatePromoCodeUseCase
) : ViewModel() {

    /**
     * Holds every redemption request so they can all be cancelled together.
     */
    private val disposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Cancels requests still in flight, so no success or error callback runs once the owning
        // sheet has been cleared.
        disposable.clear()
    }

    /**
     * Redeems a promo code.
     *
     * This method first validates the promo code and then executes the redemption logic
     * in a background thread. The result of the redemption is observed on the main thread.
     *
     * @param promoCode The promo code to redeem.
     * @param onSuccess Callback to be invoked with the [PromoRedemptionResult] on success.
     * @param onError Callback to be invoked with the [Throwable] on error.
     */
    fun redeemCode(
        promoCode: String,
        onSuccess: (PromoRedemptionResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Check if the promo code is valid before redeeming it.
        if (!isCodeValid(promoCode)) {
            // Checked again here because callers may pass any string. This error is reported
            // synchronously, before any background work starts.
            onError(PromoCodeInvalidException())
            return
        }

        // subscribeOn places the use case call on the io scheduler wherever it appears in the
        // chain. observeOn delivers the result and errors on the main thread, where the callbacks
        // touch views.
        disposable.add(
            redeemPromoUseCase.execute(promoCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(onSuccess, onError)
        )
    }


    /**
     * Executes a promo code that requires a selection from the user.
     *
     * @param promo The promo code to execute.
     * @param selection The [SelectionItem] that the user has chosen.
     * @param onSuccess Callback to be invoked on success.
     * @param onError Callback to be invoked with the [Throwable] on error.
     */
    fun executeSelectionCode(
        promo: Promo,
        selection: SelectionItem,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Second step of a selection promo, run with the promo from the first result and the item
        // the user picked.
        disposable.add(
            redeemPromoUseCase.execute(promo, selection)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The emitted value is dropped; callers only learn that the step completed.
                    onSuccess()
                }, onError)
        )
    }

    /**
     * Checks if the given promo code is valid.
     *
     * @param promoCode The promo code to validate.
     * @return `true` if the promo code is valid, `false` otherwise.
     */
    fun isCodeValid(promoCode: String): Boolean = validatePromoUseCase.isValid(promoCode)
}
