/*
 * Looks up the advertising ID on the IO scheduler and delivers the result on the Android main
 * thread.
 */
package es.welnonix.android.analytics

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AnalyticsUtils {
    fun getAAID(context: Context) : Single<String> {
        return Observable.fromCallable {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // A null ID maps to an empty string. Any error from the lookup is also turned into an
            // empty string instead of reaching the subscriber.
            info.id ?: ""
        }.singleOrError()
            .onErrorReturn { "" }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
