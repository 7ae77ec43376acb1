/*
 * Gives repositories one shared CompositeDisposable whose clear() disposes every subscription
 * added to it.
 */
package es.welnonix.android.base.model

import com.belrabex.mo.base.model.IRepository

import io.reactivex.disposables.CompositeDisposable

open class AbstractRepository: IRepository {

    @JvmField var disposable = CompositeDisposable()

    override fun clear() {
        disposable.dispose()
    }
}
