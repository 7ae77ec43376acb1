/*
 * Bottom sheet that shows a title and up to three tappable options, all read from the arguments
 * bundle that newInstance builds. The callback can be assigned directly before the sheet is
 * created; otherwise onCreate takes it from the parent fragment. Options whose text is null or
 * empty are hidden, so the shorter newInstance overloads pass empty strings to drop the later
 * rows. The binding exists only between onCreateView and onDestroyView.
 */
package com.belrabex.mo.ux.ordering.more_options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.databinding.BottomSheetMoreOptionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MoreOptionsBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetMoreOptionsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * A plain field that is not saved in the arguments bundle; when it is still null, onCreate
     * fills it from the parent fragment.
     */
    var moreOptionsCallback: MoreOptionsCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (moreOptionsCallback == null) {
                // A null parentFragment casts to null here, which leaves the callback null so
                // option taps do nothing; a parent that does not implement the interface throws.
                moreOptionsCallback = parentFragment as MoreOptionsCallback?
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("${MobileOrderingModule.getFragmentName(parentFragment.toString())} must implement MoreOptionsCallback")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetMoreOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, for example when the sheet is built without newInstance, no text or
        // listeners are set.
        arguments?.apply {
            binding.moreOptionsTitle.text = getString(ARG_MORE_OPTIONS_TITLE)

            // Each lambda reads moreOptionsCallback at tap time, so a callback replaced after the
            // view is built is the one that gets called.
            setOption(binding.optionOne, { moreOptionsCallback?.onFirstOptionSelected() }, getString(ARG_MORE_OPTIONS_FIRST))
            setOption(binding.optionTwo, { moreOptionsCallback?.onSecondOptionSelected() }, getString(ARG_MORE_OPTIONS_SECOND))
            setOption(binding.optionThree, { moreOptionsCallback?.onThirdOptionSelected() }, getString(ARG_MORE_OPTIONS_THIRD))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view tree.
        _binding = null
    }

    private fun setOption(textView: TextView, onOptionClicked: () -> Unit, optionMessage: String?) {
        // Example: newInstance("Title", "Edit") stores "" for the second and third options, so
        // both rows are set to GONE here.
        if (optionMessage.isNullOrEmpty()) {
            textView.visibility = View.GONE
            return
        }
        textView.text = optionMessage
        textView.setOnClickListener { onOptionClicked.invoke() }
    }

    companion object {
        const val ARG_MORE_OPTIONS_TITLE = "ARG_MORE_OPTIONS_TITLE"
        const val ARG_MORE_OPTIONS_FIRST = "ARG_MORE_OPTIONS_FIRST"
        const val ARG_MORE_OPTIONS_SECOND = "ARG_MORE_OPTIONS_SECOND"
        const val ARG_MORE_OPTIONS_THIRD = "ARG_MORE_OPTIONS_THIRD"

        /**
         * The third row is hidden by its empty string, and the second row is hidden the same way.
         */
        fun newInstance(title: String, firstOptionMsg: String) =
            newInstance(title, firstOptionMsg, "", "")

        fun newInstance(title: String, firstOptionMsg: String, secondOptionMsg: String) =
            newInstance(title, firstOptionMsg, secondOptionMsg, "")

        fun newInstance(
            title: String,
            firstOptionMsg: String,
            secondOptionMsg: String,
            thirdOptionMsg: String
        ): MoreOptionsBottomSheet {
            val fragment = MoreOptionsBottomSheet()

            fragment.arguments = Bundle().apply {
                putString(ARG_MORE_OPTIONS_TITLE, title)
                putString(ARG_MORE_OPTIONS_FIRST, firstOptionMsg)
                putString(ARG_MORE_OPTIONS_SECOND, secondOptionMsg)
                putString(ARG_MORE_OPTIONS_THIRD, thirdOptionMsg)
            }

            return fragment
        }
    }
}
