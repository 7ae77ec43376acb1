/*
 * Renders the optional products as cards whose controls depend on each product's selection and on
 * one cap flag shared by every row. setProducts swaps the list and the flag and redraws all rows.
 * Each bind then shows either an add button for an unselected product or a quantity stepper for a
 * selected one. Taps are passed to the listener without changing any product here, so rows only
 * change when setProducts is called again.
 */
package com.belrabex.mo.ux.productdetails.complete

import android.animation.AnimatorInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.databinding.Item179ProductVerticalBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

internal class OptionalProductsAdapter(
    private val onAddListener: OnAddOptionalProductListener
) : RecyclerView.Adapter<OptionalProductsAdapter.OneSevenNineProductViewHolder>() {

    private var products = listOf<MobileOrderProduct>()
    /**
     * One flag for the whole list: when it is set, every row blocks adding, since the cap applies
     * to the total quantity across all products.
     */
    private var isMaximumAmountReached = false

    fun setProducts(products: List<MobileOrderProduct>, isMaximumAmountReached: Boolean) {
        this.products = products
        this.isMaximumAmountReached = isMaximumAmountReached
        // Redraws every row, because a change in the cap flag can affect rows whose product did
        // not change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OneSevenNineProductViewHolder {
        val binding = Item179ProductVerticalBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OneSevenNineProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OneSevenNineProductViewHolder, position: Int) {
        holder.bind(products[position], onAddListener)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    inner class OneSevenNineProductViewHolder(binding: Item179ProductVerticalBinding)
        : RecyclerView.ViewHolder(binding.root) {

        private val root = binding.root179Product
        private val image = binding.imageProduct
        private val name = binding.textProductName
        private val addAction = binding.buttonAdd
        private val incrementButton = binding.imageButtonAdd
        private val decrementButton = binding.imageButtonRemove
        private val quantity = binding.textProductQuantity

        fun bind(product: MobileOrderProduct, callbackListener: OnAddOptionalProductListener) {
            name.text = product.name
            // The lift-up animator is loaded again on each bind and reacts to the selected state
            // set on the next line.
            root.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                MobileOrderingModule.getContext(), R.animator.lift_up
            )
            root.isSelected = product.isSelected
            if (product.isSelected) {
                incrementButton.visibility = View.VISIBLE
                decrementButton.visibility = View.VISIBLE
                quantity.visibility = View.VISIBLE
                addAction.visibility = View.INVISIBLE
                // At the cap the increment button stays visible and clickable but dimmed; its
                // click handler below drops the tap.
                if (isMaximumAmountReached) {
                    incrementButton.alpha = 0.3f
                }
                else {
                    incrementButton.alpha = 1.0f
                }
                quantity.text = product.quantity.toString()
            } else {
                incrementButton.visibility = View.GONE
                decrementButton.visibility = View.GONE
                quantity.visibility = View.GONE
                addAction.visibility = View.VISIBLE
                // Unselected rows can't be added once the cap is reached, and the button label
                // carries the product's price.
                addAction.isEnabled = !isMaximumAmountReached
                addAction.text = MobileOrderingModule.getStringResource(
                    R.string.mobile_order_complete_product_add_product,
                    product.price
                )
            }
            // Listeners are set again on every bind, so a recycled holder always reports the
            // product now bound to it.
            addAction.setOnClickListener { callbackListener.onAdd(product) }
            incrementButton.setOnClickListener {
                // This reads the adapter's current flag at tap time, not the value it had when the
                // row was bound.
                if (!isMaximumAmountReached) {
                    callbackListener.onIncrementQuantity(product)
                }
            }
            decrementButton.setOnClickListener { callbackListener.onDecrementQuantity(product) }
            Glide.with(itemView).load(product.image).apply(RequestOptions()).into(image)
        }
    }

    /**
     * Receives the three row actions, each with the product instance held in the adapter's list.
     */
    interface OnAddOptionalProductListener {
        fun onAdd(product: MobileOrderProduct)
        fun onIncrementQuantity(product: MobileOrderProduct)
        fun onDecrementQuantity(product: MobileOrderProduct)
    }

}
