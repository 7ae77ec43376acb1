/*
 * Shows a URL in a WebView configured from the host activity's intent: header text, web type, font
 * size and the page itself. BKWebViewClient changes behaviour by web type. Normal pages show a
 * loading animation while each page loads. Payment pages leave the animation alone and instead
 * inspect every navigation URL, so that a payment-result URL sets the activity result and finishes
 * the activity. The views are looked up in onCreateView and are used by onViewCreated and by the
 * client callbacks.
 */
package es.welnonix.android.presentation.web

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.belrabex.mo.usecase.order.CheckPaycometPaymentErrorUsecase

import es.welnonix.android.R
import es.welnonix.android.presentation.web.WebViewFontSize.Companion.WEBVIEW_TEXT_SIZE_NORMAL
import es.welnonix.android.presentation.web.WebViewType.Companion.WEBVIEW_PAYMENT
import es.welnonix.android.util.NavigationCodes

import java.util.Locale

class WebFragment : Fragment() {
    /**
     * Nullable view references, so every access goes through safe calls and does nothing if the
     * view is missing.
     */
    private var webView: WebView? = null
    private var headerText: TextView? = null
    private var animationLoading: LottieAnimationView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_web, container, false)
        webView = view.findViewById(R.id.webView)
        headerText = view.findViewById(R.id.textHeaderNotice)
        animationLoading = view.findViewById(R.id.animationLoading)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settings = webView?.settings
        activity?.let { activity ->
            activity.intent?.let { intent ->
                val webType = intent.getIntExtra("web_type", 0)
                val extraMessage = intent.getStringExtra("extra_web_header_text")
                // A custom header message takes priority. Otherwise, payment pages show the header
                // view with whatever text the layout gives it, and other pages keep the layout's
                // default visibility.
                if (extraMessage != null) {
                    headerText?.visibility = View.VISIBLE
                    headerText?.text = extraMessage
                } else if (webType == WEBVIEW_PAYMENT) {
                    headerText?.visibility = View.VISIBLE
                }
                val url: String? = intent.getStringExtra("web_url")
                // A null URL is turned into an empty string rather than skipping the load.
                webView?.loadUrl(url.orEmpty())
                webView?.webViewClient = BKWebViewClient(webType)
                val fontSize = intent.getIntExtra("web_font_size", WEBVIEW_TEXT_SIZE_NORMAL)
                // textZoom is a percentage of normal text size, so WEBVIEW_TEXT_SIZE_SMALL (50)
                // renders text at half size.
                settings?.textZoom = fontSize
            }
        }
        settings?.javaScriptEnabled = true
        settings?.domStorageEnabled = true
        webView?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * The type is fixed when the client is created; a null or any non-payment value is treated as
     * a normal page.
     */
    private inner class BKWebViewClient(@param:WebViewType private val webviewType: Int?) : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String?) {
            // The loading animation is hidden only for non-payment pages.
            if (webviewType == null || webviewType != WEBVIEW_PAYMENT) {
                animationLoading?.visibility = View.GONE
                animationLoading?.cancelAnimation()
            }
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            if (webviewType == null || webviewType != WEBVIEW_PAYMENT) {
                animationLoading?.visibility = View.VISIBLE
                animationLoading?.playAnimation()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            // For normal pages the WebView's default handling decides; payment handling below
            // applies only to WEBVIEW_PAYMENT.
            if (webviewType == null || webviewType != WEBVIEW_PAYMENT) {
                return super.shouldOverrideUrlLoading(view, request)
            }
            // The URL is lowercased before matching, so a case difference in the scheme or prefix
            // still counts as a result URL. For a payment-result URL, handlePaymentResponse has
            // already finished the activity and false is returned. Otherwise the default handling
            // is used. A null request also returns false.
            return request?.let { it.url.toString() }?.lowercase(Locale.getDefault())?.let {
                if (handlePaymentResponse(it)) {
                    super.shouldOverrideUrlLoading(view, request)
                } else {
                    false
                }
            } ?: false
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (webviewType == null || webviewType != WEBVIEW_PAYMENT) {
                return super.shouldOverrideUrlLoading(view, url)
            }
            return Uri.parse(url).toString().lowercase(Locale.getDefault()).let {
                if (handlePaymentResponse(it)) {
                    super.shouldOverrideUrlLoading(view, url)
                } else {
                    false
                }
            }
        }

        // Finishes the activity with the payment result; returns true only for urls that are not a payment result.
        private fun handlePaymentResponse(url: String): Boolean {
            // Without an attached activity nothing is finished and false is returned, the same
            // value as for a result URL.
            activity?.let {
                return if (url.startsWith("https://payok")) {
                    it.setResult(NavigationCodes.SECURE_WEB_PAY_RESULT_SUCCESS)
                    it.finish()
                    false
                } else if (url.startsWith("https://payko")) {
                    it.setResult(NavigationCodes.SECURE_WEB_PAY_RESULT_FAIL, Intent().apply {
                        // The failure result carries the error code that
                        // CheckPaycometPaymentErrorUsecase.getErrorParamCode extracts from the
                        // lowercased URL.
                        putExtra("paycomet error code key", CheckPaycometPaymentErrorUsecase.getErrorParamCode(url))
                    })
                    it.finish()
                    false
                } else {
                    true
                }
            }
            return false
        }
    }
}
