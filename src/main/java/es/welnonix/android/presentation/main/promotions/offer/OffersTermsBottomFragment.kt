/*
 * Shows offer terms in a bottom sheet whose view binding exists only between onCreateView and
 * onDestroyView. Once the view is created, it sets the bold font on highlighted words of the title
 * and makes the more-info text open a web screen with the FAQ URL.
 */
package es.welnonix.android.presentation.main.promotions.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.belrabex.mo.utils.changeFontForWord
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.databinding.BottomSheetOffersTermsBinding
import es.welnonix.android.presentation.web.MyBKWebActivity
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.presentation.web.WebViewFontSize

class OffersTermsBottomFragment : BottomSheetDialogFragment() {

    private var _binding: BottomSheetOffersTermsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "offers_terms_dialog_fragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetOffersTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the font cannot be loaded and getFont returns null, the title keeps its default font.
        ResourcesCompat.getFont(requireContext(), R.font.flame_bold)?.let { font ->
            binding.titleTermsLimit.changeFontForWord(
                getString(R.string.offer_terms_highlighted_words), font
            )
        }

        binding.textViewMoreInfo.setOnSafeClickListener {
            startActivity(
                MyBKWebActivity.newInstance(
                    requireActivity(),
                    R.string.form_contact_reason_my_burger_king,
                    Constants.getFaqMbkUrl(),
                    WebViewFontSize.WEBVIEW_TEXT_SIZE_NORMAL
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the view hierarchy, since the fragment instance can
        // outlive its view.
        _binding = null
    }
}
