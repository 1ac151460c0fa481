package app.retry

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

/** For retryWhen: retries up to [maxRetries] times, [delayMs] after each error, then passes the error on. */
class RetryConfig(private val maxRetries: Long, private val delayMs: Long) :
    Function<Observable<Throwable>, ObservableSource<*>> {
    /**
     * Counted per instance and never reset, so every subscription that uses this instance draws on
     * the same tries.
     */
    private var retries = 0L

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> =
        errors.flatMap { error ->
            if (++retries <= maxRetries) Observable.timer(delayMs, TimeUnit.MILLISECONDS)
            else Observable.error<Long>(error)
        }
}
