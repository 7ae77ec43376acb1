/*
 * Bottom sheet that shows a sideways-scrolling two-row grid of mock menu products. The adapter is
 * built and filled in onCreateView, then attached to the grid in onViewCreated, so that order must
 * hold. Its add callback only shows a debug toast.
 */
package es.welnonix.android.presentation.orders.main.more_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.presentation.orders.adapters.MoreProductsAdapter
import es.welnonix.android.util.MockObjects

@Deprecated("This fragment is not used in the design at the moment.")
class MoreProductsBottomSheet : BottomSheetDialogFragment(), MoreProductsAdapter.OnAddPromoProductListener {

    private lateinit var moreProductsAdapter: MoreProductsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Created here so it exists before onViewCreated attaches it; this fragment is passed as
        // the add listener.
        moreProductsAdapter = MoreProductsAdapter(this)
        moreProductsAdapter.products = MockObjects.getCompleteMenuProducts()

        return inflater.inflate(R.layout.bottom_sheet_more_products, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView returns the view inflated in onCreateView and throws if none was returned.
        val gridMoreProducts = requireView().findViewById<RecyclerView>(R.id.recyclerMoreProductsGrid)
        // Two rows scrolling sideways, so items fill column by column.
        gridMoreProducts.layoutManager = GridLayoutManager(gridMoreProducts.context, ROWS, GridLayoutManager.HORIZONTAL, false)
        gridMoreProducts.adapter = moreProductsAdapter
    }

    /**
     * Called by the adapter when a product is added; nothing is put in a cart here, only a toast
     * is shown.
     */
    override fun onAdd() {
        BKApplication.notifyDebugWithShortToast("Adding product to cart . . .")
    }


    companion object {
        /**
         * Span count of the horizontal grid, so it sets the number of rows.
         */
        const val ROWS = 2
    }

}
