/*
 * A titled grid of sub-product choices for a product modifier. The widget acts as the adapter's
 * SubproductActionListener and relays clicks to an optional ClickListener, so events travel from
 * the adapter to this widget and then to the caller. Data comes in through setSubproducts, which
 * hands the Modifier to the adapter. After the selection changes elsewhere, notifySelectionChange
 * redraws every cell.
 */
package com.belrabex.mo.ux.productdetails.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier

class WidgetProductSubproducts(context: Context) : LinearLayout(context), ProductSubprodAdapter.SubproductActionListener {

    private val widgetTitle: TextView
    private val recyclerSubproducts: RecyclerView

    private var clickListener: ClickListener? = null

    companion object {
        const val COLUMNS = 3
    }

    /**
     * Declared before init so it already exists when init attaches it to the RecyclerView, since
     * property initialisers and init blocks run in source order.
     */
    private val subprodAdapter = ProductSubprodAdapter(this)

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_widget_product_subprod, this, true)

        widgetTitle = findViewById<TextView>(R.id.textSubprodTitle)!!
        recyclerSubproducts = findViewById<RecyclerView>(R.id.recyclerSubproducts)!!
        // Three columns, filled row by row from the top, with no reversal.
        recyclerSubproducts.layoutManager = GridLayoutManager(context, COLUMNS,/* orientation = */ GridLayoutManager.VERTICAL, /* reverseLayout = */false)
        recyclerSubproducts.adapter = subprodAdapter

    }

    fun setClickListener( listener : ClickListener) {
        this.clickListener = listener
    }

    fun setWidgetTitle(title: Int) {
        widgetTitle.setText(title)
    }

    fun setWidgetTitle(title: String) {
        widgetTitle.text = title
    }

    fun notifySelectionChange(){
        subprodAdapter.notifyDataSetChanged()
    }

    @Deprecated("No longer used")
    fun setItemSelectedAtPosition(@IntRange(from = 0) position: Int) {

    }

    fun setSubproducts(subproduct: Modifier) {
        // The adapter receives the whole Modifier, and this widget keeps no copy of it.
        subprodAdapter.modifier = subproduct
    }

    interface ClickListener {
        fun onSubProductClicked( selectedProduct: MobileOrderProduct, productList : List<MobileOrderProduct>, productCategoryId: Int)
    }

    override fun onProductClicked(
        selectedProduct: MobileOrderProduct,
        productList: List<MobileOrderProduct>,
        productCategoryId: Int
    ) {
        // If no listener has been set, the click is dropped.
        clickListener?.onSubProductClicked(selectedProduct, productList, productCategoryId)
    }

}
