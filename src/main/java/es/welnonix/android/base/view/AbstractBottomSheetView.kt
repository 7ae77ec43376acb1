/*
 * Base bottom sheet that holds a view model of type VM and rebinds its view state on every resume.
 * It also manages one loading dialog and one generic error dialog through the child fragment
 * manager. initViewModel runs in onAttach and has to assign viewModel, because onResume reads it
 * and the default body does not set it. The dialogs are created in onCreateView. Screen views and
 * events are sent through the Firebase screen builder with empty steps skipped. Confirming the
 * error dialog dismisses it and clears the view model's error.
 */
package es.welnonix.android.base.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.presentation.common.alert_dialog.loading.BKLoadingDialog
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.util.toAnalyticsFormat

import java.util.Objects

abstract class AbstractBottomSheetView<VM: AbstractViewModel<*, *>> : BottomSheetDialogFragment(),
    BKAlertDialogActions {

    protected abstract fun getLayoutResId() : Int
    protected abstract fun bindViewState()
    protected open fun initViewModel() {}


    protected lateinit var viewModel: VM

    protected lateinit var alertGenericError: BKOneOptionAlertDialog
    protected lateinit var loadingDialog: BKLoadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(this.getLayoutResId(), container, false)
        // A default error dialog keeps the isAdded checks working before any error has been shown.
        alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(getString(R.string.generic_error))
        loadingDialog = BKLoadingDialog.newInstance(false)
        return v
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the observers of the last bind are dropped first.
        viewModel.viewState.removeObservers(this)
        this.bindViewState()
    }

    /**
     * The screen name and each non-empty step are passed through toAnalyticsFormat; for example,
     * steps ("home", "", "detail") add two steps.
     */
    protected fun logScreenView(params: Bundle, screenName: String, vararg steps: String) {
        FirebaseEventScreen.EventScreenBuilder(screenName.toAnalyticsFormat())
            .let {
                steps.forEach { s ->
                    if(s.isNotEmpty()) {
                        it.addStep(s.toAnalyticsFormat())
                    }
                }
                it
            }
            .build()
            .sendScreenView(params)
    }

    /**
     * Unlike logScreenView, the name and steps are used unformatted. A null screen name sends
     * nothing, and nothing is sent while the fragment has no activity.
     */
    protected fun logScreenEvent(screenName: String?, vararg steps: String) {
        screenName?.also { sn ->
            FirebaseEventScreen.EventScreenBuilder(sn)
                .let {
                    steps.forEach { s ->
                        if(s.isNotEmpty()) {
                            it.addStep(s)
                        }
                    }
                    it
                }
                .build()
                .also {
                    activity?.let { a -> it.send(a) }
                }
        }
    }

    protected fun forceExpand() {
        // Looks up the sheet container by its Material id inside the dialog; if there is no dialog
        // or no such view, nothing changes.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        bottomSheet?.also {
            val behaviour = BottomSheetBehavior.from(it)
            // skipCollapsed makes a downward slide from expanded go straight to hidden, and
            // isHideable allows that hide.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
            behaviour.isHideable = true
        }
    }

    // Snaps the sheet back to expanded whenever the user starts dragging it
    protected fun disableSlideEvents() {
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        bottomSheet?.also {
            val behaviour = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet))
            behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        }
    }

    /**
     * Pending transactions are flushed before the isAdded check and again before show, so both see
     * a settled fragment manager. A null message only dismisses the old dialog.
     */
    protected open fun showGenericError(message: String?) {
        childFragmentManager.executePendingTransactions()
        if(alertGenericError.isAdded) {
            alertGenericError.dismiss()
        }
        childFragmentManager.executePendingTransactions()
        message?.also {
            alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(it)
            alertGenericError.show(childFragmentManager, "generic_error_popup")
        }
    }

    /**
     * The confirm button runs dismissCallback only while the current error dialog is added; the
     * dialog is not dismissed here, only by whatever dismissCallback does.
     */
    protected fun showGenericError(message: String?, dismissCallback: () -> Unit) {
        childFragmentManager.executePendingTransactions()
        if(alertGenericError.isAdded) {
            alertGenericError.dismiss()
        }
        message?.also {
            childFragmentManager.executePendingTransactions()
            alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(it)
            alertGenericError.setCallback (object : BKAlertDialogActions  {
                override fun onConfirmActionPressed() {
                    if(alertGenericError.isAdded) {
                        dismissCallback()
                    }
                }
            })
            if(!alertGenericError.isAdded) {
                alertGenericError.show(childFragmentManager, "generic_error_popup")
            }
        }
    }

    /**
     * The loading dialog is shown only when it is not added and dismissed only when it is added,
     * so repeated calls with the same value do nothing.
     */
    protected open fun showLoading(visible: Boolean) {
        childFragmentManager.executePendingTransactions()
        when {
            visible && !loadingDialog.isAdded -> {
                loadingDialog.show(childFragmentManager, "generic_loading")
            }
            !visible && loadingDialog.isAdded -> {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * This is the default confirm handling: it dismisses the current error dialog and asks the
     * view model to clear its error.
     */
    override fun onConfirmActionPressed() {
        alertGenericError.dismiss()
        viewModel.clearError()
    }
}
