/*
 * A header view that inflates its own binding on creation and switches between a current-location
 * label and a tappable province label. The host calls setupNavigation once to wire the two click
 * callbacks. It then calls updateState whenever location availability changes.
 */
package es.welnonix.android.presentation.main.promotions.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import es.welnonix.android.databinding.WidgetCouponLocationHeaderBinding
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.widget.toHtmlSpan

class WidgetCouponLocationHeader constructor(
    context: Context,
    attributes: AttributeSet,
) : ConstraintLayout(context, attributes) {

    /**
     * Assigned in init, so the non-null binding getter below never throws once construction has
     * finished.
     */
    private var _binding: WidgetCouponLocationHeaderBinding? = null
    val binding: WidgetCouponLocationHeaderBinding
        get() = _binding!!

    init {
        val inflater = LayoutInflater.from(context)
        // The two-argument inflate attaches the inflated views to this ConstraintLayout, so no
        // extra wrapper root is added.
        _binding = WidgetCouponLocationHeaderBinding.inflate(inflater, this)
    }

    /**
     * Each call replaces the previous listeners on both views instead of adding to them.
     */
    fun setupNavigation(
        selectProvinceCallback: () -> Unit,
        shareLocationCallback: () -> Unit
    ) {
        binding.textViewProvinceLocation.setOnSafeClickListener {
            selectProvinceCallback()
        }
        binding.containerShareLocation.setOnSafeClickListener {
            shareLocationCallback()
        }
    }

    fun updateState(
        state: WidgetCouponLocationStates,
        province: String? = null
    ) = binding.run {
        when (state) {
            WidgetCouponLocationStates.LOCATION_ON -> {
                textViewCurrentLocation.visibility = View.VISIBLE
                containerProvinceLocation.visibility = View.GONE
            }

            WidgetCouponLocationStates.LOCATION_OFF -> {
                textViewCurrentLocation.visibility = View.GONE
                containerProvinceLocation.visibility = View.VISIBLE
                // The province is wrapped in underline tags and rendered as HTML. A null province
                // is interpolated as the literal word null.
                textViewProvinceLocation.text = "<u>$province</u>".toHtmlSpan()
            }

            else -> {}
        }
    }


    enum class WidgetCouponLocationStates {
        LOCATION_ON,
        LOCATION_OFF
    }
}
