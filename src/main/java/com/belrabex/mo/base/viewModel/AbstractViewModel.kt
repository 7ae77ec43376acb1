/*
 * Base ViewModel that pairs a repository with a screen state, holds Rx subscriptions, and
 * publishes errors and loading into that state. The state is taken from getInitialViewState during
 * construction. If that returns null, viewState stays unset, and setLoadingState or setError
 * throws until it is assigned.
 */
package com.belrabex.mo.base.viewModel

import androidx.lifecycle.ViewModel
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.utils.ErrorHelper
import io.reactivex.disposables.CompositeDisposable

abstract class AbstractViewModel<R : IRepository, T : AbstractState>(
    open val repository: R
) : ViewModel() {

    protected val oneTimeDisposable = CompositeDisposable()
    protected val disposable = CompositeDisposable()
    lateinit var viewState: T

    open fun getInitialViewState(): T? = null

    init {
        setInitialState()
    }

    /**
     * Indicates whether if the viewState has been initialized
     */
    fun isViewStateInitialized(): Boolean {
        return ::viewState.isInitialized
    }

    /**
     * Set the initial state of the view model
     */
    internal fun setInitialState() {
        getInitialViewState()?.let {
            viewState = it
        }
    }

    protected fun setLoadingState(value: Boolean) {
        // Uses setValue, so it must run on the main thread, unlike setError, which posts.
        viewState.isLoading.value = value
    }

    override fun onCleared() {
        super.onCleared()

        disposable.dispose()
        oneTimeDisposable.dispose()
    }

    /**
     * Set the state when any error has occurred
     */

    protected fun setError(throwable: Throwable?) {
        viewState.let { _ ->
            setTrackableError(throwable)
            // throwable!! means a null throwable throws here, after it has already been logged.
            val errorType = ErrorHelper.getErrorType(throwable!!)
            //set the error message
            val errorContainer =
                ErrorContainer(errorMessage = ErrorHelper.getParsedErrorMessage(throwable), errorType = errorType)
            // postValue lets setError run from any thread, such as an Rx error callback.
            viewState.errorContainer.postValue(errorContainer)
            viewState.isLoading.postValue(false)
        }

    }

    protected fun setTrackableError(throwable: Throwable?) {
        MobileOrderingModule.printTrackableError(throwable)
    }
}
