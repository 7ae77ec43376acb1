/*
 * Shows products as checkable rows, each with a name and an optional formatted price, and reports
 * taps to a listener. The checked state drawn comes from each product's favourite flag, so the
 * owner changes the selection by updating those flags and reassigning the list. Both a row tap and
 * a checkbox toggle report the product id together with the checked state the row had before the
 * tap.
 */
package es.welnonix.android.presentation.common.bottom_sheet.checkable_product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.databinding.ItemProductSauceBinding
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.util.setOnSafeClickListener

class CheckableProductAdapter(
    private val showPrice: Boolean,
    private val actionListener: SalsaActionListener
) : RecyclerView.Adapter<CheckableProductAdapter.DipProductViewHolder>() {

    /**
     * Every assignment redraws the whole list, even when the same list instance is assigned again
     * after its items were changed in place.
     */
    var sauces = listOf<Product>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DipProductViewHolder {
        val binding = ItemProductSauceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DipProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DipProductViewHolder, position: Int) {
        holder.bind(sauces[position], actionListener)
    }

    override fun getItemCount() = sauces.size

    inner class DipProductViewHolder(binding: ItemProductSauceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val root: View = binding.root
        val sauceCheck: CheckBox = binding.checkboxItemSelected
        private val sauceName: TextView = binding.textItemName
        private val saucePrice: TextView = binding.textItemPrice

        fun bind(product: Product, actionListener: SalsaActionListener) {
            // Clears the listener left by an earlier bind of this recycled holder, so setting
            // isChecked below does not report the previous product.
            sauceCheck.setOnCheckedChangeListener(null)
            sauceCheck.isChecked = product.favourite
            sauceName.text = product.name

            if (showPrice) {
                saucePrice.text = ProductRules.getPriceToBeDisplayed(product.price)
            } else {
                saucePrice.visibility = View.GONE
            }

            root.setOnSafeClickListener {
                actionListener.productChecked(product.id, sauceCheck.isChecked)
            }
            // isChecked here is the new state, so negating it gives the state before the toggle,
            // which matches what the row click sends.
            sauceCheck.setOnCheckedChangeListener { _, isChecked ->
                actionListener.productChecked(product.id, !isChecked)
            }
        }
    }

    interface SalsaActionListener {
        fun productChecked(productId: Int, isChecked: Boolean)
    }
}
