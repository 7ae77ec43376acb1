/*
 * Allowed "web_type" values. WebFragment applies payment URL handling only for WEBVIEW_PAYMENT.
 */
package es.welnonix.android.presentation.web

import androidx.annotation.IntDef

@IntDef(WebViewType.WEBVIEW_NORMAL, WebViewType.WEBVIEW_PAYMENT)
@Retention(AnnotationRetention.SOURCE)
annotation class WebViewType {
    companion object {
        const val WEBVIEW_NORMAL: Int = 0
        const val WEBVIEW_PAYMENT: Int = 1
    }
}
