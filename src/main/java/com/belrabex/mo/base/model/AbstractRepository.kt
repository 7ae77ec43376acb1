package com.belrabex.mo.base.model

import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the module's repositories: subscriptions they start are kept in disposable and dropped
 * by clear().
 */
open class AbstractRepository : IRepository {

    var disposable = CompositeDisposable()

    override fun clear() {
        // After dispose() the same CompositeDisposable stays disposed, so anything added to it
        // later is disposed at once.
        disposable.dispose()
    }
}
