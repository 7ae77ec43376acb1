/*
 * Shows a product's variations in a list and marks the variation whose priceOid matches the chosen
 * id. A selection comes either from a row, through the adapter's callback, or from
 * setItemSelectedAtPosition. Both paths end in onVariationSelected, which updates the flags, tells
 * the outside ClickListener and redraws the list.
 */
package es.welnonix.android.presentation.menus.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.Variation

class WidgetProductVariations @JvmOverloads constructor(
    context: Context
) : LinearLayout(context), ProductVariationsAdapter.SelectVariationListener {

    private val variationsAdapter = ProductVariationsAdapter(this)
    private val widgetTitle: TextView
    private val recyclerView: RecyclerView
    private var clickListener: ClickListener? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_widget_product_units, this, true)

        widgetTitle = this.findViewById(R.id.textUnitsTitle)
        recyclerView = this.findViewById(R.id.recyclerProductUnits)
        recyclerView.adapter = variationsAdapter
    }

    interface ClickListener {
        fun onVariationSelected(id: Int)
    }

    fun setClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    fun setItemSelectedAtPosition(position: Int) {
        // Turns a position into its priceOid, and position must be a valid index into the
        // adapter's list or the lookup throws.
        onVariationSelected(variationsAdapter.variations[position].priceOid)
    }

    fun setVariationsList(variations: List<Variation>) {
        variationsAdapter.variations = variations
    }

    fun setWidgetTitle(title: Int) {
        widgetTitle.setText(title)
    }

    fun setWidgetTitle(title: String) {
        widgetTitle.text = title
    }

    override fun onVariationSelected(id: Int) {
        for (variation in variationsAdapter.variations) {
            // Every variation is rewritten, so the old choice is cleared. With ids 10, 20 and 30
            // and a pick of 20, only the second is selected and the listener hears 20 once. An id
            // that matches none clears all and calls nobody.
            variation.isSelected = variation.priceOid == id
            if (variation.isSelected) {
                clickListener?.onVariationSelected(variation.priceOid)
            }
        }
        variationsAdapter.notifyDataSetChanged()
    }
}
