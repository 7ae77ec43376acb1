/*
 * Custom view that draws a four-step order progress bar and recolours it to match a numeric status
 * code. The init block inflates the step layout into this view, updateStatus maps the code to how
 * many steps are reached, and updateStatusWidget paints one step's text, line and oval as active
 * or inactive.
 */
package es.welnonix.android.presentation.orders.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import es.welnonix.android.BKApplication
import es.welnonix.android.R

class WidgetOrderStatus(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Passing true attaches the inflated layout to this view, so the step views become its
     * children and the findViewById calls in updateStatus resolve against them; those ids must
     * exist in that layout, or a null view reaches the non-null parameters of updateStatusWidget.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_widget_order_status, this, true)
    }

    // Activates the steps reached for the given status; other values leave the widget unchanged
    fun updateStatus(status: Int) {

        // Each branch sets all four steps, not only the newly reached one, so a status that moves
        // backwards also dims the later steps; for example CODE_COOKING lights steps 1 and 2 and
        // dims steps 3 and 4.
        when (status) {
            CODE_RECEIVED -> {
                updateStatusWidget(findViewById(R.id.textStep1), findViewById(R.id.lineStep1), findViewById(R.id.ovalStep1), true)
                updateStatusWidget(findViewById(R.id.textStep2), findViewById(R.id.lineStep2), findViewById(R.id.ovalStep2), false)
                updateStatusWidget(findViewById(R.id.textStep3), findViewById(R.id.lineStep3), findViewById(R.id.ovalStep3), false)
                updateStatusWidget(findViewById(R.id.textStep4), findViewById(R.id.lineStep4), findViewById(R.id.ovalStep4), false)
            }
            CODE_COOKING -> {
                updateStatusWidget(findViewById(R.id.textStep1), findViewById(R.id.lineStep1), findViewById(R.id.ovalStep1), true)
                updateStatusWidget(findViewById(R.id.textStep2), findViewById(R.id.lineStep2), findViewById(R.id.ovalStep2), true)
                updateStatusWidget(findViewById(R.id.textStep3), findViewById(R.id.lineStep3), findViewById(R.id.ovalStep3), false)
                updateStatusWidget(findViewById(R.id.textStep4), findViewById(R.id.lineStep4), findViewById(R.id.ovalStep4), false)
            }
            CODE_DELIVERING -> {
                updateStatusWidget(findViewById(R.id.textStep1), findViewById(R.id.lineStep1), findViewById(R.id.ovalStep1), true)
                updateStatusWidget(findViewById(R.id.textStep2), findViewById(R.id.lineStep2), findViewById(R.id.ovalStep2), true)
                updateStatusWidget(findViewById(R.id.textStep3), findViewById(R.id.lineStep3), findViewById(R.id.ovalStep3), true)
                updateStatusWidget(findViewById(R.id.textStep4), findViewById(R.id.lineStep4), findViewById(R.id.ovalStep4), false)
            }
            // CODE_DELIVERED is the only branch that leaves every step active.
            CODE_DELIVERED -> {
                updateStatusWidget(findViewById(R.id.textStep1), findViewById(R.id.lineStep1), findViewById(R.id.ovalStep1), true)
                updateStatusWidget(findViewById(R.id.textStep2), findViewById(R.id.lineStep2), findViewById(R.id.ovalStep2), true)
                updateStatusWidget(findViewById(R.id.textStep3), findViewById(R.id.lineStep3), findViewById(R.id.ovalStep3), true)
                updateStatusWidget(findViewById(R.id.textStep4), findViewById(R.id.lineStep4), findViewById(R.id.ovalStep4), true)
            }
        }
    }

    /**
     * Each step is a text label, a connecting line and an oval; active uses the brown_grey colour
     * and the active drawables, inactive uses brown_grey_20 and the inactive drawables.
     */
    private fun updateStatusWidget(textStep: TextView, lineStep: View, ovalStep: View, active: Boolean) {

        if (active) {
            textStep.setTextColor(BKApplication.getColorResourceCompat(R.color.brown_grey))
            lineStep.setBackgroundResource(R.drawable.progress_bar_active)
            ovalStep.setBackgroundResource(R.drawable.progress_oval_active)
        } else {
            textStep.setTextColor(BKApplication.getColorResourceCompat(R.color.brown_grey_20))
            lineStep.setBackgroundResource(R.drawable.progress_bar_inactive)
            ovalStep.setBackgroundResource(R.drawable.progress_oval_inactive)
        }

    }
}
