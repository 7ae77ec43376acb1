/*
 * Contract for getting a transaction id for a store code as a Single.
 */
package es.welnonix.android.bkcore.userIdentify

import io.reactivex.Single

interface IUserIdentifyClient {
    fun getUserTransactionId(storeBKCode: String): Single<String>
    fun clear()
}
