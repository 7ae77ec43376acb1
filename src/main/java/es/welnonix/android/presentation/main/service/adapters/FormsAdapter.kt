/*
 * Lists FormType entries in a RecyclerView, one item_services row each, showing a title, a tinted
 * circular icon and title text in the icon's color. The owner hands data in through setForms,
 * which redraws the whole list, and each tap reports the form's name back through the
 * FormsClickListener given at construction.
 */
package es.welnonix.android.presentation.main.service.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.util.setOnSafeClickListener

class FormsAdapter(
    private val context: Context,
    private val clickListener: FormsClickListener,
) : RecyclerView.Adapter<FormsAdapter.FormsViewVolder>() {

    /**
     * Starts empty, and only setForms writes it, always with a non-null list, so the forms!! in
     * onBindViewHolder holds.
     */
    private var forms: List<FormType>? = listOf()

    /**
     * A null argument keeps the current list, but notifyDataSetChanged still runs, so every row is
     * rebound with the old data.
     */
    fun setForms(dataList: List<FormType>?) {
        if (dataList != null) {
            forms = dataList
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormsViewVolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_services, parent, false)
        return FormsViewVolder(view)
    }

    override fun onBindViewHolder(volderForms: FormsViewVolder, position: Int) {
        val forms: FormType = forms!![position]
        volderForms.bind(forms)
    }

    override fun getItemCount(): Int {
        return forms?.size ?: 0
    }

    inner class FormsViewVolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textService: TextView = itemView.findViewById<TextView>(R.id.textService)!!
        private val imageService: ImageView = itemView.findViewById<ImageView>(R.id.imageService)!!

        fun bind(form: FormType) {
            textService.setText(form.titleFormResourceId)

            // The white circle resource is tinted with the form's background color and the icon
            // separately with its icon color, so each form needs both color resources.
            val border = BKApplication.getTintedDrawable(
                R.drawable.background_circle_white,
                form.backgroundColorResourceId
            )
            imageService.background = border

            val iconTined = BKApplication.getTintedDrawable(
                form.iconResourceId,
                form.iconColorResourceId
            )
            imageService.setImageDrawable(iconTined)
            // The listener gets form.name rather than the FormType itself, so receivers must match
            // on that string.
            itemView.setOnSafeClickListener { clickListener.onServiceClicked(form.name) }
            textService.setTextColor(
                ContextCompat.getColor(context, form.iconColorResourceId)
            )
        }

    }

    fun interface FormsClickListener {
        fun onServiceClicked(type: String)
    }

}
