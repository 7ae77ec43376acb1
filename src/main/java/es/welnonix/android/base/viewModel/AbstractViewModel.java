/*
 * Base ViewModel that holds one repository and a LiveData of a mutable state object, and turns
 * failures into error fields on that state. Subclasses add their Rx subscriptions to the two
 * composite containers, which are disposed together when the ViewModel is cleared. setError only
 * acts once some state has been published, because it edits the current value in place and
 * republishes it.
 */
package es.welnonix.android.base.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrabex.mo.base.model.IRepository;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import es.welnonix.android.BKApplication;
import es.welnonix.android.util.helpers.ErrorHelper;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AbstractViewModel<R extends IRepository, T extends AbstractState> extends ViewModel {

    protected R repository;
    /**
     * Holds a single state instance that the error helpers mutate in place; it stays null until a
     * subclass publishes a first value.
     */
    protected MutableLiveData<T> viewState = new MutableLiveData<>();
    protected final CompositeDisposable oneTimeDisposable = new CompositeDisposable();
    protected final CompositeDisposable disposable = new CompositeDisposable();

    public AbstractViewModel(R repository) {
        this.repository = repository;
    }

    public LiveData<T> getViewState() {
        return viewState;
    }

    /**
     * Flips the flag on the current object without calling setValue, so observers are not notified
     * until the next publish.
     */
    public void clearError() {
        if (viewState.getValue() != null) {
            viewState.getValue().setError(false);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // After dispose, a CompositeDisposable disposes anything added later at once, so a late
        // subscription cannot outlive the ViewModel.
        disposable.dispose();
        oneTimeDisposable.dispose();
    }

    /**
     * Tracks the error and publishes it, with its type, message and cause key, in the current state.
     *
     * @param throwable Error
     */
    protected void setError(Throwable throwable) {
        T currentState = viewState.getValue();
        if (currentState != null) {
            setTrackableError(throwable);
            int errorType = ErrorHelper.INSTANCE.getErrorType(throwable);
            currentState.setErrorMessage(ErrorHelper.INSTANCE.getParsedErrorMessage(throwable));
            currentState.setErrorType(errorType);
            currentState.setError(true);
            // The cause's message becomes the key; otherwise the key is reset so a previous
            // error's key does not linger.
            if (throwable.getCause() != null) {
                currentState.setKey(throwable.getCause().getMessage());
            } else {
                currentState.setKey(null);
            }
            viewState.setValue(currentState);
        }
    }

    protected void setTrackableError(Throwable throwable) {
        BKApplication.printStackTrace(throwable);
        BKApplication.notifyDebugWithShortToast(throwable.getMessage());
        int errorType = ErrorHelper.INSTANCE.getErrorType(throwable);
        // Errors of type 0 are only logged locally; every other type is also recorded to
        // Crashlytics.
        if (errorType != 0) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

}
