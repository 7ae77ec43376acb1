/*
 * Shows a bottom sheet whose title, HTML-formatted body and body alignment all come from the
 * arguments Bundle. The values are read in onViewCreated after the binding is inflated. The
 * binding is held from onCreateView until onDestroyView.
 */
package com.belrabex.mo.alert_dialog.termsAndConditionesBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrabex.mo.databinding.BottomSheetTermsAndConditionesBinding
import com.belrabex.mo.utils.toHtmlSpan
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TermsAndConditionsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var _binding: BottomSheetTermsAndConditionesBinding? = null
    private val binding: BottomSheetTermsAndConditionesBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetTermsAndConditionesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString("bottom_sheet_title_text")
        val content = arguments?.getString("bottom_sheet_content_text")
        // When arguments exist but lack the key, getInt returns 0, which is
        // View.TEXT_ALIGNMENT_INHERIT. The TEXT_START fallback applies only when arguments is
        // null.
        val alignment = arguments?.getInt("bottom_sheet_text_alignment") ?: View.TEXT_ALIGNMENT_TEXT_START

        binding.textViewContent.textAlignment = alignment
        // A missing content string leaves the text null, so the body shows empty and no HTML is
        // parsed.
        binding.textViewContent.text = content?.toHtmlSpan()
        binding.textViewTitle.text = title
    }

    companion object {
        const val TAG = "terms_and_conditions_dialog_fragment"
    }
}
