/*
 * Fragment base with the same loading and error dialog handling as BaseActivity, but in
 * childFragmentManager, so the dialogs belong to this fragment. The loading dialog is built in
 * onCreate and showLoading needs it; showGenericError swaps the current error dialog for a new one
 * carrying dismissCallback.
 */
package com.belrabex.mo.base.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belrabex.mo.alert_dialog.loading.BKLoadingDialog
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog

open class BaseFragment : Fragment() {

    var alertGenericError: BKOneOptionAlertDialog? = null
    private var loadingDialog: BKLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = BKLoadingDialog.newInstance(false)
    }

    fun showLoading(visible: Boolean) {
        childFragmentManager.executePendingTransactions()

        if (visible) {
            // Also checks the tag, since a dialog restored by childFragmentManager after
            // recreation is a different instance from loadingDialog.
            val loadingDialogTag = childFragmentManager.findFragmentByTag("generic_loading")
            if (loadingDialogTag != null && loadingDialogTag.isAdded) return

            if (loadingDialog!!.isAdded || loadingDialog!!.isVisible) return

            loadingDialog!!.show(childFragmentManager, "generic_loading")
        } else {
            // Dismisses the instance from onCreate and any restored one under the same tag.
            if (loadingDialog!!.isAdded) loadingDialog!!.dismiss()
            val restoredLoading = childFragmentManager.findFragmentByTag("generic_loading") as? BKLoadingDialog
            if (restoredLoading != null && restoredLoading !== loadingDialog && restoredLoading.isAdded) restoredLoading.dismiss()
        }
    }

    fun showGenericError(message: String?, dismissCallback: BKAlertDialogActions) {
        childFragmentManager.executePendingTransactions()

        if (alertGenericError?.isAdded == true) {
            alertGenericError?.dismiss()
        }

        // Flushed again so the dismissal above completes before the new dialog is added under the
        // same tag.
        childFragmentManager.executePendingTransactions()

        alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(message!!)?.apply {
            parentCallback = dismissCallback
        }

        if (alertGenericError!!.isAdded || alertGenericError!!.isVisible) return

        alertGenericError!!.show(childFragmentManager, "generic_error_popup")
    }

    fun <T> MutableLiveData<T>.observe(callback: (T) -> Unit) =
        observe(this@BaseFragment, Observer { callback(it) })
}
