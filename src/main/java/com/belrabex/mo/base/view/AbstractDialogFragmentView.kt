/*
 * Provides a base dialog fragment with the same view model and dialog handling as the bottom sheet
 * base, without the navigation or sheet expansion helpers. The view model is resolved from the
 * subclass's generic argument in onAttach. onCreateView creates the layout and the loading dialog.
 * onViewCreated registers the error and loading observers after bindViewComponentsState. It adds
 * observeOnce for one-shot events.
 */
package com.belrabex.mo.base.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belrabex.mo.alert_dialog.loading.BKLoadingDialog
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog
import com.belrabex.mo.base.viewModel.AbstractViewModel
import java.lang.reflect.ParameterizedType

abstract class AbstractDialogFragmentView<VM : AbstractViewModel<*, *>> :
    DialogFragment(), BKAlertDialogActions {
    protected lateinit var viewModel: VM

    protected fun getVM(): VM {
        return ViewModelProvider(getViewModelContext()).get(getVMClass())
    }

    open fun getViewModelContext(): ViewModelStoreOwner = this

    /**
     * The concrete subclass must name its view model type directly as the first superclass type
     * argument, or the casts fail.
     */
    private fun getVMClass(): Class<VM> {
        @Suppress("UNCHECKED_CAST")
        return (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<VM>
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = getVM()
        viewModel.viewState.errorContainer.removeObservers(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(getLayoutResId(), container, false).also {
        loadingDialog = BKLoadingDialog.newInstance(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Indicate where to get the views to bind.
        bindViewComponentsState()

        // Creates the observers that receives MutableLiveData notification.
        viewModel.viewState.errorContainer.observe(viewLifecycleOwner) {
            if (getErrorStreamStatus()) showGenericError(it.errorMessage)
        }

        viewModel.viewState.isLoading.observe(viewLifecycleOwner) {
            if (getLoadingStreamStatus()) showLoading(it)
        }
    }

    protected abstract fun bindViewComponentsState()
    protected abstract fun getLayoutResId(): Int
    /**
     * Returning false keeps the observers registered but makes them ignore the values they
     * receive.
     */
    open fun getErrorStreamStatus() = true
    open fun getLoadingStreamStatus() = true

    protected var loadingDialog: BKLoadingDialog? = null
    protected var alertGenericError: BKOneOptionAlertDialog? = null

    protected fun showLoading(visible: Boolean) {
        childFragmentManager.executePendingTransactions()
        // With safe calls, a null loadingDialog leaves both branches skipped:
        // loadingDialog?.isAdded is null, and null == false is false.
        if (visible && loadingDialog?.isAdded == false && loadingDialog?.isVisible == false) {
            loadingDialog?.show(childFragmentManager, "generic_loading")
        } else if (!visible && loadingDialog?.isAdded == true) {
            loadingDialog?.dismiss()
        }
    }

    protected fun showGenericError(message: String?) {
        childFragmentManager.executePendingTransactions()

        // Dismissing and flushing before the new instance is created keeps at most one popup under
        // the "generic_error_popup" tag.
        if (alertGenericError?.isAdded == true) {
            alertGenericError?.dismiss()
        }

        childFragmentManager.executePendingTransactions()

        // message must be non-null here, or the non-null assertion throws.
        alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(message!!)
        if (alertGenericError?.isAdded == false && alertGenericError?.isVisible == false) {
            alertGenericError?.show(childFragmentManager, "generic_error_popup")
        }
    }

    override fun onConfirmActionPressed() {
        alertGenericError?.dismiss()
    }

    /**
     * Helper method to avoid the boiler plate of having to pass a LifecycleOwner
     * to every observe call or creating a lambda class and remembering to remove
     * it.
     */
    fun <T> LiveData<T>.observe(callback: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer<T> { value -> callback(value) })
    }

    /**
     * An observer to observe a single event
     */
    fun <T> MutableLiveData<T>.observeOnce(observer: (T) -> Unit) {
        // The observer removes itself before calling back, so the callback sees only the first
        // value; if the view is destroyed first, the lifecycle removes it without a call.
        observe(viewLifecycleOwner, object : Observer<T> {
            override fun onChanged(value: T) {
                removeObserver(this)
                observer(value)
            }
        })
    }
}
