/*
 * Shows a Popup as a full-screen dialog that back presses and outside touches can't close.
 * newInstance stores the Popup in the arguments, and onViewCreated reads it back and loads its
 * image with Glide. Tapping the image reports the popup to the parent fragment through
 * PopupActions and then dismisses; the close icon only dismisses.
 */
package es.welnonix.android.presentation.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentPopupDialogBinding
import es.welnonix.android.domain.model.belrabex.Popup
import es.welnonix.android.presentation.main.home.HomeFragment

class PopupDialogFragment : DialogFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that span
     * throws a NullPointerException.
     */
    private var _binding: FragmentPopupDialogBinding? = null
    private val binding get() = _binding!!
    private var parentCallback: PopupActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here in onCreate, before the dialog is built, for the PopupDialog
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.PopupDialog)
        // With this false, back presses and outside touches do nothing, so only the two click
        // listeners below can close the dialog.
        isCancelable = false
        try {
             // The cast is to a nullable type, so with no parent fragment the callback stays null
             // and image taps only dismiss; a parent that doesn't implement PopupActions raises
             // the rethrown ClassCastException.
             parentCallback = parentFragment as PopupActions?
        } catch (e: ClassCastException) {
            throw ClassCastException("${HomeFragment::class.java.canonicalName} must implement ${PopupActions::class.java.canonicalName}")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; MATCH_PARENT in both
        // directions makes the dialog fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPopupDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a Popup argument the image stays empty and has no click listener, but the close
        // icon below still works.
        arguments?.getParcelable<Popup>(ARG_POPUP)?.let { popup ->
            Glide.with(requireContext())
                .load(popup.image)
                .apply(RequestOptions())
                .into(binding.imageViewPopup)

            binding.imageViewPopup.setOnClickListener {
                parentCallback?.onPopupClicked(popup)
                // dismissAllowingStateLoss lets the dismiss go through even if the fragment state
                // was already saved.
                dismissAllowingStateLoss()
            }
        }

        binding.imageViewClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    interface PopupActions {
        fun onPopupClicked(popup: Popup)
    }

    companion object {

        private const val ARG_POPUP = "ARG_POPUP"

        fun newInstance(popup: Popup) = PopupDialogFragment().apply {
            arguments = Bundle().apply {
                    putParcelable(ARG_POPUP, popup)
                }
        }
    }
}
