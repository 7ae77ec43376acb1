/*
 * Shows a dialog whose body text comes from the fragment arguments under EXTRA_CONTENT, styled
 * with the app's no-action-bar theme. The binding is created in onCreateView, filled and wired in
 * onViewCreated, and released in onDestroyView, and the close button only dismisses the dialog.
 */
package es.welnonix.android.presentation.main.promotions.offer.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import es.welnonix.android.R
import es.welnonix.android.databinding.DialogInfoSorteoBinding

class SorteoInfoDialog : DialogFragment() {

    companion object {
        const val EXTRA_CONTENT = "content"
    }

    private var _binding: DialogInfoSorteoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding: DialogInfoSorteoBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DialogInfoSorteoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // With no arguments the text keeps its layout value, a missing key sets null text, and
            // ?. skips the call when the binding has no contentTV.
            binding.contentTV?.text = it.getString(EXTRA_CONTENT)
        }
        binding.btClose.setOnClickListener {
            dismiss()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
