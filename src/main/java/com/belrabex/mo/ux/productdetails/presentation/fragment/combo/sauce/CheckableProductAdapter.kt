/*
 * Shows products as check rows with optional prices and reports taps to a SalsaActionListener. The
 * owner replaces the sauces list to redraw every row. The adapter keeps no selection of its own:
 * each row shows the product's isSelected flag, so the listener decides what is checked.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.combo.sauce

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.business.order.MobileOrderProductRules
import com.belrabex.mo.databinding.ItemSelectableRowBinding
import com.belrabex.mo.utils.setOnSafeClickListener
import java.math.BigDecimal

class CheckableProductAdapter(
    private val showPrice:Boolean,
    private val actionListener: SalsaActionListener,
) : RecyclerView.Adapter<CheckableProductAdapter.DipProductViewHolder>() {

    /**
     * Assigning a list, even the same one with changed flags, redraws all rows.
     */
    var sauces: List<MobileOrderProduct> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface SalsaActionListener {
        fun productChecked(productId: Long?, isChecked: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DipProductViewHolder {
        val binding = ItemSelectableRowBinding.inflate(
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

    inner class DipProductViewHolder(binding: ItemSelectableRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val root = binding.root

        val sauceCheck: CheckBox = binding.checkboxItemSelected

        private val sauceName: TextView = binding.textItemName

        private val saucePrice: TextView = binding.textItemPrice

        fun bind(
            product: MobileOrderProduct,
            actionListener: SalsaActionListener
        ) {
            // Clears the listener left by the row's previous product before setting the checked
            // state, so the assignment below does not report a change under the wrong product id.
            sauceCheck.setOnCheckedChangeListener(null)
            sauceCheck.isChecked = product.isSelected
            sauceName.text = product.name

            // showPrice is fixed per adapter, so a hidden price never has to be shown again; a
            // null price is shown as zero.
            if(showPrice){
                saucePrice.text = MobileOrderProductRules.getPriceToBeDisplayed(BigDecimal.valueOf(product.price?.toDouble() ?: 0.0))
            }else{
                saucePrice.visibility = View.GONE
            }

            // A row tap reports the box's current state without toggling it.
            root.setOnSafeClickListener {
                actionListener.productChecked(product.id, sauceCheck.isChecked)
            }


            sauceCheck.setOnCheckedChangeListener { _, isChecked ->
                actionListener.productChecked(product.id, !isChecked)
            }
        }
    }

}
