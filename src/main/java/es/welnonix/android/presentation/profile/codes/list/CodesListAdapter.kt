/*
 * Shows a user's promo codes in a RecyclerView, one row per code with its code text, validity,
 * description and name. Assigning codes redraws every row, and each row's copy button passes the
 * code string to parentCallback, which the host sets to handle the copy.
 */
package es.welnonix.android.presentation.profile.codes.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.databinding.ItemProfileCodeBinding
import es.welnonix.android.domain.model.belrabex.UserPromoCode

class CodesListAdapter : RecyclerView.Adapter<CodesListAdapter.ViewHolder>() {

    /**
     * Replacing the list triggers a full rebind, since no per-item change is computed.
     */
    var codes: List<UserPromoCode> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This is read when a tap happens, not when the row is bound, so it can be set after rows
     * exist; while it is null, copy taps do nothing.
     */
    var parentCallback: CopyAction? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = ItemProfileCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(codes[position])
    }

    override fun getItemCount() = codes.size

    inner class ViewHolder(binding: ItemProfileCodeBinding) : RecyclerView.ViewHolder(binding.root) {
        private val codeTextView = binding.tvCode
        private val dateTextView = binding.tvDate
        private val descriptionTextView = binding.tvDescription
        private val nameTextView = binding.tvName
        private val copyButton = binding.copyButton

        fun bind(code: UserPromoCode) {
            codeTextView.text = code.promoCode
            dateTextView.text = code.validity
            descriptionTextView.text = code.description
            nameTextView.text = code.name

            copyButton.setOnClickListener {
                code.promoCode?.let { code ->
                    parentCallback?.onCopyVoucherPressed(code)
                }
            }
        }
    }

    interface CopyAction{
        fun onCopyVoucherPressed(voucherCode: String)
    }
}
