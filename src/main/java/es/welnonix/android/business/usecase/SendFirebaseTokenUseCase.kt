/*
 * Starts a one-shot token update through the profile repository. The call runs on the IO scheduler
 * and its callbacks are delivered on the main thread.
 */
package es.welnonix.android.business.usecase

import android.annotation.SuppressLint

import es.welnonix.android.data.profile.IProfileTabRepository
import es.welnonix.android.data.profile.ProfileTabRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SendFirebaseTokenUseCase(
    private val userRepository: IProfileTabRepository = ProfileTabRepository.getInstance()
) {

    @SuppressLint("CheckResult")
    fun execute() {
        // A fresh container for each call holds the only reference to the subscription. Both
        // callbacks dispose it, so the outcome is ignored and nothing is kept after completion.
        val compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            userRepository.updateUserToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            compositeDisposable.dispose()
                        },
                        {
                            compositeDisposable.dispose()
                        }
                    )
        )

    }

}
