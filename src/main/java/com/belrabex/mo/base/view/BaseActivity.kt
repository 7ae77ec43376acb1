/*
 * Host activity that gives screens one loading dialog and one replaceable error dialog in
 * supportFragmentManager, plus a LiveData helper bound to the activity lifecycle. The loading
 * dialog is created in onCreate, so showLoading must not run before it; showGenericError dismisses
 * any current error dialog before showing a new one with the caller's callback.
 */
package com.belrabex.mo.base.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belrabex.mo.alert_dialog.loading.BKLoadingDialog
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog

open class BaseActivity : AppCompatActivity() {

    var alertGenericError: BKOneOptionAlertDialog? = null
    private var loadingDialog: BKLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = BKLoadingDialog.newInstance(false)
    }


    fun showLoading(visible: Boolean) {
        supportFragmentManager.executePendingTransactions()

        if (visible) {
            // Checks the tag too, because after recreation the fragment manager may restore a
            // loading dialog that is not the instance held in loadingDialog.
            val loadingDialogTag = supportFragmentManager.findFragmentByTag("generic_loading")
            if (loadingDialogTag != null && loadingDialogTag.isAdded) return

            if (loadingDialog!!.isAdded || loadingDialog!!.isVisible) return

            loadingDialog!!.show(supportFragmentManager, "generic_loading")
        } else {
            // Dismisses the instance from onCreate and any restored one under the same tag.
            if (loadingDialog!!.isAdded) loadingDialog!!.dismiss()
            val restoredLoading = supportFragmentManager.findFragmentByTag("generic_loading") as? BKLoadingDialog
            if (restoredLoading != null && restoredLoading !== loadingDialog && restoredLoading.isAdded) restoredLoading.dismiss()
        }
    }

    fun showGenericError(message: String?, dismissCallback: BKAlertDialogActions) {
        supportFragmentManager.executePendingTransactions()

        if (alertGenericError?.isAdded == true) {
            alertGenericError?.dismiss()
        }

        supportFragmentManager.executePendingTransactions()

        // A null message throws NullPointerException through the !!; dismissCallback is set before
        // show, so it is in place once the dialog appears.
        alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(message!!)?.apply {
            parentCallback = dismissCallback
        }

        if (alertGenericError!!.isAdded || alertGenericError!!.isVisible) return

        alertGenericError!!.show(supportFragmentManager, "generic_error_popup")
    }

    fun <T> MutableLiveData<T>.observe(callback: (T) -> Unit) =
        observe(this@BaseActivity, Observer { callback(it) })
}
