/*
 * Shows two legal consent checkboxes with tappable link texts and tells an optional listener
 * whether the required consents are given. Any checkbox change recomputes the whole status through
 * getCurrentValidationStatus, whose rule depends on BKApplication.isSpain(). Link taps open
 * WebActivity with a title and URL from Constants.
 */
package es.welnonix.android.presentation.common.widgets.legals

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.presentation.web.WebViewFontSize

class LegalsWidgetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs),
	CompoundButton.OnCheckedChangeListener {

	interface LegalsListener {
		fun onValidationChanged(selectionsStatus : Boolean)
	}

	private val checkBoxPrivacyPolicy : CheckBox
	private val checkBoxGeneralTerms : CheckBox
	private val textViewPrivacyPolicy : TextView
	private val textViewGeneralTerms : TextView

	/**
	 * Stays null until setListener is called, so checkbox changes made before then are not
	 * reported.
	 */
	private var listener : LegalsListener? = null

	init {
		val array = context.theme.obtainStyledAttributes(attrs, R.styleable.LegalsWidgetView, 0, 0)
		array.recycle()

		// Inflating into this view must come before the findViewById calls, which would otherwise
		// find no children.
		inflate(context, R.layout.layout_legals_view, this)

		checkBoxPrivacyPolicy = findViewById(R.id.checkBoxPrivacyPolicy)
		checkBoxGeneralTerms = findViewById(R.id.checkBoxGeneralTerms)

		textViewPrivacyPolicy = findViewById(R.id.textViewPrivacyPolicy)
		textViewGeneralTerms = findViewById(R.id.textViewGeneralTerms)

		// This view handles both checkboxes, so a change to either one goes through
		// onCheckedChanged.
		checkBoxPrivacyPolicy.setOnCheckedChangeListener(this)
		checkBoxGeneralTerms.setOnCheckedChangeListener(this)

		val privacyPolicyLinkText = context.getString(R.string.legal_widget_term2_link)
		textViewPrivacyPolicy.setHighlightedTextClickListener(privacyPolicyLinkText) {
			val privacyPolicyUrl = Constants.getPrivacyPolicyUrl()
			launchWebView(R.string.title_activity_web_privacy_policy, privacyPolicyUrl)
		}

		val termsCondLinkText = context.getString(R.string.legal_widget_term3_link)
		textViewGeneralTerms.setHighlightedTextClickListener(termsCondLinkText) {
			val termsUrl = Constants.getTermsUrl()
			launchWebView(R.string.title_activity_web_terms, termsUrl)
		}

		//Privacy summary
		val privacySummary = findViewById<TextView>(R.id.textViewPrivacySummary)
		privacySummary.setOnSafeClickListener {
			val privacyPolicyUrl = Constants.getPrivacySummary()
			launchWebView(R.string.settings_privacy_summary, privacyPolicyUrl)
		}
	}

	/**
	 * Ignores which box changed and sends the combined status, not the state of the single box.
	 */
	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		listener?.onValidationChanged(getCurrentValidationStatus())
	}

	fun setListener(listener : LegalsListener) {
		this.listener = listener
	}

	/**
	 * In Spain both boxes must be checked, elsewhere only general terms counts: privacy unchecked
	 * with terms checked gives true outside Spain and false in Spain.
	 */
	fun getCurrentValidationStatus() : Boolean {
		return if (BKApplication.isSpain()) checkBoxPrivacyPolicy.isChecked && checkBoxGeneralTerms.isChecked
		else
			checkBoxGeneralTerms.isChecked
	}

	/**
	 * Every link page opens in small text, with titleId passed on as a string resource.
	 */
	private fun launchWebView(titleId: Int, url: String) {
		context.startActivity(WebActivity.newInstance(context, titleId, url, WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL))
	}

}
