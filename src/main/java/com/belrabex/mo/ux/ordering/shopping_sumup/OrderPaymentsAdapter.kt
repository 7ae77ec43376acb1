/*
 * Binds a list of payment methods to RecyclerView rows and reports taps to a ClickListener. Each
 * row shows the method's display name and a lift animation. A row shows its selected mark only
 * when its method equals selectedPaymentMethod. Assigning paymentMethods redraws every row.
 * Nothing here changes selectedPaymentMethod, so a row's selected state changes only when that
 * property is set from outside and the rows are bound again.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup

import android.animation.AnimatorInflater
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.R
import com.belrabex.mo.databinding.ItemPaymentMethodMoBinding
import com.belrabex.mo.model.domain.MobileOrderingPaymentMethod

internal class OrderPaymentsAdapter(private val context: Context, private val clickListener: ClickListener) : RecyclerView.Adapter<OrderPaymentsAdapter.ViewHolder>() {

    /* ===============================================================================================================
        INTERFACES
    =============================================================================================================== */

    internal interface ClickListener {
        fun onPaymentMethodSelected(method: MobileOrderingPaymentMethod)
    }

    /* ===============================================================================================================
        PROPERTIES
    =============================================================================================================== */

    var selectedPaymentMethod: MobileOrderingPaymentMethod? = null
    /**
     * Changing only selectedPaymentMethod does not redraw anything. The marks update on the next
     * bind, for example when this list is reassigned.
     */
    var paymentMethods: List<MobileOrderingPaymentMethod> = emptyList()
        set(value) {
            field = value
            // Rebinds every row without diffing, so replacing a list of 3 with a list of 4 redraws
            // all 4 rows.
            notifyDataSetChanged()
        }

    /* ===============================================================================================================
        METHODS : INHERITED
    =============================================================================================================== */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPaymentMethodMoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * RecyclerView only passes positions from 0 to getItemCount() minus 1, so the index stays
     * within paymentMethods.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(paymentMethods[position])

    override fun getItemCount(): Int = paymentMethods.size

    /* ===============================================================================================================
        INNER CLASS
    =============================================================================================================== */

    internal inner class ViewHolder(binding: ItemPaymentMethodMoBinding) : RecyclerView.ViewHolder(binding.root) {

        private val root            = binding.itemPaymentMethodRootView
        private val paymentName     = binding.textPaymentMethod
        private val paymentSelected = binding.imageSelectPaymentMethod

        fun bind(paymentMethod: MobileOrderingPaymentMethod) {
            paymentName.text = paymentMethod.displayName
            // A new state list animator is loaded for each bind, including when a row is recycled.
            root.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.lift_up)

            // Compared with ==, so the result follows MobileOrderingPaymentMethod's equals. While
            // selectedPaymentMethod is null, no row is marked.
            root.isSelected = paymentMethod == selectedPaymentMethod
            // GONE rather than INVISIBLE, so the icon takes no space when the row is not selected.
            if (root.isSelected) paymentSelected.visibility = View.VISIBLE else paymentSelected.visibility = View.GONE

            // The listener is set again on every bind, so a recycled row reports the method it
            // currently shows and not the one it showed before.
            root.setOnClickListener { clickListener.onPaymentMethodSelected(paymentMethod) }
        }
    }
}
