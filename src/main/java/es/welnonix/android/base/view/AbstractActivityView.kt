/*
 * Base activity that inflates an optional layout and shows at most one generic error dialog, which
 * is replaced by a new instance for each message.
 */
package es.welnonix.android.base.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog

abstract class AbstractActivityView : AppCompatActivity() {
    
    protected abstract fun getLayoutResId(): Int?

    protected lateinit var alertGenericError: BKOneOptionAlertDialog

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null layout id skips setContentView, so no content view is set here.
        getLayoutResId()?.let { setContentView(it) }
        // Creates a default dialog so alertGenericError is initialized before showGenericError
        // checks isAdded.
        alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(getString(R.string.generic_error))
    }

    protected fun showGenericError(message: String?, dismissAction: () -> Unit={ alertGenericError.dismiss() }) {
        // Flushing pending fragment transactions first lets isAdded see a dialog whose show was
        // only just queued.
        supportFragmentManager.executePendingTransactions()
        if(alertGenericError.isAdded) {
            alertGenericError.dismiss()
        }
        // A null message only dismisses the current dialog and shows nothing.
        message?.also {
            supportFragmentManager.executePendingTransactions()
            alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(it)
            alertGenericError.setCallback (object : BKAlertDialogActions{
                override fun onConfirmActionPressed() {
                    super.onConfirmActionPressed()
                    // The default dismissAction reads alertGenericError when tapped, so it
                    // dismisses the new instance created above.
                    dismissAction()
                }
            })

            if(!alertGenericError.isAdded) {
                alertGenericError.show(supportFragmentManager, "generic_error_popup")
            }
        }
    }

}
