/*
 * Hosts a WebView that loads the address passed in the host activity's intent and checks each
 * navigation for a payment result. The inner client lowercases every requested URL and tests its
 * prefix. A success prefix sets result code 801. A failure prefix sets 800 with an error code
 * taken from that URL. Both then finish the activity, and any other URL is left to the base
 * WebViewClient.
 */
package com.belrabex.mo.ux.ordering.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.belrabex.mo.databinding.FragmentWebMoBinding
import com.belrabex.mo.usecase.order.CheckPaycometPaymentErrorUsecase
import java.util.Locale

class MobileOrderingWebFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws through
     * its non-null assertion if read outside that span.
     */
    private var _binding: FragmentWebMoBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webSettings = binding.webView.settings
        // With no intent nothing is loaded and no client is installed; the extra must be present,
        // or the non-null assertion on the URL throws.
        requireActivity().intent?.run {
            val url = getStringExtra("extra_web_url")
            binding.webView.loadUrl(url!!)

            binding.webView.webViewClient = BKWebViewClient()
        }
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.displayZoomControls = true
        webSettings.setSupportZoom(true)
    }

    private inner class BKWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Lowercased with the default locale, so the prefix checks ignore case; the error code
            // is later read from this lowercased string too.
            val url = request.url
                .toString()
                .lowercase(Locale.getDefault())
            // A true result means the URL is not a payment result, so the base class decides.
            return when (handlePaymentResponse(url)) {
                true -> super.shouldOverrideUrlLoading(view, request)
                else -> false
            }
        }

        /**
         * Older WebView versions call this string-based variant instead; it applies the same
         * check.
         */
        @Suppress("OVERRIDE_DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, urlNewString: String): Boolean {
            val url = Uri.parse(urlNewString)
                .toString()
                .lowercase(Locale.getDefault())
            return when (handlePaymentResponse(url)) {
                true -> super.shouldOverrideUrlLoading(view, urlNewString)
                else -> false
            }
        }

        /**
         * Returns true and leaves the activity untouched when the URL matches neither prefix; on a
         * match it sets the result, finishes the activity and returns false.
         */
        private fun handlePaymentResponse(url: String): Boolean {
            when {
                url.startsWith(SECURE_PAYMENT_RESPONSE_SUCCESS) -> {
                    requireActivity().setResult(
                        RESULT_SECURE_PAYMENT_RESPONSE_SUCCESS
                    )
                }
                url.startsWith(SECURE_PAYMENT_RESPONSE_FAIL) -> {
                    requireActivity().setResult(
                        RESULT_SECURE_PAYMENT_RESPONSE_FAIL,
                        Intent().apply {
                            putExtra(
                                EXTRA_PAYCOMET_ERROR_CODE,
                                CheckPaycometPaymentErrorUsecase.getErrorParamCode(url))
                        }
                    )
                }
                else -> return true
            }
            requireActivity().finish()
            return false
        }
    }

    companion object {
        const val SECURE_PAYMENT_RESPONSE_SUCCESS = "https://payok"
        const val SECURE_PAYMENT_RESPONSE_FAIL = "https://payko"
        const val RESULT_SECURE_PAYMENT_RESPONSE_SUCCESS = 801
        const val RESULT_SECURE_PAYMENT_RESPONSE_FAIL = 800
        const val EXTRA_PAYCOMET_ERROR_CODE = "paycomet error code key"
    }
}
