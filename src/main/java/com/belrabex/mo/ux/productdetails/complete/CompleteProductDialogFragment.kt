/*
 * Shows optional products in a full-screen dialog with a two-column grid and reports the user's
 * choice to a host. On view creation it sends an analytics event with the current order and
 * pick-up types. It also hands the maximum and product list from its arguments to the view model
 * and wires up the adapter and the buttons. Add, increment and decrement taps in the adapter go to
 * the view model, which publishes CompleteMenuContent through contentData. The observer pushes
 * products and the maximum flag into the adapter and the sum into the footer. Build it with
 * newInstance so its arguments carry the expected keys.
 */
package com.belrabex.mo.ux.productdetails.complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.base.view.AbstractDialogFragmentView
import com.belrabex.mo.databinding.LayoutCompleteMenuBinding
import com.belrabex.mo.utils.roundHalfEven
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.ux.MobileOrderUserSelections
import java.math.BigDecimal

class CompleteProductDialogFragment :
    AbstractDialogFragmentView<CompleteProductVM>(),
    OptionalProductsAdapter.OnAddOptionalProductListener {

    private var _binding: LayoutCompleteMenuBinding? = null
    private val binding get() = _binding!!

    private lateinit var optionalProductsAdapter: OptionalProductsAdapter

    /**
     * Set by the host; while null, taps on exit and add have no effect.
     */
    var parentCallback: CompleteProductActions? = null

    interface CompleteProductActions {
        fun onExitOptionalsScreen()
        fun onOptionalProductsSelected(optionalProducts: List<MobileOrderProduct>)
    }

    override fun getLayoutResId(): Int = com.belrabex.mo.R.layout.layout_complete_menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so that the full-screen theme without an
        // action bar applies.
        setStyle(STYLE_NORMAL, com.belrabex.mo.R.style.AppTheme_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutCompleteMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MobileOrderingModule.analyticsContract.sendCompleteYourMenuScreenEvent(
            MobileOrderUserSelections.userOrderSelections?.mobileOrderType,
            MobileOrderUserSelections.userOrderSelections?.mobileOrderPickUpType
        )
        with(binding) {
            // getInt yields 0, not ROWS, when arguments exist but lack the key; the ROWS and
            // empty-list fallbacks apply only when there are no arguments at all.
            viewModel.populateView(
                arguments?.getInt(MAX_QUANTITY_INTENT_KEY) ?: ROWS,
                arguments?.getParcelableArrayList(PRODUCTS_INTENT_KEY) ?: emptyList()
            )
            optionalProductsAdapter = OptionalProductsAdapter(this@CompleteProductDialogFragment)
            with(recyclerCompleteMenuGrid) {
                // ROWS is the span count, which in a vertical grid is the number of columns.
                layoutManager = GridLayoutManager(
                    recyclerCompleteMenuGrid.context,
                    ROWS,
                    RecyclerView.VERTICAL,
                    false
                )
                adapter = optionalProductsAdapter
            }
            imageButtonExit.setOnClickListener {
                parentCallback?.onExitOptionalsScreen()
            }
            // Passes whatever the view model currently reports as selected to the host.
            buttonAdd.setOnSafeClickListener {
                parentCallback?.onOptionalProductsSelected(viewModel.getSelectedOptionalProducts())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun bindViewComponentsState() {
        with(viewModel.viewState) {
            // Each content emission refreshes the grid and the footer together. This relies on
            // optionalProductsAdapter having been assigned in onViewCreated before the first value
            // arrives.
            contentData.observe { data: CompleteMenuContent ->
                with(optionalProductsAdapter) {
                    setProducts(
                        products = data.products,
                        isMaximumAmountReached = data.isMaximumAmountReached
                    )
                }
                updateFooterView(data.sum)
            }
        }
    }

    /**
     * These adapter callbacks only forward to the view model; the updated state comes back through
     * contentData.
     */
    override fun onAdd(product: MobileOrderProduct) {
        viewModel.addProductToSelected(product)
    }

    override fun onIncrementQuantity(product: MobileOrderProduct) {
        viewModel.incrementProduct(product)
    }

    override fun onDecrementQuantity(product: MobileOrderProduct) {
        viewModel.decrementProduct(product)
    }

    /**
     * BigDecimal comparisons use compareTo, so 0.00 counts as zero. A total of zero or less shows
     * the proceed label and hides the total. A total of 4.5 shows the add label and the total
     * rounded half-even.
     */
    private fun updateFooterView(total: BigDecimal) {
        when {
            total <= BigDecimal(0.0) -> {
                with(binding) {
                    buttonAdd.text =
                        MobileOrderingModule.getStringById(com.belrabex.mo.R.string.mobile_order_complete_product_proceed)
                    textTotal.isVisible = false
                }
            }
            total > BigDecimal(0.0) -> {
                with(binding) {
                    buttonAdd.text =
                        MobileOrderingModule.getStringResource(com.belrabex.mo.R.string.orders_add_product)
                    textTotal.isVisible = true
                    textTotal.text = MobileOrderingModule.getStringResource(
                        com.belrabex.mo.R.string.common_price_format_string,
                        total.roundHalfEven().toPlainString()
                    )
                }
            }
        }
    }

    companion object {
        const val ROWS = 2
        internal const val TAG = "complete_product_dialog_fragment"
        /**
         * These argument keys are private, so only newInstance writes them.
         */
        private const val MAX_QUANTITY_INTENT_KEY =
            "product_edit_optionals_max_quantity"
        private const val PRODUCTS_INTENT_KEY = "product_edit_optionals"

        /**
         * Creates a new instance of the complete product dialog.
         *
         * @param optionalProducts list of optional products to display in the grid
         * @param maximumQuantity number of  optional products that can be hosted in the page
         * @return CompleteProductDialogFragment
         */
        fun newInstance(
            optionalProducts: List<MobileOrderProduct>,
            maximumQuantity: Int? = ROWS
        ): CompleteProductDialogFragment {
            // A null maximumQuantity falls back to ROWS; the list is copied into an ArrayList
            // because Bundle stores parcelable lists only as ArrayList.
            return CompleteProductDialogFragment().apply {
                arguments = Bundle().run {
                    putParcelableArrayList(
                        PRODUCTS_INTENT_KEY,
                        ArrayList<MobileOrderProduct>(optionalProducts)
                    )
                    putInt(MAX_QUANTITY_INTENT_KEY, maximumQuantity ?: ROWS)
                    this
                }
            }
        }
    }
}
