/*
 * Turns either a string resource formatted with its arguments or any plain string into a Spanned,
 * using legacy-mode HTML parsing.
 */
@file:JvmName("CollapsingToolbarHelperKt")

package es.welnonix.android.util.widget

import android.content.Context
import android.text.Html
import android.text.Spanned
import androidx.annotation.StringRes

fun Context.getHtmlSpannedString(@StringRes id: Int, vararg formatArgs: Any): Spanned {
    return getString(id, *formatArgs).toHtmlSpan()
}

fun String.toHtmlSpan(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
