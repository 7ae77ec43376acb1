/*
 * Compound widget that inflates a layout holding a label and a horizontal progress bar and shows
 * one of three password-strength levels on them. Callers pass a Level to setStrengthLevel, which
 * sets the bar's fill, tints the bar's drawable and updates the label's text and color together.
 */
package es.welnonix.android.presentation.common.widgets.password_strength

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import es.welnonix.android.R

class PasswordStrengthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val textView: TextView
    private val progressBar: ProgressBar

    private var strengthLevel: Level = Level.LOW

    /**
     * Each level bundles a label string resource, a color resource used for both the label and the
     * bar, and a progress value; for example, GOOD fills 60 of the bar's maximum.
     */
    enum class Level(var textValueId: Int, var colorId: Int, var progressAmount: Int) {
        LOW(R.string.profile_personal_data_password_strength_low, R.color.orange_red, 30),
        GOOD(R.string.profile_personal_data_password_strength_good, R.color.cerulean, 60),
        HIGH(R.string.profile_personal_data_password_strength_high, R.color.murky_green, 100);
    }

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PasswordStrengthView,
            0,
            0
        )

        array.recycle()

        inflate(context, R.layout.layout_password_strength_view, this)

        textView = findViewById(R.id.textViewStrength)
        progressBar = findViewById(R.id.progressStrength)
        // Replacing the drawable here must come before any setStrengthLevel call, because that
        // method casts it to LayerDrawable and would throw on another drawable type.
        progressBar.progressDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.background_horizontal_progress_bar
        )
        progressBar.progress = 10

    }

    fun setStrengthLevel(level: Level) {
        strengthLevel = level
        progressBar.progress = level.progressAmount
        val progressDrawable = progressBar.progressDrawable as LayerDrawable
        val color = ContextCompat.getColor(context, level.colorId)
        // Only layer 1 of the layer list is tinted: SRC_IN keeps that layer's shape and paints it
        // in the level color, so HIGH turns it murky_green while the other layers keep their own
        // colors.
        progressDrawable.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_IN)
        textView.setText(level.textValueId)
        textView.setTextColor(color)
        invalidate()
    }

}
