package es.welnonix.android.bkcore.rxjava

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * For retryWhen: a failed call is repeated after retryDelayMillis, at most maxRetries times, and
 * the error after the last retry reaches the subscriber. A [CustomStopRetryException] ends the
 * retries at once and is passed on as it is.
 */
class RetryWithDelay(
    private val maxRetries: Long,
    private val retryDelayMillis: Long
) : Function<Flowable<Throwable>, Publisher<*>> {

    private var retryCount = 0L

    override fun apply(attempts: Flowable<Throwable>): Publisher<*> {
        return attempts.flatMap { throwable ->
            if (throwable !is CustomStopRetryException && ++retryCount <= maxRetries) {
                Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS)
            } else {
                Flowable.error<Long>(throwable)
            }
        }
    }

    /** Raised by a check whose answer says that trying again is useless. */
    class CustomStopRetryException : Exception()
}
