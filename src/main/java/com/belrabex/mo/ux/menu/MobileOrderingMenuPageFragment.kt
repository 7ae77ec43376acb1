/*
 * Shows one menu section and routes product clicks to the product details screen. A click either
 * opens details at once or, when the view model reports more than one size, first shows a
 * size-picking bottom sheet whose callback opens details for the chosen size. Both paths end in
 * launchProductDetailsActivity.
 */
package com.belrabex.mo.ux.menu

import android.os.Bundle
import com.belrabex.mo.api.response.ProductSize
import com.belrabex.mo.model.domain.MenuSizeCallback
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.menu.base.BaseOrderMenuPageFragment
import com.belrabex.mo.ux.menu.size_select.SelectProductSizeBottomFragment
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity

/*
    Fragment for displaying page for section contents specific to mobile ordering.
 */
class MobileOrderingMenuPageFragment : BaseOrderMenuPageFragment<MobileOrderingMenuVM>() {

    override fun onProductClicked(
        productId: Int,
        sectionId: Int,
        price: Float?,
        sectionKey: String?,
        isGroup: Boolean
    ) {

        // Check if product has more than 1 size therefore select product page needs to be displayed
        val productSizes = viewModel.getProductSize(productId).toList()
        // Zero or one size skips the picker: sizes [S, M] show the sheet, while [S] opens details
        // with the clicked productId itself.
        if (productSizes.isNotEmpty() && productSizes.size > 1) {
            val selectProductSizeBottomFragment =
                SelectProductSizeBottomFragment.newInstance(
                    productSizes,
                    price,
                    sectionKey
                    , )
            selectProductSizeBottomFragment.parentCallback = object :MenuSizeCallback{
                override fun onSizeSelected(productSize: ProductSize?) {
                    // A null size means no choice was made, so nothing opens. Otherwise details
                    // use the size's own id, not the clicked productId.
                    productSize ?: return
                    launchProductDetailsActivity(productSize.id, sectionKey)
                }

            }
            selectProductSizeBottomFragment.show(
                childFragmentManager,
                "select_product_sizes_tag"
            )
        } else {
            launchProductDetailsActivity(productId, sectionKey)
        }

    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * MainActivityCallbacks. storeId falls back to "0000" when no restaurant configuration is set.
     */
    private fun launchProductDetailsActivity(productId: Int, sectionKey: String?) {
        ProductDetailsActivity.newInstance(
            productId = productId.toString(),
            storeId = MobileOrderUserSelections.restaurantConfigurationDetails?.id ?: "0000",
            operation = ProductDetailsOperation.ADD,
            context = requireActivity(),
            activityLauncher = (requireActivity() as MainActivityCallbacks).getLauncher(),
            sectionKey = sectionKey
        )
    }

    companion object {
        fun newInstance(
            id: Int,
            color: String?,
            key: String?
        ): MobileOrderingMenuPageFragment {
            return MobileOrderingMenuPageFragment().apply {
                // Arguments live in a Bundle so they survive when the framework re-creates the
                // fragment.
                arguments = Bundle().apply {
                    putInt("arg_menu_page_section_id", id)
                    putString("arg_menu_page_section_color", color)
                    putString("arg_menu_page_section_key", key)
                }
            }
        }
    }
}
