/*
 * A horizontal bar that shows the state of the current order and forwards taps on it.
 * updateWidgetStatus switches between two layouts: in progress, it shows the shopping-cart title
 * and, if the remote add-to-cart flag is on, a cart icon; otherwise it shows a "your order" title
 * with a see-status label. It also stores the flag that isInProgress returns.
 * showAddedProductEvent briefly shows a product-added banner, and setActionListener sends taps on
 * the root view to a WidgetClickListener.
 */
package es.welnonix.android.presentation.orders.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.LayoutWidgetOrderBarBinding
import es.welnonix.android.provider.LocalizationProvider
import es.welnonix.android.provider.RemoteValuesProvider
import es.welnonix.android.util.setOnSafeClickListener

class WidgetOrderBar(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {

    /**
     * Holds the last value passed to updateWidgetStatus, and stays false until the first call.
     */
    private var inProgress = false
    /**
     * This is assigned once in init, so the non-null assertion in getBinding holds for the whole
     * life of the view.
     */
    private var _binding: LayoutWidgetOrderBarBinding? = null
    private val status: TextView

    init {
        // The layout is inflated into this LinearLayout with attachToRoot set to true, so its
        // views become direct children of the bar.
        _binding = LayoutWidgetOrderBarBinding.inflate(LayoutInflater.from(context), this, true)
        // This can only be cached after inflation, because it reads from the binding.
        status = getBinding().orderBarStatus
        orientation = HORIZONTAL
        
        // Until updateWidgetStatus is called, the bar shows the same title as the in-progress
        // state.
        getBinding().orderBarTitle.text = LocalizationProvider.getDefault().getShoppingCartYellowBar()
    }

    fun getBinding(): LayoutWidgetOrderBarBinding {
        return _binding!!
    }

    fun updateWidgetStatus(isInProgress: Boolean) {
        val localization = LocalizationProvider.getDefault()
        val remoteValues = RemoteValuesProvider.getDefault()

        inProgress = isInProgress
        getBinding().orderBarTitle.text = localization.getShoppingCartYellowBar()
        // In progress: the status label is cleared and removed from layout, and the cart icon
        // follows the remote add-to-cart advice flag.
        if (isInProgress) {
            getBinding().orderBarTitle.text = localization.getShoppingCartYellowBar()
            status.text = ""
            status.visibility = GONE
            if (isInProgress && remoteValues.getAddToCartAdviceShow()) {
                getBinding().orderBarShoppingCart.visibility = VISIBLE
            } else {
                getBinding().orderBarShoppingCart.visibility = GONE
            }
        } else {
            // Not in progress: the title comes from app string resources, the status label shows
            // the see-status text, and the cart icon is hidden.
            getBinding().orderBarTitle.text = BKApplication.getStringResource(R.string.widget_order_bar_your_order)
            status.text = context.getString(R.string.widget_order_bar_see_status)
            status.visibility = VISIBLE
            getBinding().orderBarShoppingCart.visibility = GONE
        }
    }

    fun showAddedProductEvent() {
        // When the remote flag is off, nothing happens. When it is on, the banner appears and a
        // hide is posted for 3000 ms later. Each call posts its own hide, so a second call within
        // three seconds is hidden by the first call's timer.
        if (RemoteValuesProvider.getDefault().getAddToCartAdviceShow()) {
            getBinding().layoutProductAdded.visibility = VISIBLE
            getBinding().layoutProductAdded.postDelayed({ getBinding().layoutProductAdded.visibility = GONE }, 3000L)
        }
    }

    /**
     * Only the text is emptied, and the label's visibility is left unchanged.
     */
    fun clearStatusText() {
        status.text = ""
    }

    fun isInProgress(): Boolean {
        return inProgress
    }

    fun setActionListener(actionListener: WidgetClickListener) {
        // The listener is attached to the root view, so a tap anywhere on the bar calls
        // onWidgetClicked.
        getBinding().root.setOnSafeClickListener {
            actionListener.onWidgetClicked()
        }
    }

    interface WidgetClickListener {
        fun onWidgetClicked()
    }
}
