/*
 * A titled block that lays out a group of subproducts in a three-column grid and forwards taps on
 * them. It owns a ProductSubprodAdapter, registers itself as that adapter's listener, and relays
 * each tap to the GroupItemClickListener it was given, so taps made before setClickListener are
 * dropped. Subproducts shown here never display their extra price.
 */
package es.welnonix.android.presentation.menus.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.Product

class WidgetGroupProducts(context: Context) : LinearLayout(context), ProductSubprodAdapter.SubproductActionListener {

    private val widgetTitle: TextView
    private val recyclerSubproducts: RecyclerView

    /**
     * Passing this during property initialisation works because the adapter only stores the
     * listener and calls it later, from taps.
     */
    private val subprodAdapter: ProductSubprodAdapter = ProductSubprodAdapter(this)
    private var clickListener: GroupItemClickListener? = null

    init {
        val layoutInflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflate.inflate(R.layout.layout_widget_product_subprod, this, true)

        widgetTitle = view.findViewById(R.id.textSubprodTitle)
        recyclerSubproducts = view.findViewById(R.id.recyclerSubproducts)

        // A vertical grid of COLUMNS cells per row, so seven subproducts fill rows of 3, 3 and 1.
        recyclerSubproducts.layoutManager = GridLayoutManager(context, COLUMNS, RecyclerView.VERTICAL, false)
        recyclerSubproducts.adapter = subprodAdapter
    }

    fun setClickListener(listener: GroupItemClickListener) {
        clickListener = listener
    }

    fun setWidgetTitle(@StringRes title: Int) {
        widgetTitle.setText(title)
    }

    fun setWidgetTitle(title: String) {
        widgetTitle.text = title
    }

    fun setSubproducts(subproducts: List<Product>) {
        // Set before the list because the list setter triggers the rebind that reads this flag.
        subprodAdapter.hideVariations = true
        subprodAdapter.subproducts = subproducts
    }

    /**
     * Forwards the adapter's full list and the tapped id unchanged. With no listener set, the tap
     * only changes the cell's own selected look.
     */
    override fun onProductClicked(products: List<Product>, productId: Int) {
        clickListener?.onGroupItemClicked(products, productId)
    }

    interface GroupItemClickListener {
        fun onGroupItemClicked(products: List<Product>, productId: Int)
    }

    companion object {
        const val COLUMNS = 3
    }
}
