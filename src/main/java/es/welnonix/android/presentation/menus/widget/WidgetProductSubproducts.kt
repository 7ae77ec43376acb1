/*
 * Shows a product's subproducts in a three-column vertical grid under a title. The widget is its
 * own adapter's click listener and passes each click, with the list and the product id, on to the
 * ClickListener set from outside. That listener starts null, so clicks made before
 * setClickListener is called are dropped.
 */
package es.welnonix.android.presentation.menus.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.Product

class WidgetProductSubproducts @JvmOverloads constructor(
    context: Context
) : LinearLayout(context), ProductSubprodAdapter.SubproductActionListener {

    private val subprodAdapter = ProductSubprodAdapter(this)
    private val widgetTitle: TextView
    private val recyclerSubproducts: RecyclerView
    private var clickListener: ClickListener? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_widget_product_subprod, this, true)

        widgetTitle = this.findViewById(R.id.textSubprodTitle)
        recyclerSubproducts = this.findViewById(R.id.recyclerSubproducts)
        recyclerSubproducts.layoutManager = GridLayoutManager(context, COLUMNS, RecyclerView.VERTICAL, false)
        recyclerSubproducts.adapter = subprodAdapter
    }

    interface ClickListener {
        fun onSubProductClicked(subproducts: List<Product>, nestedSubProductId: Int)
    }

    companion object {
        /**
         * Column count of the grid: a list of 7 subproducts fills rows of 3, 3 and 1.
         */
        const val COLUMNS = 3
    }

    fun setClickListener(listener: ClickListener) {
        this.clickListener = listener
    }

    fun setWidgetTitle(title: Int) {
        widgetTitle.setText(title)
    }

    fun setWidgetTitle(title: String) {
        widgetTitle.text = title
    }

    /**
     * The product id is passed on unchanged and arrives as nestedSubProductId.
     */
    override fun onProductClicked(subproducts: List<Product>, productId: Int) {
        clickListener?.onSubProductClicked(subproducts, productId)
    }

    /**
     * The body is empty, so calling this changes nothing.
     */
    @Deprecated("No longer used")
    fun setItemSelectedAtPosition(position: Int) { }

    fun setSubproducts(subproducts: MutableList<Product>) {
        subprodAdapter.subproducts = subproducts
    }
}
