/*
 * Shows a full-screen group order tutorial that is left through its close or next button. Either
 * button records that the tutorial was seen, dismisses the dialog and then tells the callback to
 * start the order. The callback is the one passed to setCallback or, failing that, the parent
 * fragment, which must implement GroupOrderTutorialActions.
 */
package es.welnonix.android.presentation.main.grouporder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.DialogGroupOrderTutorialBinding
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog

class GroupOrderTutorialDialog : DialogFragment() {

    private var _binding: DialogGroupOrderTutorialBinding? = null
    private val binding get() = _binding!!

    private var parentCallback: GroupOrderTutorialActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_NoActionBar)

        // A callback passed through setCallback before onCreate is kept. Otherwise the parent
        // fragment is used, and a parent that does not implement the interface fails here with a
        // clearer message. With no parent, the callback stays null.
        if (parentCallback == null) {
            try {
                parentCallback = parentFragment as GroupOrderTutorialActions?
            } catch (e: ClassCastException) {
                throw ClassCastException(
                    GroupOrderTutorialDialog::class.java.canonicalName +
                        " must implement " + GroupOrderTutorialActions::class.java.canonicalName
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Blocks dismissal by back press or outside touch, so leaving goes through the buttons,
        // which set the seen flag.
        isCancelable = false
        _binding = DialogGroupOrderTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun attachListeners() {
        listOf(binding.btClose, binding.btNext).forEach {
            it.setOnClickListener {
                BKApplication.getBKPreferences().groupOrderTutorialSeen = true
                dismiss()
                parentCallback?.onStartOrderButtonPress()
            }
        }
    }

    fun setCallback(callback: GroupOrderTutorialActions) {
        this.parentCallback = callback
    }

    companion object {

        fun newInstance() = GroupOrderTutorialDialog()
    }

    interface GroupOrderTutorialActions {

        fun onStartOrderButtonPress()
    }
}
