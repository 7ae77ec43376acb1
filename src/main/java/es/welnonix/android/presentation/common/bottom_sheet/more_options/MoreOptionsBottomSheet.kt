/*
 * Shows a bottom sheet with a title and up to three text options, reporting a tap to a callback.
 * newInstance stores the title and three option strings in the arguments Bundle. onCreate keeps a
 * callback already assigned to moreOptionsCallback, or else takes the parent fragment as the
 * callback. onViewCreated fills the views from the Bundle and hides each option whose text is null
 * or empty, so the two-argument factory yields a sheet with only the first option. A tap only
 * invokes the callback; the sheet does not dismiss itself here.
 */
package es.welnonix.android.presentation.common.bottom_sheet.more_options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.BKApplication
import es.welnonix.android.databinding.BottomSheetMoreOptionsBinding

class MoreOptionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Can be set by the caller before the sheet is created; it is a plain field, so after the
     * fragment is recreated it starts null again and the parent fragment is used.
     */
    var moreOptionsCallback: com.belrabex.mo.ux.ordering.more_options.MoreOptionsCallback? = null
    private var _binding: BottomSheetMoreOptionsBinding? = null

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (moreOptionsCallback == null) {
                // Skipped when a callback was assigned directly; a null parent leaves the callback
                // null, and taps then do nothing.
                moreOptionsCallback = parentFragment as com.belrabex.mo.ux.ordering.more_options.MoreOptionsCallback?
            }
        } catch (e: ClassCastException) {
            throw ClassCastException(
                BKApplication.getFragmentName(parentFragment.toString())
                        + " must implement " +  com.belrabex.mo.ux.ordering.more_options.MoreOptionsCallback::class.java.simpleName
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetMoreOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside apply, getString is the Bundle's getString, which reads the stored strings, not a
        // string resource; with no arguments the views keep their layout defaults.
        arguments?.apply {
            binding.moreOptionsTitle.text = getString(ARG_MORE_OPTIONS_TITLE)
            setOption(
                optionView = binding.optionOne,
                onOptionClicked = { moreOptionsCallback?.onFirstOptionSelected() },
                optionMessage = getString(ARG_MORE_OPTIONS_FIRST)
            )
            setOption(
                optionView = binding.optionTwo,
                onOptionClicked = { moreOptionsCallback?.onSecondOptionSelected() },
                optionMessage = getString(ARG_MORE_OPTIONS_SECOND)
            )
            setOption(
                optionView = binding.optionThree,
                onOptionClicked = { moreOptionsCallback?.onThirdOptionSelected() },
                optionMessage = getString(ARG_MORE_OPTIONS_THIRD)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setOption(optionView: TextView, onOptionClicked: () -> Unit, optionMessage: String?) {
        // The null or empty text covers both the "" passed by the two-argument factory and a key
        // missing from the Bundle.
        if (optionMessage.isNullOrEmpty()) {
            optionView.visibility = View.GONE
        } else {
            optionView.text = optionMessage
            optionView.setOnClickListener { onOptionClicked.invoke() }
        }
    }

    companion object {
        private const val ARG_MORE_OPTIONS_TITLE = "ARG_MORE_OPTIONS_TITLE"
        private const val ARG_MORE_OPTIONS_FIRST = "ARG_MORE_OPTIONS_FIRST"
        private const val ARG_MORE_OPTIONS_SECOND = "ARG_MORE_OPTIONS_SECOND"
        private const val ARG_MORE_OPTIONS_THIRD = "ARG_MORE_OPTIONS_THIRD"

        fun newInstance(
            title: String,
            firstOptionMsg: String
        ): MoreOptionsBottomSheet {
            // Empty second and third messages make setOption hide those two rows.
            return newInstance(title, firstOptionMsg, "", "")
        }

        fun newInstance(
            title: String,
            firstOptionMsg: String,
            secondOptionMsg: String,
            thirdOptionMsg: String
        ) = MoreOptionsBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_MORE_OPTIONS_TITLE, title)
                putString(ARG_MORE_OPTIONS_FIRST, firstOptionMsg)
                putString(ARG_MORE_OPTIONS_SECOND, secondOptionMsg)
                putString(ARG_MORE_OPTIONS_THIRD, thirdOptionMsg)
            }
        }
    }
}
