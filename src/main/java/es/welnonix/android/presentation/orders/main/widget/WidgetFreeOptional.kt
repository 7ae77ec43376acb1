/*
 * Control for one add-on product with a free allowance. It shows an add card while the count is
 * zero and plus/minus controls with the count otherwise. A price is charged only for units above
 * the free quantity. updateOptionalProduct sets the product, the count and the allowance, then
 * refreshes price and view. Each click changes the count, reports it to the listener, and
 * recomputes price and limits.
 */
package es.welnonix.android.presentation.orders.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.WidgetAddFreeKetchupBinding
import es.welnonix.android.domain.model.belrabex.Optional
import es.welnonix.android.util.setOnSafeClickListener

import java.util.Locale

class WidgetFreeOptional(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    interface OptionalActionsListener {
        fun onChangeOptionalQuantity(selectionsNumber: Int, optional: Optional)
    }

    /**
     * The layout is inflated straight into this ConstraintLayout, with attach set to true.
     */
    private val binding = WidgetAddFreeKetchupBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The current count. It starts from the cart value and changes with each click.
     */
    private var totalSelections = 0
    /**
     * The free allowance, copied from optional.freeQuantity.
     */
    private var maxSelections = 0
    private var optionalActionsListener: OptionalActionsListener? = null

    /**
     * Must be set through updateOptionalProduct before computePrice, checkMaxLimit or any click.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var optionalProduct: Optional

    fun getQuantity() = binding.textProductQuantity
    fun getButtonAdd() = binding.buttonAdd
    fun getButtonPlus() = binding.imageButtonAdd
    fun getButtonMinus() = binding.imageButtonRemove
    fun getTvMaximumAdded() = binding.tvMaximumAdded
    fun getCardProductHeader() = binding.cardKechupHeader
    fun getCardProductActions() = binding.cardKetchupActions
    fun getTvProductPrice() = binding.textProductPrice
    fun getTvProductName() = binding.textProductName
    fun updateOptionalProduct(optional: Optional, totalCartOptionals: Int) {
        this.optionalProduct = optional
        this.totalSelections = totalCartOptionals
        this.maxSelections = optional.freeQuantity

        // The price is computed before refreshView. For ONLY_FREE products, refreshView then runs
        // checkMaxLimit, which can override the label visibility that computePrice set.
        computePrice()
        refreshView()
    }

    /**
     * Only units beyond the allowance are charged. For example, with freeQuantity 2, a count of 5
     * and a price of 0.5, the charge is (5-2)*0.5 = 1.5. A count at or below the allowance shows
     * 0.0 and hides the max-added label.
     */
    fun computePrice() {
        if (totalSelections> maxSelections) {
            val price = optionalProduct.price.toDouble()
            getTvProductPrice().text =
                BKApplication.getStringResource(
                    R.string.common_price_format_float,
                    (totalSelections - maxSelections).toDouble() * price)
            // The label text combines the uppercased name with the unit price, not with the total
            // charge.
            getTvMaximumAdded().text =
                BKApplication.getStringResource(
                    R.string.optional_max_quantity,
                    optionalProduct.name?.uppercase(Locale.ROOT),
                    price
                )
            if(optionalProduct.hasStoreOptionalFree()) {
                getTvMaximumAdded().visibility = View.VISIBLE
            }
        } else {
            getTvProductPrice().text = BKApplication.getStringResource(R.string.common_price_format_float, 0.0)
            getTvMaximumAdded().visibility = View.GONE
        }
    }

    fun setActionListener(listener: OptionalActionsListener) {
        this.optionalActionsListener = listener
    }

    /**
     * Rebinds all three click handlers on every call, replacing the previous ones. The handlers
     * read totalSelections when clicked, not when bound.
     */
    private fun refreshView() {
        optionalProduct.name?.let { getTvProductName().text = it}
        if (totalSelections == 0) {
            getCardProductHeader().visibility = View.VISIBLE
            getCardProductActions().visibility = View.GONE
        } else {
            getCardProductHeader().visibility = View.GONE
            getCardProductActions().visibility = View.VISIBLE
            getQuantity().text = totalSelections.toString()
        }

        getButtonAdd().setOnSafeClickListener {
            getCardProductHeader().visibility = View.GONE
            getCardProductActions().visibility = View.VISIBLE
            totalSelections++
            optionalActionsListener?.onChangeOptionalQuantity(totalSelections, optionalProduct)
            getQuantity().text = totalSelections.toString()

            computePrice()
            checkMaxLimit()
        }

        getButtonMinus().setOnSafeClickListener {
            totalSelections--
            optionalActionsListener?.onChangeOptionalQuantity(totalSelections, optionalProduct)
            getQuantity().text = "$totalSelections"

            // Reaching zero returns the view to the add card. checkMaxLimit runs after
            // computePrice, so for ONLY_FREE products it has the final say on the label and the
            // plus button.
            checkMinLimit()
            computePrice()
            checkMaxLimit()
        }


        getButtonPlus().setOnSafeClickListener {
            totalSelections++
            optionalActionsListener?.onChangeOptionalQuantity(totalSelections, optionalProduct)
            getQuantity().text = "$totalSelections"
            computePrice()
            checkMaxLimit()
        }
        // The minus icon is chosen from the count at refresh time. Below 2, one more tap removes
        // the item, so it shows the delete selector.
        if (totalSelections < 2) {
            getButtonMinus().setImageDrawable(
                ContextCompat.getDrawable(
                    BKApplication.getAppContext(),
                    R.drawable.selector_button_delete
                )
            )
        } else {
            getButtonMinus().setImageDrawable(
                ContextCompat.getDrawable(
                    BKApplication.getAppContext(),
                    R.drawable.selector_button_less
                )
            )
        }
        if(optionalProduct.type ==  Optional.OptionalProductType.ONLY_FREE) {
            checkMaxLimit()
        }
    }

    private fun checkMinLimit() {
        if(totalSelections == 0) {
            getCardProductHeader().visibility = View.VISIBLE
            getCardProductActions().visibility = View.GONE
        }
    }

    /**
     * Acts only on ONLY_FREE products. Once the count reaches the allowance, plus is dimmed to 0.3
     * and disabled. For example, with freeQuantity 3, a count of 3 disables plus, and a
     * freeQuantity of 0 disables it at once. Dropping below the allowance re-enables plus and
     * hides the label.
     */
    fun checkMaxLimit() {
        if(optionalProduct.type == Optional.OptionalProductType.ONLY_FREE) {
            if (totalSelections >= maxSelections) {
                getButtonPlus().alpha = 0.3F
                if(optionalProduct.hasStoreOptionalFree()) {
                    binding.tvMaximumAdded.visibility = View.VISIBLE
                }
                getButtonPlus().isEnabled = false
            } else {
                getButtonPlus().alpha = 1.0F
                binding.tvMaximumAdded.visibility = View.GONE
                getButtonPlus().isEnabled = true
            }
        }
    }
}
