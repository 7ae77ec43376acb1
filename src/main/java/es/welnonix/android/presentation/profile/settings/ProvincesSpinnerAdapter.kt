/*
 * Renders provinces in a spinner. The collapsed view shows the selected name in a colour that
 * depends on isEnabled, with a fixed placeholder label for the default province. Dropdown rows
 * show plain black names with even padding. The adapter reads from its own provinces list rather
 * than ArrayAdapter's storage, so count, items and labels all come from that list, and setting
 * either the list or isEnabled triggers a redraw.
 */
package es.welnonix.android.presentation.profile.settings

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.Province
import es.welnonix.android.util.helpers.MetricsHelper
import es.welnonix.android.util.widget.setMargin

class ProvincesSpinnerAdapter(context: Context, textViewResourceId: Int) :
    ArrayAdapter<Province>(context, textViewResourceId) {

    /**
     * Converted once to pixels: 40 dp of right padding for the collapsed view and 16 dp on every
     * side of dropdown rows.
     */
    private val spinnerCollapsedRightPadding = MetricsHelper.convertDpToPixel(40, context)
    private val spinnerShowingPadding = MetricsHelper.convertDpToPixel(16, context)
    var isEnabled = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var provinces: List<Province> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return provinces.size
    }

    override fun getItem(position: Int): Province? {
        // An index outside provinces throws. The spinner asks only for positions below getCount.
        return provinces[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // super.getView inflates or reuses the TextView and fills it through the overridden
        // getItem. The colour and text are then set below.
        val res = super.getView(position, convertView, parent)
        val adapterContext = this@ProvincesSpinnerAdapter.context
        with(res as TextView) {
            // A disabled spinner keeps light gray text. An enabled one gets its final colour in
            // the branches below.
            if (this@ProvincesSpinnerAdapter.isEnabled) {
                setTextColor(ContextCompat.getColor(adapterContext, R.color.sepia))
            } else {
                setTextColor(Color.LTGRAY)
            }

            // The default province is shown as a placeholder label
            if (provinces[position].name == BKApplication.getDefaultProvinceName()) {
                // When enabled, the placeholder label is drawn in pumpkin so it stands apart from
                // a real selection in sepia.
                text = "Province"
                if (this@ProvincesSpinnerAdapter.isEnabled) {
                    setTextColor(ContextCompat.getColor(adapterContext, R.color.pumpkin))
                }
            } else {
                text = provinces[position].name
                if (this@ProvincesSpinnerAdapter.isEnabled) {
                    setTextColor(ContextCompat.getColor(adapterContext, R.color.sepia))
                }
            }
            setPadding(0,0,spinnerCollapsedRightPadding, 0)
        }

        return res
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val res = super.getDropDownView(position, convertView, parent)
        with(res as TextView) {
            parent.setMargin(null, -115, null, null)
            setTextColor(Color.BLACK)
            setPadding(
                spinnerShowingPadding, spinnerShowingPadding,
                spinnerShowingPadding, spinnerShowingPadding
            )
            // Dropdown rows show the real name even for the default province, unlike the collapsed
            // view.
            text = provinces[position].name
        }
        return res
    }

    /**
     * Uses the row position as its id, so ids follow the current order of provinces.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
