/*
 * Provides a base bottom sheet fragment that finds its view model from the subclass's generic type
 * argument and turns the view model's error and loading streams into dialogs. The view model is
 * obtained in onAttach. onCreateView inflates the subclass layout and creates the loading dialog.
 * onViewCreated calls bindViewComponentsState and then registers observers tied to the view
 * lifecycle. Both dialogs live in the child fragment manager, and the navigation helpers need the
 * view to exist.
 */
package com.belrabex.mo.base.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.loading.BKLoadingDialog
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog
import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.ParameterizedType
import java.util.Objects

abstract class AbstractBottomFragmentView<VM : AbstractViewModel<*, *>> :
    BottomSheetDialogFragment(), BKAlertDialogActions {
    protected lateinit var viewModel: VM

    /**
     * Returns the instance stored for the owner given by getViewModelContext, so repeated calls
     * with the same owner and class give the same view model.
     */
    protected fun getVM(): VM {
        return ViewModelProvider(getViewModelContext()).get(getVMClass())
    }

    /**
     * Reads the first type argument of the direct superclass, so it only works when the concrete
     * subclass itself names a concrete type, as in extending
     * AbstractBottomFragmentView<SomeViewModel>.
     */
    private fun getVMClass(): Class<VM> {
        @Suppress("UNCHECKED_CAST")
        return (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<VM>
    }

    /**
     * Override to return an activity or parent fragment so several fragments share one view model
     * instance.
     */
    open fun getViewModelContext(): ViewModelStoreOwner {
        return this
    }

    protected var loadingDialog: BKLoadingDialog? = null
    protected var alertGenericError: BKOneOptionAlertDialog? = null

    /**
     * Returning false keeps the observers registered but stops them from showing the error or
     * loading dialog.
     */
    open fun getErrorStreamStatus() = true
    open fun getLoadingStreamStatus() = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Init related viewModel.
        viewModel = getVM()
        viewModel.viewState.errorContainer.removeObservers(this)
    }

    /***
     * Fragment functions.
     */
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

    protected open fun forceExpand() {
        // Must run after the dialog exists, because the sheet container is looked up inside it;
        // skipCollapsed makes hiding go straight from expanded to hidden.
        val bottomSheet: FrameLayout = dialog?.findViewById(R.id.design_bottom_sheet)!!
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(
            Objects.requireNonNull(
                bottomSheet
            )
        )
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.isHideable = true
    }

    protected abstract fun bindViewComponentsState()
    protected abstract fun getLayoutResId(): Int

    protected fun goBack() {
        Navigation.findNavController(requireView()).navigateUp()
    }

    protected fun navigateTo(destinationId: Int, args: Bundle? = null) {
        Navigation.findNavController(requireView()).navigate(destinationId, args)
    }

    protected fun navigateTo(normalizedAddress: NavDirections) {
        Navigation.findNavController(requireView()).navigate(normalizedAddress)
    }

    protected fun showLoading(visible: Boolean) {
        // Flushing pending transactions first makes isAdded reflect an earlier show or dismiss
        // that has not committed yet, so two quick true calls do not add the same dialog twice.
        childFragmentManager.executePendingTransactions()
        if (visible && loadingDialog!!.isAdded == false && loadingDialog!!.isVisible == false) {
            loadingDialog!!.show(childFragmentManager, "generic_loading")
        } else if (!visible && loadingDialog!!.isAdded == true) {
            loadingDialog!!.dismiss()
        }
    }

    protected fun showGenericError(message: String?) {
        childFragmentManager.executePendingTransactions()
        // At most one error dialog is kept: a shown one is dismissed and the dismissal flushed
        // before a new instance replaces it, and message must be non-null.
        if (alertGenericError != null) {
            if (alertGenericError!!.isAdded == true) alertGenericError!!.dismiss()
        }
        childFragmentManager.executePendingTransactions()
        alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(message!!)
        if (alertGenericError!!.isAdded == false && alertGenericError!!.isVisible == false) {
            alertGenericError!!.show(childFragmentManager, "generic_error_popup")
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
        // Observers end when the view is destroyed, and this can only be called once the view
        // exists, since viewLifecycleOwner is unavailable before that.
        observe(viewLifecycleOwner, Observer<T> { value -> callback(value) })
    }
}
