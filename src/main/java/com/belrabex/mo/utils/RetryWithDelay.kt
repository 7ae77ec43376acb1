package com.belrabex.mo.utils

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * For retryWhen: every error is retried after retryDelayMillis, at most maxRetries times; the
 * error after the last retry reaches the subscriber. With maxRetries 12 and 5000 ms a call is
 * repeated for about a minute.
 */
class RetryWithDelay(
    private val maxRetries: Long,
    private val retryDelayMillis: Long
) : Function<Flowable<Throwable>, Publisher<*>> {

    private var retryCount = 0L

    override fun apply(attempts: Flowable<Throwable>): Publisher<*> {
        return attempts.flatMap { throwable ->
            if (++retryCount <= maxRetries) {
                Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS)
            } else {
                Flowable.error<Long>(throwable)
            }
        }
    }

    /**
     * Raised by a check that wants the call repeated (an order not processed yet, an answer that
     * carries an error), as opposed to a failure of the call itself.
     */
    class CustomStopRetryException : Exception()
}
