/*
 * A base fragment that ties a screen to its view model and gives it shared helpers for navigation,
 * dialogs, analytics and the toolbar. In onAttach the subclass must set viewModel through
 * initViewModel, and the loading and error dialogs are built there. Each onResume removes the
 * fragment's observers on viewState and then calls bindViewState again. The navigation helpers go
 * through the NavController found from requireView. Errors are shown in a one-button dialog whose
 * confirm callback comes back to this class, which then clears the view model's error.
 */
package es.welnonix.android.base.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.belrabex.mo.navigation.MainActivityCallbacks
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.presentation.common.alert_dialog.loading.BKLoadingDialog
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.util.CustomTabsHelper
import es.welnonix.android.util.setStringColorFromHtml
import es.welnonix.android.util.toAnalyticsFormat

/**
 * initViewModel must assign viewModel, because onAttach reads viewModel.viewState straight after
 * it; if it is left unset, the lateinit access throws.
 */
abstract class AbstractFragmentView<VM : AbstractViewModel<*, *>> : Fragment(),
    BKAlertDialogActions {

    val FRAGMENT_RESULT_KEY = "result_key"
    lateinit var viewModel: VM
        protected set
    /**
     * Every showGenericError call with a non-null message replaces this with a new dialog, so
     * onConfirmActionPressed always dismisses the latest one.
     */
    protected lateinit var alertGenericError: BKOneOptionAlertDialog
    protected lateinit var loadingDialog: BKLoadingDialog

    @LayoutRes
    protected abstract fun getLayoutResId(): Int
    protected abstract fun initViewModel()
    protected abstract fun bindViewState()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel()
        viewModel.viewState.removeObservers(this)
        // Both dialogs exist from onAttach onward, so view-state callbacks may call showLoading or
        // showGenericError without checking for uninitialised properties.
        alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(getString(R.string.generic_error))
        loadingDialog = BKLoadingDialog.newInstance(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs every time the screen comes back to the foreground, so removing observers
        // first keeps bindViewState from stacking duplicates; each emission is then handled once.
        viewModel.viewState.removeObservers(this)
        bindViewState()
    }

    fun goBack() {
        // requireView throws if there is no view yet or it was destroyed, and the same applies to
        // every navigateTo overload.
        Navigation.findNavController(requireView()).navigateUp()
    }

    /**
     * The safe cast makes this do nothing when the host activity does not implement
     * MainActivityCallbacks.
     */
    fun navigateBottomNavigationTab(destinationId: Int) {
        (requireActivity() as? MainActivityCallbacks)?.navigateBottomNavigationTab(destinationId)
    }

    protected fun navigateToActivity(activity: Activity, arguments: Bundle) {
        // Only the runtime class of the passed activity is used, as the Intent target.
        val intent = Intent(requireActivity(), activity.javaClass)
        intent.putExtras(arguments)
        startActivity(intent)
    }

    fun navigateTo(destinationId: Int) = navigateTo(destinationId, null)

    protected fun navigateTo(destinationId: Int, args: Bundle?) {
        Navigation.findNavController(requireView()).navigate(destinationId, args)
    }

    protected fun navigateTo(directions: NavDirections) =
        Navigation.findNavController(requireView()).navigate(directions)

    /**
     * product may be null; menu_nested_flag is always true for this route.
     */
    protected fun navigateToProduct(destination: Int, productId: Int, sectionId: Int, product: Product?) {
        val args = Bundle()
        args.putInt("ARG_MENU_CONTENT_ID", productId)
        args.putInt("product_section_id", sectionId)
        args.putBoolean("menu_nested_flag", true)
        args.putParcelable("ARG_MENU_CONTENT_PRODUCT", product)
        navigateTo(destination, args)
    }

    open fun showLoading(visible: Boolean) {
        // Flushing queued transactions first makes isAdded reflect any show or dismiss still
        // pending. Two quick showLoading(true) calls therefore add the dialog only once.
        childFragmentManager.executePendingTransactions()
        if (visible && !loadingDialog.isAdded && !loadingDialog.isVisible) {
            loadingDialog.show(childFragmentManager, "generic_loading")
        } else if (!visible && loadingDialog.isAdded) {
            loadingDialog.dismiss()
        }
    }

    /**
     * With a null message the current error is only dismissed and nothing new is shown.
     */
    open fun showGenericError(message: String?) {
        forcePendingFragmentTransactions()
        if (alertGenericError.isAdded) {
            alertGenericError.dismiss()
        }
        message?.let {
            forcePendingFragmentTransactions()
            // A new instance is created so the dialog just dismissed is not shown again.
            alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(it)
            if (!alertGenericError.isAdded) {
                alertGenericError.show(childFragmentManager, "generic_error_popup")
            }
        }
    }

    protected open fun showGenericError(message: String?, errorType: Int) {
        forcePendingFragmentTransactions()
        if (alertGenericError.isAdded) {
            alertGenericError.dismiss()
        }
        message?.let {
            forcePendingFragmentTransactions()
            alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(it)
            if (!alertGenericError.isAdded) {
                alertGenericError.show(childFragmentManager, "generic_error_popup")
            }
        }
    }

    protected fun showGenericError(message: String?, dismissCallback: BKAlertDialogActions?) {
        forcePendingFragmentTransactions()
        if (alertGenericError.isAdded) {
            alertGenericError.dismiss()
        }
        message?.let {
            forcePendingFragmentTransactions()
            alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(it)
            // The callback goes on the new instance, so the caller hears about this dialog's
            // dismissal only.
            alertGenericError.parentCallback = dismissCallback
            if (!alertGenericError.isAdded) {
                alertGenericError.show(childFragmentManager, "generic_error_popup")
            }
        }
    }

    /**
     * The empty step is filtered out in the vararg overload, so the event carries no steps.
     */
    protected fun logScreenEvent(screenName: String?) = logScreenEvent(screenName, "")

    /// Analytics
    protected fun logScreenEvent(screenName: String?, vararg steps: String) {
        screenName?.let {
            val screen = FirebaseEventScreen.EventScreenBuilder(it)
            // Empty steps are skipped; for example, steps ("", "cart") add only "cart".
            steps.filter { item -> item.isNotEmpty() }.forEach { step ->
                screen.addStep(step)
            }
            val event = screen.build()
            // The event is sent only while the fragment has an activity; otherwise it is dropped.
            activity?.let { event.send(it) }
        }
    }

    protected fun logScreenView(params: Bundle, screenName: String, vararg steps: String) {
        // Unlike logScreenEvent, the name and steps pass through toAnalyticsFormat, and the event
        // goes out through sendScreenView with params.
        val builder = FirebaseEventScreen.EventScreenBuilder(screenName.toAnalyticsFormat())
        steps.filter { item -> item.isNotEmpty() }.forEach { step ->
            builder.addStep(step.toAnalyticsFormat())
        }
        builder.build().sendScreenView(params)
    }

    protected fun logDelayedScreenView(delay: Long, params: Bundle, screenName: String, vararg steps: String) {
        val builder = FirebaseEventScreen.EventScreenBuilder(screenName.toAnalyticsFormat())
        steps.filter { item -> item.isNotEmpty() }.forEach { step ->
            builder.addStep(step.toAnalyticsFormat())
        }
        val event = builder.build()
        // The event is built now but sent delay milliseconds later on the main thread, whatever
        // state the fragment is in at that time.
        Handler(Looper.getMainLooper()).postDelayed({ event.sendScreenView(params) }, delay)
    }

    /**
     * Called by the error dialog through BKAlertDialogActions, which this fragment implements.
     */
    override fun onConfirmActionPressed() {
        alertGenericError.dismiss()
        viewModel.clearError()
    }

    private fun forcePendingFragmentTransactions() {
        // executePendingTransactions throws IllegalStateException when called during another
        // transaction; the stack trace is printed and the caller carries on.
        try {
            childFragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun setToolbarTitleAndColor(string: String, color: Int) {
        (activity as AppCompatActivity).supportActionBar?.let { it.title = setStringColorFromHtml(string, color) }
    }

    protected fun launchChromeCustomTabs(url: String){
        val customTabBuilder = CustomTabsIntent.Builder().build()
        val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
        // A null package means no browser that can show custom tabs was found, so the error dialog
        // appears instead of the page.
        packageName?.let {
            customTabBuilder.intent.setPackage(it)
            customTabBuilder.launchUrl(requireContext(), Uri.parse(url))
        } ?: run {
            showGenericError(BKApplication.getStringResource(R.string.error_paypal_payment_unavailable))
        }
    }
}
