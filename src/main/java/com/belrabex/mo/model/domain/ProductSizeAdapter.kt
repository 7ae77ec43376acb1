/*
 * Shows a product's sizes as selectable rows in a RecyclerView and reports the tapped size to a
 * listener. The list setter replaces every item and redraws all rows. bind reads the adapter's
 * price and sectionKey at bind time, so changing only those does not redraw existing rows. A tap
 * marks the row selected and calls the listener 150 ms later on the main thread.
 */
package com.belrabex.mo.model.domain

import android.animation.AnimatorInflater
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.ProductSize
import com.belrabex.mo.databinding.ItemMenuSizeBinding

class ProductSizeAdapter(
    private val actionListener: ProductSizeActionListener,
) : RecyclerView.Adapter<ProductSizeAdapter.MenuSizeViewHolder>() {

    var price: Float? = null
    var sectionKey: String? = null

    var productSizes: ArrayList<ProductSize> = arrayListOf()
        set(value) {
            // Copies first because value may be this same list, which clearing field would
            // otherwise empty before addAll.
            val items = ArrayList(value)
            field.clear()
            field.addAll(items)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuSizeViewHolder {
        val itemBinding = ItemMenuSizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuSizeViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MenuSizeViewHolder, position: Int) {
        val item = productSizes[position]
        holder.bind(item, actionListener)
    }

    override fun getItemCount(): Int = productSizes.size

    inner class MenuSizeViewHolder(binding: ItemMenuSizeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val root: View = binding.rootSauceItem
        private val menuSizeName: TextView = binding.textMenuName

        fun bind(
            productSize: ProductSize,
            actionListener: ProductSizeActionListener
        ) {
            menuSizeName.text = productSize.size

            // Only coupon sections show the difference from price. For example, a size at 3.5
            // against a price of 2.5 shows " (+", then the resource text for 1.0, then ")". Equal
            // or missing prices keep the plain name.
            if (price != null && sectionKey == "COUPONS") {
                val priceMenu = productSize.price?.minus(price!!)

                if (priceMenu != null && priceMenu != 0f)
                    menuSizeName.text = productSize.size +
                            ((if (priceMenu > 0) " (+" else " (")) +
                            MobileOrderingModule.getContext().resources.getString(
                                R.string.order_details_product_price, priceMenu
                            ) + ")"
            }

            // Reset on every bind because a recycled holder may still be selected from an earlier
            // tap.
            root.stateListAnimator = AnimatorInflater.loadStateListAnimator(MobileOrderingModule.getContext(), R.animator.lift_up)
            root.isSelected = false

            itemView.setOnClickListener {
                root.isSelected = true

                // Nothing cancels this callback, so repeated taps each call the listener.
                Handler(Looper.getMainLooper()).postDelayed({
                    actionListener.onMenuSizeSelected(productSize)
                }, 150)
            }
        }
    }

    interface ProductSizeActionListener {
        fun onMenuSizeSelected(productSize: ProductSize)
    }
}
