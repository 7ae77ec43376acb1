/*
 * Allowed WebView text zoom percentages, read by WebFragment from the "web_font_size" extra and
 * checked only at compile time.
 */
package es.welnonix.android.presentation.web

import androidx.annotation.IntDef

@IntDef(WebViewFontSize.WEBVIEW_TEXT_SIZE_NORMAL, WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL)
@Retention(AnnotationRetention.SOURCE)
annotation class WebViewFontSize {
    companion object {
        const val WEBVIEW_TEXT_SIZE_NORMAL: Int = 100
        const val WEBVIEW_TEXT_SIZE_SMALL: Int = 50
    }
}
