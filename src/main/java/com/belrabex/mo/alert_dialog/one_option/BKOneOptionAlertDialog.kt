/*
 * Builds a single-button alert with an optional icon, title and subtitle, then reports the button
 * press. Companion factories pack image, title, subtitle text, button label and cancelable flag
 * into the fragment's arguments. onCreate unpacks them and finds the callback, onCreateView
 * applies the cancelable flag and window style, onViewCreated fills the views and wires the
 * button, and onResume sizes the window. The callback comes from parentCallback if the caller set
 * it, otherwise from the parent fragment, which must then implement BKAlertDialogActions.
 */
package com.belrabex.mo.alert_dialog.one_option

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.OneOptionDialogParams
import com.belrabex.mo.databinding.AlertDialogOneOptionBinding

class BKOneOptionAlertDialog : DialogFragment() {

    private var _binding: AlertDialogOneOptionBinding? = null

    val binding get() = _binding!!

    /**
     * These defaults hold until onCreate overwrites them from the arguments; a zero title or image
     * means none is shown.
     */
    private var titleId = 0
    private var subtitleId: Int = -1
    private var subtitleText: String? = null
    private var buttonTextId: Int = -1
    private var imageId: Int = 0
    private var isDialogCancelable: Boolean = true

    /**
     * Set this before the dialog is created to route the button press elsewhere; onCreate keeps a
     * value that is already present.
     */
    var parentCallback: BKAlertDialogActions? = null

    object ID {
        const val GENERIC_INSTANCE = "generic_error_popup"
    }

    /**
     * Drawable resource IDs to pass as imageId; being var, they can be reassigned at runtime.
     */
    object DialogImage {
        var ERROR = R.drawable.img_alert_error
        var ALERT = R.drawable.ic_alert_thanks
    }

    /**
     * String resource IDs for the button label; ACCEPT is the label every error and alert factory
     * uses.
     */
    object DialogButton {
        var OK = R.string.ok
        var ACCEPT = R.string.accept
        var AGREE = R.string.agree
    }

    companion object {
        /**
         * Resolves subtitleId to text at once and passes it on as subtitleText, a name that
         * selects the text overload. Only the text reaches the arguments, so the subtitleId key is
         * never written.
         */
        fun newInstance(
            @DrawableRes imageId: Int,
            @StringRes titleId: Int,
            @StringRes subtitleId: Int,
            @StringRes actionButtonTextId: Int,
            isCancelable: Boolean
        ): BKOneOptionAlertDialog {
            val subtitleText: String = MobileOrderingModule.getStringResource(subtitleId)
            return newInstance(
                imageId = imageId,
                titleId = titleId,
                subtitleText = subtitleText,
                actionButtonTextId = actionButtonTextId,
                isCancelable = isCancelable
            )
        }

        fun newInstance(
            @DrawableRes imageId: Int,
            @StringRes titleId: Int?,
            subtitleText: String,
            @StringRes actionButtonTextId: Int,
            isCancelable: Boolean
        ): BKOneOptionAlertDialog {
            val fragment = BKOneOptionAlertDialog()
            val args = Bundle()
            args.putInt(OneOptionDialogParams.imageId, imageId)
            // A null titleId leaves the key out; onCreate then reads 0 and the title shows empty.
            titleId?.let { args.putInt(OneOptionDialogParams.titleId, it) }
            args.putString(OneOptionDialogParams.subtitleText, subtitleText)
            args.putInt(OneOptionDialogParams.buttonTextId, actionButtonTextId)
            args.putBoolean(OneOptionDialogParams.isCancelable, isCancelable)
            fragment.arguments = args
            return fragment
        }

        /**
         * Uses the generic error string as the title.
         */
        fun newGenericErrorInstance(errorMessage: String): BKOneOptionAlertDialog =
            newGenericErrorInstance(errorMessage, R.string.generic_error)

        /**
         * Not cancelable, so back press and outside touches do nothing and Accept is the only way
         * out; the default imageId of 0 shows no icon.
         */
        fun newErrorInstance(
            @StringRes titleId: Int,
            errorMessage: String,
            imageId: Int = 0
        ): BKOneOptionAlertDialog =
            newInstance(
                imageId = imageId,
                titleId = titleId,
                subtitleText = errorMessage,
                actionButtonTextId = DialogButton.ACCEPT,
                isCancelable = false
            )

        /**
         * No icon, Accept label and not cancelable, with a title that may be null.
         */
        fun newGenericErrorInstance(
            errorMessage: String,
            @StringRes titleId: Int?
        ): BKOneOptionAlertDialog =
            newInstance(
                imageId = 0,
                titleId = titleId,
                subtitleText = errorMessage,
                actionButtonTextId = DialogButton.ACCEPT,
                isCancelable = false
            )

        /**
         * Built with the same settings as newGenericErrorInstance.
         */
        fun newGenericAlertInstance(
            errorMessage: String,
            @StringRes titleId: Int?
        ): BKOneOptionAlertDialog =
            newInstance(
                imageId = 0,
                titleId = titleId,
                subtitleText = errorMessage,
                actionButtonTextId = DialogButton.ACCEPT,
                isCancelable = false
            )

        /**
         * Passing subtitleId picks the resource overload; the positional true fills isCancelable,
         * the position it occupies.
         */
        fun orderConfirmed(): BKOneOptionAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.order_confirmed_title,
                subtitleId = R.string.order_confirmed_subtitle,
                actionButtonTextId = DialogButton.ACCEPT,
                true
            )
        }

        /**
         * Plain Int arguments match the first overload, so the subtitle resource is turned into
         * text before the bundle is built.
         */
        fun newMobileOngoingOrderInstance(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.mobile_order_ongoingorder_popup_title,
                R.string.mobile_order_ongoingorder_popup_subtitle,
                R.string.ok,
                true
            )
        }

        fun newRestaurantClosedInstance(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.restaurant_closed,
                R.string.alert_restaurant_closed_content,
                R.string.accept,
                true
            )
        }

        /**
         * The only preset with a fixed icon, so imageViewIcon is made visible.
         */
        fun newRestaurantFarAwayInstance(): BKOneOptionAlertDialog {
            return newInstance(
                R.drawable.ic_error_filled,
                R.string.popup_restaurant_too_far_away_title,
                R.string.popup_restaurant_too_far_away_description,
                R.string.popup_restaurant_too_far_away_button_text,
                true
            )
        }

        /**
         * A titleId of 0 is stored as given and yields an empty title.
         */
        fun newOrderRescheduleSuccessfulConfirmation(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                0,
                R.string.mobile_ordering_order_reschedule_success,
                R.string.ok,
                true
            )
        }

        /**
         * Tags to show the matching presets under.
         */
        const val TAG_ONGOING_ORDER = "tag_ongoing_order"

        const val TAG_RESTAURANT_CLOSED = "tag_restaurant_closed"

        const val TAG_RESTAURANT_FAR_AWAY = "tag_restaurant_far_away"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // The nullable cast yields null when there is no parent fragment, so a dialog shown
            // from an activity gets no callback unless parentCallback was set. A parent of another
            // type makes the cast throw, and the catch rethrows it with a clearer message.
            if (parentCallback == null) {
                this.parentCallback = this.parentFragment as BKAlertDialogActions?
            }
        } catch (castException: ClassCastException) {
            /** The parent fragment doesn't implement the interface, throw exception  */
            throw ClassCastException(
                (this.parentFragment?.toString() + " must implement " + BKAlertDialogActions::class.java.simpleName)
            )
        }
        // getInt and getBoolean return 0 or false for missing keys, so the elvis fallbacks apply
        // only when arguments is null. Because the factories never write subtitleId, it reads 0
        // whenever arguments exist.
        this.titleId = this.arguments?.getInt(OneOptionDialogParams.titleId) ?: 0
        this.subtitleId = this.arguments?.getInt(OneOptionDialogParams.subtitleId) ?: -1
        this.subtitleText = this.arguments?.getString(OneOptionDialogParams.subtitleText)
        this.buttonTextId = this.arguments?.getInt(OneOptionDialogParams.buttonTextId) ?: -1
        this.isDialogCancelable = this.arguments?.getBoolean(OneOptionDialogParams.isCancelable) ?: true
        this.imageId = this.arguments?.getInt(OneOptionDialogParams.imageId) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AlertDialogOneOptionBinding.inflate(inflater, container, false)

        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Applied after onCreate has read the flag, so back press and outside touches follow the
        // factory's choice.
        isCancelable = this.isDialogCancelable

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A zero ID gives an empty title instead of a resource lookup.
        binding.textViewTitle.text = if (this.titleId != 0) {
            getString(this.titleId)
        } else ""
        // Text from the arguments wins; getString(subtitleId) is reached only when no subtitle
        // text was stored.
        subtitleText?.let {
            binding.textViewSubtitle.text = subtitleText
        } ?: run {
            binding.textViewSubtitle.text = getString(this.subtitleId)
        }
        binding.buttonAccept.text = getString(this.buttonTextId)
        // The callback runs before dismiss, so it fires while the dialog is still attached.
        binding.buttonAccept.setOnClickListener {
            parentCallback?.onConfirmActionPressed()
            this.dismiss()
        }
        // With a zero imageId the icon view keeps whatever visibility the layout gives it.
        if (this.imageId != 0) {
            binding.imageViewIcon.visibility = View.VISIBLE
            binding.imageViewIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    this.imageId
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val size = DisplayMetrics()
        activity?.let {
            it.windowManager?.defaultDisplay?.getMetrics(size)
        }
        // Integer maths: 1080 pixels gives 1080*5/6 = 900; with no activity the metrics stay zero
        // and the width is 0.
        val width: Int = size.widthPixels * 5 / 6
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }
}
