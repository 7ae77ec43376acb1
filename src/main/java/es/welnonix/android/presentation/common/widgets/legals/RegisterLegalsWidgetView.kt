/*
 * Presents four registration switches and reports consent and subscription choices to a
 * RegisterLegalsListener. Each switch consumes its own touch events, so on touch release the code
 * toggles state itself through updateSwitchCheckedStatus, except that unchecking switchLegal2
 * first goes through a dialog. Toggling switchLegal4 reports validation, and toggling
 * switchLegal3, or switchLegal2 in Spain, reports subscriptions. Outside Spain switchLegal1 is
 * kept in step with switchLegal3 and switchLegal4.
 */
package es.welnonix.android.presentation.common.widgets.legals

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.presentation.web.WebViewFontSize

class RegisterLegalsWidgetView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

	private val switchLegal1: SwitchMaterial
	private val switchLegal2: SwitchMaterial
	private val switchLegal3: SwitchMaterial
	private val switchLegal4: SwitchMaterial
	private val textLegal2: TextView
	private val textLegal4: TextView

	/**
	 * Null until setListener is called, so no reports are sent before then.
	 */
	private var listener: RegisterLegalsListener? = null

	init {
		val array = context.theme.obtainStyledAttributes(attrs, R.styleable.LegalsWidgetView, 0, 0)
		array.recycle()

		inflate(context, R.layout.layout_register_legals_view, this)

		switchLegal1 = findViewById(R.id.switchLegal1)
		switchLegal2 = findViewById(R.id.switchLegal2)
		switchLegal3 = findViewById(R.id.switchLegal3)
		switchLegal4 = findViewById(R.id.switchLegal4)

		textLegal2 = findViewById(R.id.textViewLegal2)
		textLegal4 = findViewById(R.id.textViewLegal4)

		val mbkLinkText = context.getString(R.string.register_form_term2_link)
		textLegal2.setHighlightedTextClickListener(mbkLinkText) {
			val mbkUrl = Constants.getGeneralConditionsMbkUrl()
			launchWebView(R.string.settings_terms_conditions_mbk, mbkUrl)
		}

		val termsCondLinkText1 = context.getString(R.string.register_form_term4_link1)
		textLegal4.setHighlightedTextClickListener(termsCondLinkText1) {
			val termsUrl = Constants.getTermsUrl()
			launchWebView(R.string.title_activity_web_terms, termsUrl)
		}

		val privacyPolicyLinkText2 = context.getString(R.string.register_form_term4_link2)
		textLegal4.setHighlightedTextClickListener(privacyPolicyLinkText2) {
			val privacyPolicyUrl = Constants.getPrivacyPolicyUrl()
			launchWebView(R.string.title_activity_web_privacy_policy, privacyPolicyUrl)
		}

		// Returning true consumes the touch, so switchLegal1 never flips itself and a tap only
		// re-sends both reports with the current states.
		switchLegal1.setOnTouchListener { _, event ->
			if (event != null && event.action == MotionEvent.ACTION_UP) updateMasterSwitchCheckedStatus()
			true
		}

		switchLegal2.setOnTouchListener { _, event ->
			if (event != null && event.action == MotionEvent.ACTION_UP) {
				// A checked switchLegal2 is not turned off here: only the dialog's negative button
				// toggles it off.
				if (switchLegal2.isChecked) showMBKDialog()
				else updateSwitchCheckedStatus(switchLegal2)
			}
			true
		}

		switchLegal3.setOnTouchListener { _, event ->
			if (event != null && event.action == MotionEvent.ACTION_UP) updateSwitchCheckedStatus(switchLegal3)
			true
		}

		switchLegal4.setOnTouchListener { _, event ->
			if (event != null && event.action == MotionEvent.ACTION_UP) updateSwitchCheckedStatus(switchLegal4)
			true
		}
	}

	fun setListener(listener: RegisterLegalsListener) {
		this.listener = listener
	}

	/**
	 * Toggles rather than sets switchLegal3, so calling it while the switch is already on turns it
	 * off.
	 */
	fun enableNewsletter() {
		updateSwitchCheckedStatus(switchLegal3)
	}

	private fun validateSelections() {
		listener?.onValidationChanged(switchLegal4.isChecked)
	}

	fun isNewsSubscribed() = switchLegal3.isChecked

	private fun validateSubscriptions() {
		if (BKApplication.isSpain()) {
			// In Spain the MBK flag is always reported as false, whatever switchLegal2 shows.
			listener?.onSubscriptionCheckChange(false, switchLegal3.isChecked)
		} else {
			listener?.onSubscriptionCheckChange(switchLegal2.isChecked, switchLegal3.isChecked)
		}
	}

	private fun updateMasterSwitchCheckedStatus() {
		validateSelections()
		validateSubscriptions()
	}

	private fun updateSwitchCheckedStatus(switchPressed: SwitchMaterial) {
		// The pressed switch is flipped here because its touch listener consumed the event that
		// would normally toggle it.
		switchPressed.isChecked = !switchPressed.isChecked

		if (BKApplication.isSpain()) {
			if (switchPressed == switchLegal2 || switchPressed == switchLegal3) {
				validateSubscriptions()
			}
		} else {
			// Both switches on checks switchLegal1 and both off clears it; a mix such as
			// switchLegal3 on and switchLegal4 off leaves switchLegal1 as it was.
			if (switchLegal3.isChecked && switchLegal4.isChecked) {
				switchLegal1.isChecked = true
			} else if (!switchLegal3.isChecked && !switchLegal4.isChecked) {
				switchLegal1.isChecked = false
			}

			if (switchPressed == switchLegal3) {
				validateSubscriptions()
			}
		}

		// Runs in both regions, so switchLegal4 is the only switch whose toggle reports
		// validation.
		if (switchPressed == switchLegal4) {
			validateSelections()
		}
	}

	private fun showMBKDialog() {
		val dialog = BKTwoOptionsAlertDialog.newRegisterMBKInstance()
		dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
			// Leaves switchLegal2 checked and sends no report.
			override fun onDialogPositiveButtonPress() {
			}

			override fun onDialogNegativeButtonPress() {
				updateSwitchCheckedStatus(switchLegal2)
			}
		})
		// The view's context must be an AppCompatActivity, otherwise this cast throws.
		dialog.show((context as AppCompatActivity).supportFragmentManager, "register_mbk_dialog")
	}

	private fun launchWebView(titleId: Int, url: String) {
		context.startActivity(
			WebActivity.newInstance(
				context,
				titleId,
				url,
				WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL
			)
		)
	}

	/**
	 * onValidationChanged carries switchLegal4's state; onSubscriptionCheckChange carries
	 * switchLegal2's state (false in Spain) and switchLegal3's state.
	 */
	interface RegisterLegalsListener {
		fun onValidationChanged(selectionsStatus: Boolean)
		fun onSubscriptionCheckChange(isMBKChecked: Boolean, isNewsChecked: Boolean)
	}

}
