/*
 * Base dialog fragment that holds a view model of type VM. It creates a loading dialog and calls
 * initViewModel in onAttach, then drops old viewState observers and rebinds on every resume. The
 * error dialog is created only when a message arrives.
 */
package es.welnonix.android.base.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.presentation.common.alert_dialog.loading.BKLoadingDialog
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog

abstract class AbstractDialogFragmentView<VM: AbstractViewModel<*, *>>: DialogFragment(),
    BKAlertDialogActions {

    protected abstract fun getLayoutResId(): Int
    protected abstract fun bindViewState()
    /**
     * This is abstract, so each subclass has to assign viewModel before onResume reads it.
     */
    protected abstract fun initViewModel()


    protected lateinit var alertGenericError: BKOneOptionAlertDialog
    protected lateinit var loadingDialog: BKLoadingDialog

    protected lateinit var viewModel: VM

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadingDialog = BKLoadingDialog.newInstance(false)
        this.initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the observers of the last bind are dropped first.
        viewModel.viewState.removeObservers(this)
        this.bindViewState()
    }

    protected open fun showLoading(visible: Boolean) {
        // Flushing pending transactions first makes isAdded see a show or dismiss that was only
        // just queued.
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

    protected open fun showGenericError(message: String?) {
        // An earlier error dialog is dismissed first, and a null message does nothing.
        message?.also {
            // No default dialog is created in this class, so the field stays unset until the first
            // message and the check guards the dismiss.
            if (::alertGenericError.isInitialized) {
                alertGenericError.dismiss()
            }
            alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(it)
            alertGenericError.show(childFragmentManager, "generic_error_popup")
        }
    }

    /**
     * Confirming only dismisses the dialog; no view model state is touched.
     */
    override fun onConfirmActionPressed() {
        alertGenericError.dismiss()
    }
}
