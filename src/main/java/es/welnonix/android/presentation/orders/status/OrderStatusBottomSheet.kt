/*
 * Shows a placed order in a bottom sheet dialog that opens fully expanded. Whether the order is
 * scheduled is read from the arguments set by newInstance, and it picks the message and whether
 * progress shows. Creating the fragment requires the host activity to implement
 * OrderStatusCallback. Once the view exists, the sheet logs a screen view and lets the user open
 * the latest order details or close the sheet. A star rating becomes an analytics event and, at
 * the top rating, an in-app store review. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package es.welnonix.android.presentation.orders.status

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.belrabex.mo.utils.changeFontForWord
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.databinding.BottomSheetOrderStatusBinding
import es.welnonix.android.presentation.common.ApplicationRating
import es.welnonix.android.presentation.profile.orderhistory.latestOrderDetails.LatestOrderDetailsActivity
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

/**
 * Bottom sheet shown for a placed order, with its status and a rating bar
 */
class OrderStatusBottomSheet : BottomSheetDialogFragment() {

    /**
     * Kept in the arguments, so a sheet the system recreates still shows the same kind of order.
     */
    private val isScheduledOrder get() = arguments?.getBoolean(ARG_SCHEDULED_ORDER) ?: false

    private var _binding: BottomSheetOrderStatusBinding? = null
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expanding in the show listener, after the sheet is laid out, keeps it from opening at
        // its peek height; the lookup uses the Material sheet container id, and the !! throws if
        // that view is absent.
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(bottomSheet!!)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return bottomSheetDialog
    }

    private var parentCallback: OrderStatusCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A null activity casts to a null callback; an activity of another type throws,
            // rethrown with a message naming the missing interface.
            parentCallback = activity as OrderStatusCallback?
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "${BKApplication.getFragmentName(parentFragment.toString())} must implement ${OrderStatusCallback::class.java.simpleName}"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetOrderStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scheduled orders get the order-later text, all others the order-now text.
        binding.textViewBody1.text =
            if (isScheduledOrder) getString(R.string.order_status_bottom_sheet_text_order_later) else getString(R.string.order_status_bottom_sheet_text_order_now)
        sendScreenView()
        binding.btnViewStatus.setOnSafeClickListener {
            FirebaseEventLog.sendViewOrderDetailEvent("home delivery")
            // we go to the order details
            startActivity(
                Intent(
                    requireActivity(),
                    LatestOrderDetailsActivity::class.java
                )
            )
            // Dismissing after starting the details screen leaves the sheet closed when the user
            // returns.
            dismiss()
        }

        // The fromUser flag is ignored, so any rating change goes through handleRating.
        binding.rbStars.setOnRatingBarChangeListener { _, rating, _ ->
            handleRating(rating)
        }

        // The progress bar shows only for order-now orders and always starts at the received step.
        binding.statusProgress.setVisibleIf(isScheduledOrder.not())
        binding.statusProgress.updateStatus(CODE_RECEIVED)

        // If the font fails to load, the bold campaign word keeps the default font.
        ResourcesCompat.getFont(requireContext(), R.font.flame_regular)?.let {
            binding.tvSummerCampaign.changeFontForWord(
                getString(R.string.summer_campaign_bold_text),
                it
            )
        }
        binding.tvSummerCampaign.setVisibleIf(
            BKApplication.getBKPreferences().showLastOrderSummerCampaign
        )
        binding.imageViewClose.setOnSafeClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the views; reading binding afterwards throws until
        // onCreateView runs again.
        _binding = null
    }

    private fun handleRating(rating: Float) {
        // With the threshold at 5, a rating of 4.5 logs an event but shows no review sheet; the
        // review also needs an attached activity.
        if (rating >= MINIMUM_RATING_FOR_STORE_REVIEW) {
            // we ask for the user to rate us on the Play Store
            activity?.let {
                ApplicationRating.showInAppPlayStoreReviewSheet(it)
            }
        }
        // toInt truncates, so a rating of 4.5 is sent as "4".
        FirebaseEventLog.sendOrderRatingEvent(
            "home delivery",
            rating.toInt().toString()
        )
    }

    /**
     * The pickup time parameter is "later" for scheduled orders and "now" otherwise; geolocation
     * is always reported as false.
     */
    private fun sendScreenView() {
        FirebaseEventScreen.EventScreenBuilder("home delivery")
            .addStep("purchase")
            .build().sendScreenView(
                params = FirebaseEventScreen.getScreenParams(
                    "home delivery",
                    "purchase",
                    orderType = "home delivery",
                    orderPickupTime = if (isScheduledOrder) "later" else "now",
                    orderGeolocalized = false
                )
            )
    }

    companion object {
        const val MINIMUM_RATING_FOR_STORE_REVIEW = 5

        private const val ARG_SCHEDULED_ORDER = "order_status_scheduled_order"

        /**
         * The default false yields the order-now variant.
         */
        fun newInstance(isScheduledOrder: Boolean = false) = OrderStatusBottomSheet().apply {
            arguments = Bundle().apply { putBoolean(ARG_SCHEDULED_ORDER, isScheduledOrder) }
        }
    }

    interface OrderStatusCallback {
        fun onViewStatusClicked()
    }

}
