/*
 * Base for fragments bound to one ViewModel, which it finds from the subclass's generic argument
 * when attached. After inflating layoutResId, onViewCreated lets the subclass bind its widgets and
 * then observes the ViewModel's error and loading streams. These streams drive an error dialog and
 * a loading dialog, both held in fields and shown in childFragmentManager, so each show call first
 * settles pending transactions and then replaces or skips the current dialog.
 */
package com.belrabex.mo.base.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.belrabex.mo.alert_dialog.loading.BKLoadingDialog
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog
import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.belrabex.mo.base.viewModel.ErrorContainer
import com.belrabex.mo.utils.setStringColorFromHtml
import java.lang.reflect.ParameterizedType

abstract class AbstractFragmentView<VM : AbstractViewModel<*, *>> : Fragment(),
    BKAlertDialogActions {

    lateinit var viewModel: VM
        protected set

    var alertGenericError: BKOneOptionAlertDialog? = null
        protected set

    protected var loadingDialog: BKLoadingDialog? = null

    protected abstract val layoutResId: Int

    /**
     * Subclasses override these to false to stop the base class from showing the error dialog or
     * the loading dialog for stream values.
     */
    open val errorStreamStatus: Boolean = true
    open val loadingStreamStatus: Boolean = true

    protected fun getVM(): VM {
        return ViewModelProvider(getViewModelContext()).get(getVMClass())
    }

    // Resolves the concrete ViewModel class from the subclass's first generic type argument
    @Suppress("UNCHECKED_CAST")
    private fun getVMClass(): Class<VM> {
        // Reads only the immediate superclass, so the subclass must pass a concrete ViewModel
        // class here; a class extending a concrete subclass of this one has a non-parameterized
        // superclass, and the cast throws ClassCastException.
        return (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
    }

    open fun getViewModelContext(): ViewModelStoreOwner {
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = getVM()
        viewModel.viewState.errorContainer.removeObservers(this)
        loadingDialog = BKLoadingDialog.newInstance(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the streams are observed, so widgets are bound when the first value arrives;
        // LiveData replays its latest value to each new observer, so a recreated view shows the
        // last error and loading state again.
        bindViewComponentsState()
        viewModel.viewState.errorContainer.observe() { error ->
            showError(error)
        }
        viewModel.viewState.isLoading.observe { isLoading ->
            if (loadingStreamStatus) {
                showLoading(isLoading)
            }
        }
    }

    open fun showError(error: ErrorContainer) {
        if (errorStreamStatus) {
            showGenericError(error.errorMessage)
        }
    }

    protected abstract fun bindViewComponentsState()

    fun goBack() {
        Navigation.findNavController(requireView()).navigateUp()
    }

    protected fun navigateTo(destinationId: Int, args: Bundle? = null) {
        Navigation.findNavController(requireView()).navigate(destinationId, args)
    }

    protected fun navigateTo(normalizedAddress: NavDirections) {
        Navigation.findNavController(requireView()).navigate(normalizedAddress)
    }

    protected fun showLoading(visible: Boolean) {
        // Flushes pending show and dismiss calls so isAdded is current; repeated true calls then
        // leave a single dialog, and false does nothing when none is added.
        childFragmentManager.executePendingTransactions()

        if (visible && loadingDialog?.isAdded == false && loadingDialog?.isVisible == false) {
            loadingDialog?.show(childFragmentManager, "generic_loading")
        } else if (!visible && loadingDialog?.isAdded == true) {
            loadingDialog?.dismiss()
        }
    }

    protected fun showGenericError(message: String?) {
        childFragmentManager.executePendingTransactions()

        if (alertGenericError?.isAdded == true) {
            alertGenericError?.dismiss()
        }

        childFragmentManager.executePendingTransactions()

        // The !! makes a null message throw NullPointerException; each call builds a fresh dialog
        // after the old one was dismissed and flushed above.
        alertGenericError = BKOneOptionAlertDialog
            .newGenericErrorInstance(message!!)

        if (!alertGenericError!!.isAdded && !alertGenericError!!.isVisible) {
            alertGenericError!!.show(childFragmentManager, "generic_error_popup")
        }
    }

    protected fun showGenericAlert(titleId: Int, message: String) {
        childFragmentManager.executePendingTransactions()

        if (alertGenericError?.isAdded == true) {
            alertGenericError?.dismiss()
        }

        childFragmentManager.executePendingTransactions()

        // Shares the field and the tag with showGenericError, so an alert replaces a shown error
        // dialog and the reverse.
        alertGenericError = BKOneOptionAlertDialog
            .newGenericAlertInstance(message, titleId)

        if (!alertGenericError!!.isAdded && !alertGenericError!!.isVisible) {
            alertGenericError!!.show(childFragmentManager, "generic_error_popup")
        }
    }

    fun showGenericError(message: String?, errorCallbackAction: () -> Unit) {
        showGenericError(message)
        // Set on the dialog just created; confirming it runs errorCallbackAction only, not this
        // fragment's onConfirmActionPressed.
        alertGenericError?.parentCallback = object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                errorCallbackAction()
            }
        }
    }

    override fun onConfirmActionPressed() {
        alertGenericError?.dismiss()
    }

    /**
     * Binds to viewLifecycleOwner, so it must be called between onCreateView and onDestroyView;
     * the observer is removed when the view is destroyed.
     */
    fun <T> LiveData<T>.observe(callback: (T) -> Unit) =
        observe(viewLifecycleOwner, Observer { callback(it) })

    inline fun <T> MutableLiveData<T>.observeOnce(crossinline observer: (T) -> Unit) =
        observe(viewLifecycleOwner, object : Observer<T> {
            override fun onChanged(value: T) {
                // Removed before the callback runs, so the callback fires at most once even if it
                // sets a new value.
                removeObserver(this)
                observer(value)
            }
        })

    fun setToolbarTitleAndColor(string: String, color: Int) {
        (activity as AppCompatActivity).supportActionBar?.title =
            string.setStringColorFromHtml(color)
    }
}
