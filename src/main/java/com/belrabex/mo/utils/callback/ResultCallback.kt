/*
 * Callback pair that reports either a chosen result or a cancellation.
 */
package com.belrabex.mo.utils.callback

interface ResultCallback<T> {
    fun onResult(resultPosition: T)
    fun onCancelled()
}
