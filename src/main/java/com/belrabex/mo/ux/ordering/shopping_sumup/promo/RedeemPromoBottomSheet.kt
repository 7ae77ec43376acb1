package com.belrabex.mo.ux.ordering.shopping_sumup.promo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.business.promo.PromoRedemptionResult
import com.belrabex.mo.databinding.BottomSheetRedeemPromoBinding
import com.belrabex.mo.utils.KeyboardUtils
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.ux.ordering.shopping_sumup.MobileShoppingSumUpActivityForResult
import com.belrabex.mo.ux.ordering.shopping_sumup.promo.selection.ItemSelectionBottomSheet
import com.belrabex.mo.ux.ordering.shopping_sumup.promo.selection.SelectionItem
import com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet fragment that allows the user to enter and redeem a promo code.
 *
 * This fragment provides a UI for the user to input a promo code. Upon redemption,
 * it handles various outcomes from the promo redemption, such as notifying the
 * parent of a successful redemption, opening the details of a fixed promo product,
 * or allowing the user to select an item.
 */
internal class RedeemPromoBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetRedeemPromoBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: RedeemPromoVM

    internal interface Callback {

        /**
         * Called when a promo code has been successfully applied.
         *
         * @param shouldNavigateBack `true` if the user should be navigated back after the promo is applied.
         */
        fun onPromoCodeAppliedSuccessfully(shouldNavigateBack: Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetRedeemPromoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this sheet, so the view model and its pending requests last as long as this
        // sheet and not its host.
        viewModel = ViewModelProvider(this)[RedeemPromoVM::class.java]

        attachListeners()
    }

    private fun attachListeners() {
        binding.run {
            // Enable or disable the next button based on whether the promo code is valid.
            ediTextPromoCode.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // Runs on every edit, including the programmatic reset after a successful
                    // redemption.
                    btNext.isEnabled = viewModel.isCodeValid(p0.toString())
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            })

            btNext.setOnSafeClickListener {
                val promoCode = ediTextPromoCode.text.toString()
                redeemPromoCode(promoCode)
            }
        }
    }

    /**
     * Attempts to redeem the given promo code.
     *
     * This method calls the ViewModel to redeem the code and handles the result,
     * which can be one of several types, such as a simple success, a fixed
     * promo product, or a selection requirement.
     *
     * @param promoCode The promo code to be redeemed.
     */
    private fun redeemPromoCode(promoCode: String) {
        // Read before the request starts. A present parent must implement Callback or this cast
        // throws; with no parent, nothing is notified.
        val parentCallback = parentFragment as Callback?

        viewModel.redeemCode(
            promoCode = promoCode,
            onSuccess = { result ->
                KeyboardUtils.hideSoftKeyboard(requireView())
                binding.run {
                    // Clearing the field re-runs the text watcher, so the button's enabled state
                    // follows the empty field rather than the redeemed code.
                    textInputPromo.error = ""
                    ediTextPromoCode.setText("")
                }

                when (result) {
                    is PromoRedemptionResult.SuccessWithSelectionItems -> handleSelectionPromoResult(
                        result = result,
                        parentCallback = parentCallback
                    )

                    is PromoRedemptionResult.Success -> {
                        // Plain success never asks to navigate back. The parent is notified before
                        // this sheet closes.
                        parentCallback?.onPromoCodeAppliedSuccessfully(shouldNavigateBack = false)
                        dismiss()
                    }

                    is PromoRedemptionResult.SuccessWithFixedProduct -> {
                        // Throws if this sheet has no parent fragment. A missing product size is
                        // passed as an empty string.
                        val intent = ProductDetailsActivity.newPromoProductInstanceForResult(
                            result.product,
                            result.product.size.orEmpty(),
                            requireParentFragment()
                        )
                        (parentFragment as MobileShoppingSumUpActivityForResult?)?.start(intent)
                        // Closes even when the parent is not a
                        // MobileShoppingSumUpActivityForResult and no details screen was started.
                        dismiss()
                    }
                }
            },
            onError = ::handleError
        )
    }

    /**
     * Handles the case where a promo results in a selection of items.
     */
    private fun handleSelectionPromoResult(
        result: PromoRedemptionResult.SuccessWithSelectionItems,
        parentCallback: Callback?
    ) {
        val selectionSheet = ItemSelectionBottomSheet.newInstance(
            items = result.items,
            title = MobileOrderingModule.getStringById(R.string.order_set_promo_code_title),
            subtitle = MobileOrderingModule.getStringById(R.string.multi_bottom_sheet_subtitle)
        )
        // Only a finished second redemption notifies the parent, passing on the result's
        // navigate-back flag, and then closes this sheet.
        selectionSheet.parentCallback = object : ItemSelectionBottomSheet.ItemSelectionCallback {
            override fun onItemSelectionMade(item: SelectionItem) {
                viewModel.executeSelectionCode(
                    promo = result.promo,
                    selection = item,
                    onSuccess = {
                        parentCallback?.onPromoCodeAppliedSuccessfully(result.shouldNavigateBack)
                        dismiss()
                    },
                    onError = ::handleError
                )
            }
        }

        // Shown through this sheet's child fragment manager, so the selection sheet is attached to
        // this sheet.
        selectionSheet.show(childFragmentManager, "item_selection_sheet")
    }

    private fun handleError(error: Throwable) {
        // Both redemption steps report failures here. A null localized message clears the error
        // text.
        binding.textInputPromo.error = error.localizedMessage
        error.printStackTrace()
    }

    companion object {
        /**
         * Tag for showing this sheet through a fragment manager.
         */
        const val TAG = "TAG_PROMO_CODE"

        fun newInstance() = RedeemPromoBottomSheet()
    }
}
