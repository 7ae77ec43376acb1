/*
 * Renders one row per PaymentMethod, showing its title, a check mark when selected and dimmed text
 * when disabled, and forwards row taps to ClickListener with the method's id and title. Replacing
 * paymentMethods redraws the whole list, so callers change selection by assigning a new list.
 */
package es.welnonix.android.presentation.orders.main.sumup.payment

import android.animation.AnimatorInflater
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.R
import es.welnonix.android.databinding.ItemPaymentMethodBinding
import es.welnonix.android.domain.model.belrabex.PaymentMethod

class OrderPaymentsAdapter(
    private val context: Context,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<OrderPaymentsAdapter.ViewHolder>() {

    var paymentMethods: List<PaymentMethod> = emptyList()
        set(value) {
            field = value
            // Every row is rebound on each assignment; no item-level diff is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemPaymentMethodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(paymentMethods[position], position)
    }

    override fun getItemCount(): Int = paymentMethods.size

    inner class ViewHolder(binding: ItemPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root) {

        private val root = binding.itemPaymentMethodRootView
        private val paymentName = binding.textPaymentMethod
        private val paymentSelected = binding.imageSelectPaymentMethod

        fun bind(paymentMethod: PaymentMethod, position: Int) {
            paymentName.text = paymentMethod.title

            // The lift-up state animator is loaded anew on every bind.
            root.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context,
                R.animator.lift_up
            )

            root.isSelected = paymentMethod.isSelected

            // Both branches set enabled state and alpha because recycled rows keep values from
            // their previous item; for example a disabled row at 0.3 reused for an enabled method
            // must be reset to 1.
            if (paymentMethod.isDisabled) {
                root.isEnabled = false
                paymentName.alpha = 0.3f
            } else {
                root.isEnabled = true
                paymentName.alpha = 1f
            }

            // Visibility is reset on both paths for the same recycling reason, so a reused row
            // never keeps a stale check mark.
            if (paymentMethod.isSelected) {
                paymentSelected.visibility = View.VISIBLE
            } else {
                paymentSelected.visibility = View.GONE
            }

            // The click sends the bound method's own id and title, not the row position.
            root.setOnClickListener {
                clickListener.onPaymentMethodSelected(paymentMethod.id, paymentMethod.title)
            }
        }
    }

    interface ClickListener {
        fun onPaymentMethodSelected(id: Int, name: String?)
    }
}
