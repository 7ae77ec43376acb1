/*
 * Shows the confirmation sheet for a placed mobile order. Its title depends on whether pickup is
 * now or later, a five-star rating opens the store review flow, and a button leads to notification
 * settings while notifications are off. newInstance packs the order id, order type and pickup type
 * into the arguments, and onViewCreated reads them back, sends analytics and wires the controls.
 * The hosting activity is cast to MobileOrderSuccessCallback in onCreate and receives the order id
 * when the user asks to view the order status. An optional outer dialogInterface is cancelled or
 * dismissed along with this sheet.
 */
package com.belrabex.mo.ux.ordering.result

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.databinding.BottomSheetOrderStatusMoBinding
import com.belrabex.mo.model.domain.MobileOrderPickUpType
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.utils.IntentHelper
import com.belrabex.mo.utils.changeFontForWord
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.utils.setVisibleIf
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.review.ReviewManagerFactory

class MobileOrderSuccessBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws if it is used
     * outside the view's lifetime.
     */
    private var _binding: BottomSheetOrderStatusMoBinding? = null

    /**
     * Set by the caller, if at all; onCancel, onDismiss and the close button forward to it so that
     * dialog closes together with this sheet.
     */
    var dialogInterface: DialogInterface? = null

    private val binding get() = _binding!!

    private val viewModel by viewModels<MobileOrderSuccessVM>()

    private var parentCallbackMobile: MobileOrderSuccessCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Forces the sheet fully open on show instead of resting at its collapsed peek height; the
        // !! throws if the Material container view is absent.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet: FrameLayout = bottomSheetDialog.findViewById(
                com.google.android.material.R.id.design_bottom_sheet
            )!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast targets a nullable type, so a null activity yields a null callback, while a
        // non-null activity that lacks the interface is rethrown with a message naming it.
        parentCallbackMobile = try {
            activity as MobileOrderSuccessCallback?
        } catch (e: ClassCastException) {
            throw ClassCastException(
                activity?.localClassName
                    .toString() + " must implement " + MobileOrderSuccessCallback::class.java.simpleName
            )
        }
        // Runs each time the fragment is created.
        viewModel.sendPushToken()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetOrderStatusMoBinding
            .inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt returns 0 for a missing key, so orderId is null only when there are no arguments
        // at all.
        val orderId = arguments?.getInt(ARG_ORDER_STATUS_ID)
        val orderType = arguments?.getParcelable<MobileOrderingOrderType>(ARG_ORDER_TYPE)
        val orderStatus = arguments?.getParcelable<MobileOrderPickUpType>(ARG_ORDER_SUCCESS_TYPE)
        MobileOrderingModule.analyticsContract.sendOrderSuccessScreenEvent(orderType, orderStatus)

        // Any other value, including null from missing arguments, returns early, leaving every
        // listener, the campaign text and the close button unwired.
        when(orderStatus) {
            MobileOrderPickUpType.NOW -> {
                binding.tvTitle.text = MobileOrderingModule.getStringById(R.string.order_placed_title_mobile_ordering_pickup_now)
                binding.tvBodyDetails.visibility = View.GONE
            }
            MobileOrderPickUpType.LATER -> {
                binding.tvTitle.text = MobileOrderingModule.getStringById(R.string.order_placed_title_mobile_ordering_pickup_later)
                binding.tvBodyDetails.visibility = View.VISIBLE
            }
            else -> return
        }

        binding.btnActivateNotifications.setOnClickListener {
            startActivity(IntentHelper.getNotificationsSettingsIntent())
        }

        binding.btnViewStatus.setOnClickListener {
            MobileOrderingModule.analyticsContract.sendViewOrderDetailEvent(MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName)
            // The sheet is dismissed before the callback runs. orderId cannot be null here,
            // because null arguments would already have returned at the pickup-type check.
            dismiss()
            this.parentCallbackMobile?.onMobileOrderDetailsClicked(orderId!!)
        }

        binding.rbStars.setOnRatingBarChangeListener { _, rating, _ ->
            handleRating(rating)
        }

        // If the font fails to load, the campaign word keeps its default typeface.
        ResourcesCompat.getFont(
            requireContext(),
            R.font.flame_regular
        )?.let { boldTypeface ->
            changeFontForWord(
                binding.tvSummerCampaign,
                getString(R.string.summer_campaign_bold_text),
                boldTypeface
            )
        }

        binding.tvSummerCampaign.setVisibleIf(
            MobileOrderingModule.callbackContract.getShowLastOrderSummerCampaign()
        )

        // cancel triggers the outer dialog's cancel handling, and dismiss then also reaches
        // onDismiss, which dismisses it a second time.
        binding.imageViewClose.setOnSafeClickListener {
            dialogInterface?.cancel()
            this.dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialogInterface?.cancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogInterface?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Only an explicit false shows the button. Because onResume runs again after returning
        // from the settings screen, the button hides once the user enables notifications.
        val onlNotificationsDisabled = viewModel.areNotificationsEnabled() == false
        binding.btnActivateNotifications.visibility =
            if (onlNotificationsDisabled) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun handleRating(rating: Float) {

        // With the threshold at 5, only a full-star rating such as 5.0 starts the review flow,
        // while 4.5 does not. A failed review request is only printed to the log.
        if (rating >= MINIMUM_RATING_FOR_STORE_REVIEW_MO) {
            val manager = ReviewManagerFactory.create(requireContext())
            val request =
                manager.requestReviewFlow()

            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result

                    manager.launchReviewFlow(requireActivity(), reviewInfo)
                } else {
                    task.exception?.printStackTrace()
                }
            }
        }
        // Sent for every rating change. toInt truncates, so 4.5 is reported as "4".
        MobileOrderingModule.analyticsContract.sendOrderRatingEvent(MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName, rating.toInt().toString())
    }

    companion object {
        private const val ARG_ORDER_STATUS_ID = "arg_order_success_id"
        private const val ARG_ORDER_TYPE = "arg_order_type"
        private const val ARG_ORDER_SUCCESS_TYPE = "arg_order_success_type"

        const val TAG_ID = "tag_order_success_bottom_sheet"

        const val MINIMUM_RATING_FOR_STORE_REVIEW_MO = 5

        /**
         * Bundles the three values under private keys that onViewCreated reads back.
         */
        fun newInstance(
            orderId: Int,
            orderType: MobileOrderingOrderType,
            mobileOrderPickupType: MobileOrderPickUpType
        ) =
            MobileOrderSuccessBottomSheet().apply {
                arguments = bundleOf(
                    ARG_ORDER_STATUS_ID to orderId,
                    ARG_ORDER_TYPE to orderType,
                    ARG_ORDER_SUCCESS_TYPE to mobileOrderPickupType
                )
            }
    }

    /**
     * Must be implemented by the hosting activity; it receives the order id from the view-status
     * button.
     */
    interface MobileOrderSuccessCallback {
        fun onMobileOrderDetailsClicked(orderId: Int)
    }
}
