/*
 * Top-level Kotlin extensions and helpers for an Android UI layer, each independent of the others.
 * Text input is shaped by TextWatchers that forward each change to a callback, and the date and
 * card watchers rewrite the Editable in place as the user types. Spans restyle or make clickable
 * the first match of a word. RxJava types are bridged to LiveData, and BaseResponse results are
 * unwrapped into success or error. The only shared mutable state is the debounce timestamp map,
 * and several helpers read resources and display metrics through BKApplication.getAppContext().
 */
package es.welnonix.android.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData as fromPublisher
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welnonix.common.CustomTypefaceSpan
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.base.response.BaseResponse
import es.welnonix.android.domain.model.belrabex.MenuSection
import es.welnonix.android.domain.model.belrabex.Product
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import java.math.RoundingMode
import java.io.Serializable
import java.text.DecimalFormat
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Tries to pop the navigation back stack, and if there is nothing to pop it finishes the given
 * activity instead; the result is true in both cases.
 */
fun NavController.navigateUpOrFinish(activity: AppCompatActivity) =
    when (navigateUp()) {
        true -> true
        else -> {
            activity.finish()
            true
        }
    }

/**
 * Keeps the first maxLength characters and appends "...", so "Hello world" with maxLength 5 gives
 * "Hello..." (length maxLength + 3); strings of maxLength or shorter are returned unchanged.
 */
fun String.getEllipsizedText(maxLength: Int = 25) = when {
    this.length > maxLength -> "${this.substring(0, maxLength)}..."
    else -> this
}

/**
 * Casts the parent to MotionLayout, so this throws ClassCastException for any other parent. It
 * writes the visibility into every constraint set and applies each one, so the view gets the same
 * visibility in every MotionLayout state.
 */
fun View.changeVisibility(visibility: Int) {
    (parent as MotionLayout).let(fun(parent: MotionLayout) {
        for (constraintSetName in parent.constraintSetIds) {
            // Constraint set ids that resolve to null are skipped.
            parent.getConstraintSet(constraintSetName)?.let(fun(view: ConstraintSet) {
                view.setVisibility(id, visibility)
                view.applyTo(parent)
            }) ?: (Unit)
        }
        Unit
    })
}

/**
 * Uses legacy mode, which separates block-level HTML elements with blank lines.
 */
fun String.fromHtml(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * The Int colour is interpolated into the font tag as its decimal toString.
 */
fun setStringColorFromHtml(string: String, color: Int): Spanned =
    Html.fromHtml("<font color='$color'>$string</font>")


/**
 * Uses the default locale, so 3.14159f.format(2) yields "3.14" or "3,14" depending on the device.
 */
fun Float.format(digits: Int) = String.format("%.${digits}f", this)

/**
 * Banker's rounding to two decimals: 2.345 becomes 2.34 and 2.355 becomes 2.36.
 */
fun BigDecimal.roundHalfEven(): BigDecimal =
    this.setScale(2, BigDecimal.ROUND_HALF_EVEN)

/**
 * Walks the tab strip, which is expected to be the TabLayout's first child as a LinearLayout, with
 * each tab a LinearLayout holding its label TextView at child index 1. Labels are compared
 * case-insensitively in the default locale, and the result is -1 when no label matches.
 */
private fun getIndexOfTab(layout: TabLayout, category: String): Int {
    val tabSuggestions = (layout.getChildAt(0) as LinearLayout)
    for (i in 0 until tabSuggestions.childCount) {
        val tabChild = tabSuggestions.getChildAt(i) as LinearLayout
        if ((tabChild.getChildAt(1) as TextView).text.toString()
                .lowercase(Locale.getDefault()) == category.lowercase(
                Locale.getDefault()
            )
        ) {
            return i
        }
    }
    return -1
}

/**
 * Looks the tab up by its visible label rather than by position.
 */
fun TabLayout.selectTab(tabName: String) {
    selectTab(getTabAt(getIndexOfTab(this, tabName)))
}

/**
 * Contains only lowercase letters, so removeSpecialCharacters drops uppercase unless the string is
 * lowercased first, as toAnalyticsFormat does.
 */
private const val VALID_CHARACTERS = "abcdefghijklmnopqrstuvwxyz 1234567890-._,:"

fun EditText.onTextChanged(
    onTextChanged: (String) -> Unit
) =
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) = Unit

        // Fires on every edit with the full current text.
        override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) =
            onTextChanged(seq.toString())

        override fun beforeTextChanged(
            seq: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit
    }
    )

/**
 * shouldTrigger is captured once at registration, so the watcher forwards always or never and does
 * not react to later changes of the condition.
 */
fun EditText.onTextChangedByCondition(
    shouldTrigger: Boolean,
    onTextChanged: (String) -> Unit
) =
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) = Unit

        override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {
            if (shouldTrigger) {
                onTextChanged(seq.toString())
            }
        }

        override fun beforeTextChanged(
            seq: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit
    }
    )

fun EditText.onAddressTextChanged(
    onTextChanged: (String, Int, Int, Int) -> Unit
) =
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) = Unit

        // Passes the raw edit position and lengths as well, so the callback can tell insertions
        // (count > before) from deletions.
        override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) =
            onTextChanged(seq.toString(), start, before, count)

        override fun beforeTextChanged(
            seq: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit
    }
    )

/**
 * The inner watcher only forwards onTextChanged with its four arguments. It is wrapped in
 * AutoAddTextWatcher together with this field, the "-" string and the position array {4}.
 */
fun EditText.onZipCodeChanged(
    onTextChanged: (String, Int, Int, Int) -> Unit
) =
    addTextChangedListener(
        AutoAddTextWatcher(
            this,
            "-",
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = onTextChanged(s.toString(), start, before, count)
            },
            intArrayOf(4)
        )
    )

fun EditText.afterTextChanged(
    afterTextChanged: (String) -> Unit
) =
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) = Unit

        // Despite the name, the callback runs from onTextChanged, and afterTextChanged does
        // nothing.
        override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) =
            afterTextChanged(seq.toString())

        override fun beforeTextChanged(
            seq: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit
    }
    )

fun EditText.onDateTextChanged(onTextChanged: (String) -> Unit) =
    addTextChangedListener(object : TextWatcher {
        // Adds a '/' separator while a date is typed. When the length is a multiple of 3, a
        // trailing '/' is removed first, so deleting back to "12/" leaves "12". Typing "123" then
        // becomes "12/3", and "12/345" becomes "12/34/5".
        override fun afterTextChanged(s: Editable?) {
            if (s == null) return
            // The in-place edits below re-enter this watcher, but the new lengths (4 or 7 after an
            // insert) are not multiples of 3, so the rewrite does not repeat.
            if (s.isNotEmpty() && s.length % 3 == 0) {
                val charDash = '/'
                if (charDash == s[s.length - 1]) {
                    s.delete(s.length - 1, s.length)
                }
            }
            if (s.isNotEmpty() && s.length % 3 == 0) {
                val c = s[s.length - 1]
                // The split-size check stops a third '/' from being added: in "12/34/567" the
                // split has 3 parts, so nothing is inserted.
                if (Character.isDigit(c) && TextUtils.split(s.toString(), "/").size <= 2) {
                    s.insert(s.length - 1, "/")
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            onTextChanged(s.toString())
    })

/**
 * Formats input as 16 digits in groups of four, giving at most 19 symbols with 3 spaces, for
 * example "1234 5678 9012 3456".
 */
fun EditText.onCreditCardTextChanged(onTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        private val TOTAL_SYMBOLS = 19
        private val TOTAL_DIGITS = 16
        private val DIVIDER_MODULO = 5
        private val DIVIDER_POSITION = DIVIDER_MODULO - 1
        private val DIVIDER = ' '

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            onTextChanged(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) =
            Unit

        override fun afterTextChanged(s: Editable) {
            if (!isInputCorrect(s, TOTAL_SYMBOLS, DIVIDER_MODULO, DIVIDER)) {
                // Any text that breaks the pattern is rebuilt from its digits alone. Typing
                // "12345" fails at index 4, the digits 1-5 are extracted, and the text becomes
                // "1234 5". That replacement re-enters the watcher, which then finds the text
                // correct and stops.
                s.replace(0, s.length, buildCorrectString(getDigitArray(s, TOTAL_DIGITS), DIVIDER_POSITION, DIVIDER))
            }
        }

        // Positions where (i + 1) % 5 == 0, that is indices 4, 9 and 14, must hold the divider,
        // and every other position must be a digit. Text longer than totalSymbols is rejected even
        // if the pattern holds.
        private fun isInputCorrect(s: Editable, totalSymbols: Int, dividerModulo: Int, divider: Char): Boolean {
            var isCorrect = s.length <= totalSymbols // check size of entered string
            for (i in 0 until s.length) { // check that every element is right
                isCorrect = if (i > 0 && (i + 1) % dividerModulo == 0) {
                    isCorrect and (divider == s[i])
                } else {
                    isCorrect and Character.isDigit(s[i])
                }
            }
            return isCorrect
        }

        private fun buildCorrectString(digits: CharArray, dividerPosition: Int, divider: Char): String {
            val formatted = StringBuilder()

            for (i in digits.indices) {
                if (digits[i].code != 0) {
                    formatted.append(digits[i])
                    if (i > 0 && i < digits.size - 1 && (i + 1) % dividerPosition == 0) {
                        formatted.append(divider)
                    }
                }
            }

            return formatted.toString()
        }

        // Copies at most size digits in order and ignores every non-digit, so any digits beyond
        // the 16th are dropped.
        private fun getDigitArray(s: Editable, size: Int): CharArray {
            val digits = CharArray(size)
            var index = 0
            for (i in 0 until s.length) {
                if (index >= size) break
                val current = s[i]
                if (Character.isDigit(current)) {
                    digits[index] = current
                    index++
                }
            }
            return digits
        }
    })
}

/**
 * Click filtering is delegated to SafeClickListener, and this just adapts the lambda.
 */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }

    setOnClickListener(safeClickListener)
}

/**
 * Makes the first case-sensitive occurrence of highlightedText clickable, and returns without
 * changes if it is absent.
 */
fun TextView.setHighlightedTextClickListener(
    highlightedText: String,
    clickListener: () -> Unit
) {
    val textView = this
    val fullText = this.text.toString()

    val clickSpan = ClickSpan(
        object : ClickSpan.OnClickListener {
            override fun onClick() {
                clickListener.invoke()
            }
        }
    )

    val clickStartIndex = fullText.indexOf(string = highlightedText, ignoreCase = false)
    val clickEndIndex = clickStartIndex + highlightedText.length

    if (clickStartIndex == -1) {
        return
    }

    // Text that is already Spannable gets the span in place. Otherwise the text is copied into a
    // SpannableString, which must be set back on the view for the span to show.
    if (textView.text is Spannable) {
        (textView.text as Spannable).setSpan(
            clickSpan,
            clickStartIndex,
            clickEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } else {
        val spannableTextView = SpannableString.valueOf(textView.text)
        spannableTextView.setSpan(
            clickSpan,
            clickStartIndex,
            clickEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableTextView
    }

    // LinkMovementMethod routes touches on the text to its spans, so without it the span would
    // never receive clicks.
    if (textView.movementMethod !is LinkMovementMethod) {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

fun EditText.getTextTrim() = this.text.toString().trim()

/**
 * A single map shared by every debounced view, so two views using the same key throttle each
 * other.
 */
private val debounceMap = hashMapOf<String, Long>()
/**
 * A key seen for the first time is stored as 0, so its first click always runs. With threshold
 * 100, a click at 1000 ms runs, one at 1050 ms is dropped, and one at 1101 ms runs. Dropped clicks
 * do not update the stored time.
 */
fun View.debounce(key: String, debounceThreshold: Int = 100, handler: () -> Unit) =
    setOnClickListener {
        if (debounceMap[key] == null) {
            debounceMap[key] = 0L
        }

        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - debounceMap[key]!! > debounceThreshold) {
            debounceMap[key] = currentTimeMillis
            handler()
        }
    }

fun RecyclerView.addBottomDecoration(
    valueDp: Int
) = addItemDecoration(object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the bottom offset is set, converted from dp to pixels, so valueDp 8 at density 2.0
        // gives 16 px below every item.
        outRect.set(
            0,
            0,
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                valueDp.toFloat(),
                BKApplication.getAppContext().resources.displayMetrics
            ).toInt()
        )
    }
})

/**
 * Replaces any existing arguments with a new Bundle holding only these pairs, and returns the same
 * fragment for chaining.
 */
fun <F : Fragment> F.putArgs(vararg args: Pair<String, Serializable>): F =
    apply {
        val bundle = Bundle()

        args.forEach {
            bundle.putSerializable(it.first, it.second)
        }

        arguments = bundle
    }


@Deprecated("Use flatMapHomeriaResult")
fun <T : BaseResponse> Single<T>.flatMapHomeriaResultDeprecated(): Single<T> {
    return flatMap {
        if (it.ok) Single.just(it)
        else Single.error(Throwable(it.error.message))
    }
}

/**
 * Passes the response on when ok is true, and otherwise fails the stream with a Throwable carrying
 * the response's error message.
 */
fun <T : BaseResponse> Single<T>.flatMapHomeriaResult(): Single<T> {
    return flatMap { result ->
        Single.create<T> {
            if(result.ok){
                it.onSuccess(result)
            } else {
                it.onError(Throwable(result.error.message))
            }
        }
    }
}

/**
 * Same check as flatMapHomeriaResult, but the response body is discarded and only completion or
 * the error is emitted.
 */
fun <T : BaseResponse> Single<T>.flatMapCompletableHomeriaResult(): Completable {
    return flatMapCompletable { result ->
        Completable.create {
            if(result.ok){
                it.onComplete()
            } else {
                it.onError(Throwable(result.error.message))
            }
        }
    }
}

/**
 * The wrapper removes itself before forwarding, so the given observer receives at most one value.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>){
    observe(lifecycleOwner, object : Observer<T>{
        override fun onChanged(t: T) {
            removeObserver(this)
            observer.onChanged(t)
        }
    })
}

/**
 * fromPublisher is the androidx toLiveData imported under another name, so it does not clash with
 * these extensions.
 */
fun <T> Flowable<T>.toLiveData() = fromPublisher()
fun <T> Observable<T>.toLiveData(backPressureStrategy: BackpressureStrategy) =
    toFlowable(backPressureStrategy).fromPublisher()
fun <T> Single<T>.toLiveData() = toFlowable().fromPublisher()
fun <T> Maybe<T>.toLiveData() = toFlowable().fromPublisher()
/**
 * A Completable emits no items, so this LiveData never receives a value.
 */
fun <T> Completable.toLiveData() = toFlowable<T>().fromPublisher()

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit){
    observe(lifecycleOwner, object : Observer<T>{
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}

/**
 * RoundingMode.DOWN truncates toward zero, so 3.789 with 2 digits gives "3.78". The format uses
 * the default locale with grouping, which can produce "1,234.5".
 */
fun Double.formatRoundedDown(fracDigits: Int): String {
    val df = DecimalFormat()
    df.maximumFractionDigits = fracDigits
    df.roundingMode = RoundingMode.DOWN
    return df.format(this)
}

fun List<View>.setVisibleIf(condition: Boolean) {
    this.forEach { it.visibility = if (condition) View.VISIBLE else View.GONE }
}

// Plain-call form used by the onboarding custom views: setVisibleIf(listOf(a, b), shown).
@JvmName("setViewsVisibleIf")
fun setVisibleIf(views: List<View>, condition: Boolean) = views.setVisibleIf(condition)

fun List<View>.setVisibility(visibility: Int) {
    this.forEach { it.visibility = visibility }
}

/**
 * A false condition gives GONE; use the two-argument overload for INVISIBLE.
 */
fun View.setVisibleIf(condition: Boolean) {
    this.visibility = if (condition) View.VISIBLE else View.GONE
}

fun View.setVisibleIf(condition: Boolean, falseVisibility: Int) {
    this.visibility = if (condition) View.VISIBLE else falseVisibility
}

/**
 * The value is in pixels. The cast throws if the view's params are not MarginLayoutParams, and the
 * change is made on the existing params object.
 */
fun View.updateRightMargin(value: Int) {
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(
        layoutParams.leftMargin,
        layoutParams.topMargin,
        value,
        layoutParams.bottomMargin
    )
}

fun View.updateLeftMargin(value: Int) {
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(
        value,
        layoutParams.topMargin,
        layoutParams.rightMargin,
        layoutParams.bottomMargin
    )
}

/**
 * Matches runs of combining accent marks left after NFD decomposition.
 */
private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/**
 * Scales by densityDpi / 160 and truncates, so 10 on a 480 dpi screen gives 30 px.
 */
fun Number.dpToPx() =
    (this.toFloat() * (BKApplication.getAppContext().resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()

/**
 * Reads the private fields mRecyclerView and mTouchSlop by reflection and doubles the touch slop,
 * so a drag must travel twice as far before paging starts. Throws NoSuchFieldException if either
 * field is absent.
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

fun List<View>.setSelection(isSelected: Boolean) {
    forEach { it.isSelected = isSelected }
}

/**
 * Styles only the first case-sensitive match. With EXCLUSIVE_INCLUSIVE, text inserted right after
 * the word also takes the font. Without a match the text is set again unchanged.
 */
fun TextView.changeFontForWord(word: String, font: Typeface) {
    val fullText = text
    if (fullText.contains(word)) {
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
 * The colour resource is resolved through BKApplication.getColorResourceCompat, while the overload
 * below resolves it through the given context.
 */
fun TextView.changeColorForWord(word: String, @ColorRes color: Int) {
    val fullText = text
    if (fullText.contains(word)) {
        val startIndex = fullText.indexOf(word)
        val spannableTitle = SpannableStringBuilder(text)
        spannableTitle.setSpan(
            ForegroundColorSpan(BKApplication.getColorResourceCompat(color)),
            startIndex,
            startIndex + word.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        setText(spannableTitle)
    } else {
        setText(text)
    }
}

fun TextView.changeColorForWord(word: String, @ColorRes color: Int, context: Context) {
    val fullText = text
    if (fullText.contains(word)) {
        val startIndex = fullText.indexOf(word)
        val spannableTitle = SpannableStringBuilder(text)
        spannableTitle.setSpan(
            ForegroundColorSpan(context.getColor(color)),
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
 * Removes the brackets from List.toString, so ["a", "b"] gives "a, b". Brackets inside the
 * elements are removed too.
 */
fun List<String>.toDisplayString() = this
    .toString()
    .filterNot { it == '[' || it == ']' }

fun List<Product>.displayProductsNames(): String =
    this.map { it.name }.toDisplayString()

fun List<MenuSection>.displayCategoriesNames(): String =
    this.map { it.name }.toDisplayString()

/**
 * NFD splits é into e plus a combining accent, and the regex removes the accent, so "café" becomes
 * "cafe" and "ñ" becomes "n".
 */
fun String.unaccent(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(REGEX_UNACCENT, "")

fun String.removeSpecialCharacters(): String =
    buildString {
        this@removeSpecialCharacters.forEach {
            if (VALID_CHARACTERS.contains(it)) {
                append(it)
            }
        }
    }

/**
 * The order matters: lowercasing first keeps letters that VALID_CHARACTERS lists only in
 * lowercase. "Café Olé!" becomes "cafe ole".
 */
fun String.toAnalyticsFormat(): String =
    this
        .lowercase()
        .unaccent()
        .removeSpecialCharacters()

/**
 * Cuts at the first occurrence and trims, so "Pizza (large)" with "(" keeps the first 6
 * characters, "Pizza ", and returns "Pizza".
 */
fun String.removeStartingFromCharacter(character: String): String =
    if (!this.contains(character)) {
        this
    } else {
        val index = this.indexOf(character)
        this.dropLast(this.length - index).trim()
    }


@SuppressLint("UseCompatLoadingForDrawables")
fun Snackbar.customizeSnackbarLayout(context: Context): Snackbar {

    val snackbarContainerLayout = this.view
    // The !! throws if the Material snackbar text view is not found.
    val textView = snackbarContainerLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!

    // Add icon
    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_snackbar, 0, 0, 0)

    // Set icon padding
    textView.compoundDrawablePadding = textView
        .resources
        .getDimensionPixelOffset(R.dimen.snackbar_icon_padding)

    // Set text size
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(R.dimen.font_small))

    // Set font
    val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.flame_regular)
    // If the font cannot be loaded, the TextView keeps its current typeface.
    if (typeface != null) {
        textView.typeface = typeface
    }

    // Set layout height
    textView.minimumHeight = textView.resources.getDimension(R.dimen.snackbar_height).toInt()

    // Set layout align
    textView.gravity = Gravity.CENTER_VERTICAL

    // The margin is applied only for the listed parent layout types; for any other parent, lp is
    // null.
    val lp: ViewGroup.MarginLayoutParams? = when (snackbarContainerLayout.layoutParams) {
        is CoordinatorLayout.LayoutParams -> {
            snackbarContainerLayout.layoutParams as CoordinatorLayout.LayoutParams
        }

        is FrameLayout.LayoutParams -> {
            snackbarContainerLayout.layoutParams as FrameLayout.LayoutParams
        }

        is RelativeLayout.LayoutParams -> {
            snackbarContainerLayout.layoutParams as RelativeLayout.LayoutParams
        }

        is ConstraintLayout.LayoutParams -> {
            snackbarContainerLayout.layoutParams as ConstraintLayout.LayoutParams
        }

        else -> {
            null
        }
    }
    lp?.let {
        lp.setMargins(
            context.resources.getDimension(R.dimen.snackbar_margin_horizontal).toInt(),
            0,
            context.resources.getDimension(R.dimen.snackbar_margin_horizontal).toInt(),
            context.resources.getDimension(R.dimen.snackbar_margin_bottom).toInt()
        )
        snackbarContainerLayout.layoutParams = lp
    }

    // Gives the container the same minimum height as the text view.
    snackbarContainerLayout.minimumHeight = context.resources.getDimension(R.dimen.snackbar_height).toInt()
    snackbarContainerLayout.layoutParams = lp
    snackbarContainerLayout.setBackgroundResource(R.drawable.rounded_card_snackbar)

    return this
}

fun Calendar.toTimePickerDisplayFormat(): String {
    // Shows the localized "today" string for the current day, and otherwise the abbreviated
    // weekday, day and month in the default locale.
    return if (DateUtils.isToday(this.timeInMillis)) {
        BKApplication.getStringResource(R.string.today)
    } else {
        SimpleDateFormat("EEE dd MMM", Locale.getDefault()).format(this.time)
    }
}

fun Calendar.toDetailedDisplay(): String =
    SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault()).format(this.time)

/**
 * Uses the 24-hour clock with zero padding, so 9:05 gives "09:05".
 */
fun Calendar.toTimeDisplayFormat(): String =
    String.format("%02d:%02d", get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE))

/**
 * Calendar.MONTH is zero-based, hence the + 1. Seconds are always written as 00, and a null
 * receiver gives null.
 */
fun Calendar?.toTimeStampFormat(): String? =
    this?.let {
        String.format(
            "%04d-%02d-%02d %02d:%02d:00",
            get(Calendar.YEAR),
            get(Calendar.MONTH) + 1,
            get(Calendar.DAY_OF_MONTH),
            get(Calendar.HOUR_OF_DAY),
            get(Calendar.MINUTE)
        )
    }

/**
 * From API 33 the typed getParcelable(key, Class) is used, and older versions fall back to the
 * untyped call.
 */
fun Bundle.getUniversalParcelable(key: String, classType: Class<*>): Any? =
    // BUNDLE API CHANGES AFTER 13
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, classType)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }

fun Double?.isNullOrZero() = this == null || this == 0.0

/**
 * A null bundle gives "", and otherwise the output is "Bundle{ key => value; ... }Bundle", with
 * each value shown by its string form.
 */
fun Bundle?.bundle2string(): String? {
    if (this == null) {
        return ""
    }
    var string = "Bundle{"
    for (key in this.keySet()) {
        string += " " + key + " => " + this.get(key) + ";"
    }
    string += " }Bundle"
    return string
}
