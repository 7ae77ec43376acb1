/*
 * Hosts the product details screens inside a navigation host fragment. onCreate reads the intent
 * extras, and the view model either fetches the product by id or takes the one passed in. When the
 * product LiveData emits, handleProduct sends analytics and navigates to the fragment that matches
 * the product type, passing a bundle of the shared extras plus the product. A saved
 * "product_shown_state" flag stops a recreated activity from navigating again on top of its
 * restored back stack. Nested products take the same path with the operation switched to
 * EDIT_NESTED, and the companion builders create the launching intents.
 */
package com.belrabex.mo.ux.productdetails.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.base.view.BaseActivity
import com.belrabex.mo.databinding.ActivityProductDetailsBinding
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.productdetails.ProductDetailsBackButtonManager
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.ProductType

internal class ProductDetailsActivity :
    BaseActivity(),
    NestedProductNavigator,
    ProductDetailsBackButtonManager,
    ProductDetailsActivityCaller {
    //region variables
    private var _binding: ActivityProductDetailsBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding: ActivityProductDetailsBinding get() = _binding!!
    private var _isOnboardingFlow = false
    private var hostFragment: NavHostFragment? = null
    /**
     * Becomes true once the first product has been navigated to, and is saved across recreation by
     * onSaveInstanceState.
     */
    private var productShown = false
    /**
     * Set only in onCreate from the saved flag and never reset, so while it is true every product
     * emission is ignored. Nested navigation still works because it calls handleProduct directly.
     */
    private var restoredWithProduct = false
    private lateinit var viewModel: ProductDetailsVM
    /**
     * Base extras built once by processIntentExtras. navigateToNestedProduct mutates this bundle
     * in place, so later navigations carry its changes too.
     */
    private lateinit var extras: Bundle
    //endregion

    //region overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Provider scoped to this activity, so the same view model and its posted product survive
        // configuration changes.
        viewModel = ViewModelProvider(this)[ProductDetailsVM::class.java]
        // After recreation the restored back stack already holds the shown product.
        productShown = savedInstanceState?.getBoolean("product_shown_state", false) ?: false
        // Copied from productShown so that later changes to productShown do not affect the
        // emission check in observeViewState.
        restoredWithProduct = productShown
        if (restoredWithProduct) {
            // Looked up here on restore so that goBack can check the restored back stack before
            // any new navigation sets hostFragment.
            hostFragment = supportFragmentManager.findFragmentById(
                R.id.nav_host_menus
            ) as NavHostFragment?
        }
        _isOnboardingFlow = intent?.getBooleanExtra("is_mo_onboarding_flow", false) ?: false
        // Must run after viewModel is assigned, because it calls fetchProductDetails or
        // setupWithProduct.
        extras = processIntentExtras()
        observeViewState()
    }

    override fun navigateToNestedProduct(product: MobileOrderProduct) {
        // Overwrites the operation in the shared extras, so this call and every later
        // handleProduct call see EDIT_NESTED.
        extras.putSerializable(
            "operation_type_extra",
            ProductDetailsOperation.EDIT_NESTED
        )
        // Bypasses the product LiveData, so a nested product is shown even when
        // restoredWithProduct is true.
        handleProduct(product = product, extras = extras)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to detect that the back stack already holds the product screen.
        outState.putBoolean("product_shown_state", productShown)
    }

    override fun isOnboardingFlow() = _isOnboardingFlow

    override fun onBackPressed() = goBack()

    /**
     * With one entry left in the host's child fragment manager, the activity finishes. Otherwise
     * the default back behaviour pops a fragment, for example when returning from a nested product
     * (two entries) to its parent.
     */
    override fun goBack() = if (isBackStackEmpty()) finish() else super.onBackPressed()
    //endregion

    //region private functions
    private fun processIntentExtras(): Bundle {
        val intent = this.intent
        val storeId = intent.getStringExtra("store_id_extra")
        val offerId = intent.getStringExtra("offer_id_extra")
        val productId = intent.getStringExtra("product_id_extra")
        // The operation extra is required, because this cast to a non-null type throws when the
        // extra is missing.
        val operation = intent.getSerializableExtra("operation_type_extra") as ProductDetailsOperation
        val productIsPromo = intent.getBooleanExtra("product_is_promo", false)
        // Defaults to -1 when no edit index was supplied.
        val editIndex = intent.getIntExtra("product_edit_id_extra", -1)
        val product = intent.getParcelableExtra("product_extra") as MobileOrderProduct?
        val sectionKey = intent.getStringExtra("section_key_extra")
        val groupId = intent.getStringExtra("product_group_id_extra")

        // A passed product takes precedence over fetching. If there is neither a product nor both
        // ids, nothing is posted and the loading state set by the view model stays true.
        if (product == null && storeId != null && productId != null) {
            // We only have product ID, so we need to fetch it from the API
            viewModel.fetchProductDetails(
                storeId = storeId,
                productId = productId,
                operation = operation,
                isPromo = productIsPromo
            )
        } else if (product != null) {
            viewModel.setupWithProduct(
                product = product,
                operation = operation
            )
        }

        // Only the store, offer, section, operation and edit index are forwarded. The product
        // itself is added per navigation in handleProduct.
        val bundle = Bundle()
        bundle.putString("store_id_extra", storeId)
        bundle.putString("offer_id_extra", offerId)
        bundle.putString("section_key_extra", sectionKey)
        bundle.putSerializable("operation_type_extra", operation)
        bundle.putInt("product_edit_id_extra", editIndex)
        return bundle
    }

    private fun observeViewState() {
        viewModel.viewState.run {
            isLoading.observe {
                showLoading(it)
            }
            // Confirming the error dialog dismisses it and closes the whole activity.
            errorContainer.observe { error ->
                showGenericError(
                    error.errorMessage,
                    object : BKAlertDialogActions {
                        override fun onConfirmActionPressed() {
                            alertGenericError?.dismiss()
                            this@ProductDetailsActivity.finish()
                        }
                    }
                )
            }
            // The initial null value is skipped, and only a real product triggers navigation.
            product.observe { product ->
                product?.let {
                    // After recreation the restored back stack already shows the product, so
                    // navigating again would stack a duplicate screen.
                    if (!restoredWithProduct) {
                        productShown = true
                        handleProduct(product = it, extras = extras)
                    }
                }
            }
        }
    }

    /**
     * Sends analytics and navigates. The user's order selections may be null, in which case the
     * order type fields are passed as null.
     */
    private fun handleProduct(product: MobileOrderProduct, extras: Bundle) {
        MobileOrderingModule.analyticsContract.sendViewItemEvent(
            orderType = MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName,
            product = product
        )
        MobileOrderingModule.analyticsContract.sendProductDetailScreenEvent(
            orderType = MobileOrderUserSelections.userOrderSelections?.mobileOrderType,
            orderPickUpType = MobileOrderUserSelections.userOrderSelections?.mobileOrderPickUpType,
            productName = product.name
        )

        // Works on a copy so that the product entries never land in the shared extras.
        val bundle = Bundle(extras)
        // If the host fragment is not found, controller is null and the navigation below is
        // skipped silently.
        hostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_menus
        ) as NavHostFragment?
        val controller = hostFragment?.navController

        bundle.putParcelable("product_extra", product)
        bundle.putSerializable("product_type_extra", product.getProductType())

        // The product type selects the destination, for example COMBO opens
        // comboProductDetailsFragment. The same type is also put in the bundle for that fragment.
        controller?.navigate(
            when (product.getProductType()) {
                ProductType.SINGLE -> R.id.singleProductDetailsFragment
                ProductType.COMBO -> R.id.comboProductDetailsFragment
                ProductType.HIYW -> R.id.hiywProductDetailsFragment
            }, bundle
        )
    }

    /**
     * Returns true only when exactly one entry remains. A missing host returns false, so back
     * falls through to the default behaviour.
     */
    private fun isBackStackEmpty(): Boolean {
        hostFragment?.run {
            childFragmentManager?.run {
                if (backStackEntryCount == 1) return true
            }
        }
        return false
    }
    //endregion

    companion object {
        /**
         * Starts the activity by product id, so the product is fetched from the API. If a launcher
         * is given and the context check passes, it launches for a result; otherwise the activity
         * is started directly.
         */
        fun newInstance(
            productId: String,
            storeId: String,
            operation: ProductDetailsOperation,
            productEditIndex: Int? = null,
            offerId: String? = null,
            productIsPromo: Boolean? = null,
            context: Context,
            isOnboardingFlow: Boolean = false,
            sectionKey: String? = null,
            activityLauncher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra("product_id_extra", productId)
            intent.putExtra("store_id_extra", storeId)
            intent.putExtra("operation_type_extra", operation)
            intent.putExtra("product_is_promo", productIsPromo)
            intent.putExtra("product_edit_id_extra", productEditIndex)
            intent.putExtra("offer_id_extra", offerId)
            intent.putExtra("section_key_extra", sectionKey)
            intent.putExtra("is_mo_onboarding_flow", isOnboardingFlow)
            if (context is Activity || context is Fragment) {
                activityLauncher?.launch(intent) ?: context.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * Starts the activity with a full product. No store id is set, so processIntentExtras
         * takes the setupWithProduct path.
         */
        fun newInstance(
            product: MobileOrderProduct,
            sizeId: String,
            operation: ProductDetailsOperation,
            productEditIndex: Int? = null,
            offerId: String? = null,
            context: Context
        ) {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra("product_extra", product)
            intent.putExtra("size_id_extra", sizeId)
            intent.putExtra("operation_type_extra", operation)
            intent.putExtra("product_edit_id_extra", productEditIndex)
            intent.putExtra("offer_id_extra", offerId)
            context.startActivity(intent)
        }

        /**
         * Only builds the intent, for the fragment to launch for a result, with the operation
         * fixed to PROMO_CODE.
         */
        fun newPromoProductInstanceForResult(
            product: MobileOrderProduct,
            sizeId: String,
            fragment: Fragment
        ): Intent {
            return Intent(
                fragment.requireContext(),
                ProductDetailsActivity::class.java
            ).apply {
                putExtra("product_extra", product)
                putExtra("size_id_extra", sizeId)
                putExtra("operation_type_extra", ProductDetailsOperation.PROMO_CODE)
            }
        }
    }
}
