package com.belrabex.mo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.base.BaseResponse
import com.google.android.material.snackbar.Snackbar
import com.welnonix.common.CustomTypefaceSpan
import io.reactivex.Single
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.Normalizer

// ---------------------------------------------------------------------------------------------
// Views

/**
 * Clicks closer together than SafeClickListener's interval are dropped. The parameter keeps the
 * name doSomethingOnSafeClick because callers pass it by name.
 */
fun View.setOnSafeClickListener(doSomethingOnSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { doSomethingOnSafeClick(it) })
}

fun View.setVisibleIf(condition: Boolean) {
    this.visibility = if (condition) View.VISIBLE else View.GONE
}

fun List<View>.setVisibleIf(condition: Boolean) {
    this.forEach { it.setVisibleIf(condition) }
}

/**
 * Same as View.setVisibleIf, for callers that pass the view as an argument.
 */
@JvmName("setViewVisibleIf")
fun setVisibleIf(view: View, condition: Boolean) = view.setVisibleIf(condition)

fun setVisibility(views: List<View>, visibility: Int) {
    views.forEach { it.visibility = visibility }
}

/**
 * Replaces the four margins; the view must sit in a parent whose layout params have margins.
 */
fun View.setMargin(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(left, top, right, bottom)
        layoutParams = it
    }
}

/**
 * Shared by every view that uses the same key, so two views with one key throttle each other.
 */
private val debounceMap = hashMapOf<String, Long>()

fun View.debounce(key: String, debounceThreshold: Int = 100, handler: () -> Unit) =
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // A key never seen counts as clicked at time 0, so its first click always passes.
        if (currentTimeMillis - (debounceMap[key] ?: 0L) > debounceThreshold) {
            debounceMap[key] = currentTimeMillis
            handler()
        }
    }

/**
 * Density-independent pixels to pixels with the system display metrics, e.g. 175 at density 2.0
 * gives 350.
 */
fun dpToPx(dp: Int): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

/**
 * Every item, the last one included, gets a bottom gap of valueDp.
 */
fun RecyclerView.addBottomDecoration(valueDp: Int) = addItemDecoration(object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(
            0,
            0,
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                valueDp.toFloat(),
                parent.resources.displayMetrics
            ).toInt()
        )
    }
})

/**
 * Doubles the pager's touch slop so a mostly vertical swipe inside a page does not change page.
 * Reads private fields by name; each call doubles the current slop again.
 */
fun ViewPager2.reduceDragSensitivity() {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    touchSlopField.set(recyclerView, touchSlop * 2)
}

// ---------------------------------------------------------------------------------------------
// Text

fun TextView.changeFontForWord(word: String, font: Typeface) {
    val fullText = text
    if (fullText.contains(word)) {
        // Only the first occurrence gets the typeface.
        val startIndex = fullText.indexOf(word)
        val spannableTitle = SpannableStringBuilder(text)
        spannableTitle.setSpan(
            CustomTypefaceSpan(font),
            startIndex,
            startIndex + word.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        setText(spannableTitle)
    } else {
        setText(text)
    }
}

/**
 * Same as TextView.changeFontForWord, for callers that pass the view as an argument.
 */
@JvmName("changeFontForWordIn")
fun changeFontForWord(textView: TextView, word: String, font: Typeface) =
    textView.changeFontForWord(word, font)

fun TextView.changeColorForWord(word: String, @ColorRes color: Int) {
    val fullText = text
    if (fullText.contains(word)) {
        val startIndex = fullText.indexOf(word)
        val spannableTitle = SpannableStringBuilder(text)
        spannableTitle.setSpan(
            ForegroundColorSpan(MobileOrderingModule.getColorResourceCompat(color)),
            startIndex,
            startIndex + word.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        setText(spannableTitle)
    } else {
        setText(text)
    }
}

/**
 * Makes the first case-sensitive occurrence of highlightedText clickable; without a match the text
 * is left untouched.
 */
fun TextView.setHighlightedTextClickListener(highlightedText: String, clickListener: () -> Unit) {
    val fullText = this.text.toString()
    val clickStartIndex = fullText.indexOf(highlightedText)
    if (clickStartIndex == -1) {
        return
    }
    val clickEndIndex = clickStartIndex + highlightedText.length
    val clickSpan = MOClickSpan { clickListener.invoke() }

    val currentText = text
    if (currentText is Spannable) {
        currentText.setSpan(clickSpan, clickStartIndex, clickEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        // Plain text cannot hold spans, so a spannable copy is set back on the view.
        val spannableText = SpannableString.valueOf(currentText)
        spannableText.setSpan(clickSpan, clickStartIndex, clickEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spannableText
    }

    // Click spans only receive touches while LinkMovementMethod is installed.
    if (movementMethod !is LinkMovementMethod) {
        movementMethod = LinkMovementMethod.getInstance()
    }
}

fun String.toHtmlSpan(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * Wraps the text in a font tag of the given colour int, written as #RRGGBB (alpha dropped).
 */
fun String.setStringColorFromHtml(color: Int): Spanned =
    HtmlCompat.fromHtml(
        "<font color='${String.format("#%06X", 0xFFFFFF and color)}'>$this</font>",
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )

/**
 * The characters toAnalyticsFormat keeps (lowercase letters only).
 */
private const val VALID_CHARACTERS = "abcdefghijklmnopqrstuvwxyz 1234567890-._,:"

private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/**
 * Lowercased, accents removed, then anything outside VALID_CHARACTERS dropped: "Café Olé!" gives
 * "cafe ole".
 */
fun String.toAnalyticsFormat(): String =
    Normalizer.normalize(lowercase(), Normalizer.Form.NFD)
        .replace(REGEX_UNACCENT, "")
        .filter { VALID_CHARACTERS.contains(it) }

/**
 * Dynamic-link base whose "sec" query parameter names the destination screen
 * (DynamicLinksManager reads it).
 */
private const val DEEP_LINK_BASE_URL = "https://links.example/?sec="

/**
 * A full link is kept as it is; a bare destination such as "coupons" or "coupons&type=offers"
 * becomes a link whose "sec" parameter carries it.
 */
fun String.toDeepLinkUrl(): String =
    if (contains("://") || contains("sec=")) this else DEEP_LINK_BASE_URL + trim()

// ---------------------------------------------------------------------------------------------
// Numbers

/**
 * Two decimals, ties to the even neighbour: 2.345 gives 2.34 and 2.355 gives 2.36.
 */
fun BigDecimal.roundHalfEven(): BigDecimal = this.setScale(2, RoundingMode.HALF_EVEN)

@JvmName("roundHalfEvenOf")
fun roundHalfEven(value: BigDecimal): BigDecimal = value.roundHalfEven()

/**
 * Two decimals, ties away from zero: 1.235 gives 1.24.
 */
fun roundUp(value: BigDecimal): BigDecimal = value.setScale(2, RoundingMode.HALF_UP)

/**
 * Rounds half up to the given number of decimals, working on the decimal text of the double so
 * 2.675 gives 2.68.
 */
fun Double.roundTo(decimals: Int): Double =
    BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()

/**
 * Works on the float's own decimal text, so 1.1f gives 1.1 rather than 1.100000023841858.
 */
fun Float.roundTo(decimals: Int): Double =
    BigDecimal(this.toString()).setScale(decimals, RoundingMode.HALF_UP).toDouble()

@JvmName("roundValueTo")
fun roundTo(value: Double, decimals: Int): Double = value.roundTo(decimals)

fun Double.roundHalfDown(decimals: Int): Double =
    BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_DOWN).toDouble()

fun isNullOrZero(value: Double?): Boolean = value == null || value == 0.0

// ---------------------------------------------------------------------------------------------
// Rx

/**
 * The rest client turns 400, 404 and 500 into 200 with the error inside the body, so a response
 * carrying an error becomes a failed Single with the server message.
 */
fun <T : BaseResponse> Single<T>.flatMapBelrabexError(): Single<T> =
    flatMap { response ->
        val error = response.error
        if (error == null) Single.just(response) else Single.error(Throwable(error.message))
    }

/**
 * Like flatMapBelrabexError, but the server's error code travels as the message of the cause, so
 * ErrorHelper can recognise codes such as "store-not-available".
 */
fun <T : BaseResponse> Single<T>.flatMapBelrabexErrorWithCode(): Single<T> =
    flatMap { response ->
        val error = response.error
        if (error == null) {
            Single.just(response)
        } else {
            Single.error(Throwable(error.message, Throwable(error.internalCode)))
        }
    }

// ---------------------------------------------------------------------------------------------
// LiveData

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            // Removed before delivery, so the observer runs at most once.
            removeObserver(this)
            observer(value)
        }
    })
}

/**
 * Observes liveData once with the fragment's view lifecycle; call it while the view exists.
 */
fun <T> Fragment.observeOnce(liveData: LiveData<T>, observer: (T) -> Unit) =
    liveData.observeOnce(viewLifecycleOwner, observer)

/**
 * Emits the latest value of both sources whenever either changes; a source with no value yet
 * contributes null.
 */
fun <A, B> LiveData<A>.combineWith(other: LiveData<B>): LiveData<Pair<A?, B?>> =
    MediatorLiveData<Pair<A?, B?>>().also { result ->
        result.addSource(this) { result.value = Pair(it, other.value) }
        result.addSource(other) { result.value = Pair(this.value, it) }
    }

fun <A, B, C> LiveData<A>.combineWith(second: LiveData<B>, third: LiveData<C>): LiveData<Triple<A?, B?, C?>> =
    MediatorLiveData<Triple<A?, B?, C?>>().also { result ->
        result.addSource(this) { result.value = Triple(it, second.value, third.value) }
        result.addSource(second) { result.value = Triple(this.value, it, third.value) }
        result.addSource(third) { result.value = Triple(this.value, second.value, it) }
    }

// ---------------------------------------------------------------------------------------------
// Bundles and snackbars

/**
 * Returns the parcelable stored under key when it is of classType, else null.
 */
fun Bundle.getUniversalParcelable(key: String, classType: Class<*>): Any? {
    @Suppress("DEPRECATION")
    val value: Parcelable? = getParcelable(key)
    return if (classType.isInstance(value)) value else null
}

/**
 * Check icon, brand font, rounded background and side margins for a confirmation snackbar.
 */
@SuppressLint("UseCompatLoadingForDrawables")
fun Snackbar.customizeSnackbarLayout(context: Context): Snackbar {
    val snackbarContainerLayout = this.view
    val textView = snackbarContainerLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        ?: return this

    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_snackbar, 0, 0, 0)
    textView.compoundDrawablePadding = textView.resources.getDimensionPixelOffset(R.dimen.snackbar_icon_padding)
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(R.dimen.font_small))
    ResourcesCompat.getFont(context, R.font.flame_regular)?.let { textView.typeface = it }
    textView.minimumHeight = textView.resources.getDimension(R.dimen.snackbar_height).toInt()
    textView.gravity = Gravity.CENTER_VERTICAL

    // Margins are applied only for these parent layout types.
    val lp: ViewGroup.MarginLayoutParams? = when (val params = snackbarContainerLayout.layoutParams) {
        is CoordinatorLayout.LayoutParams -> params
        is FrameLayout.LayoutParams -> params
        is RelativeLayout.LayoutParams -> params
        is ConstraintLayout.LayoutParams -> params
        else -> null
    }
    lp?.let {
        val horizontal = context.resources.getDimension(R.dimen.snackbar_margin_horizontal).toInt()
        it.setMargins(horizontal, 0, horizontal, context.resources.getDimension(R.dimen.snackbar_margin_bottom).toInt())
        snackbarContainerLayout.layoutParams = it
    }

    snackbarContainerLayout.minimumHeight = context.resources.getDimension(R.dimen.snackbar_height).toInt()
    snackbarContainerLayout.setBackgroundResource(R.drawable.rounded_card_snackbar)
    return this
}
