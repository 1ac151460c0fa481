/*
 * RxJava helpers for Retrofit calls, meant to be chained on an Observable. checkStatus validates
 * the status field in each response body, and retryOnError resubscribes after errors.
 * observeOnMain runs work on the IO scheduler and delivers results on the main thread; logError
 * and withTimeout add crash logging and time limits. Order matters: errors from checkStatus reach
 * retryOnError only when it is chained after checkStatus.
 */
package ui.extensions

import app.errors.InvalidStatusException
import app.errors.NoStatusException
import app.network.HttpUtils
import app.retry.RetryConfig
import app.util.CrashReporter
import com.obdeza.net.network.api.model.BaseResponseModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

/**
 * CompositeDisposable.add returns false when the composite is already disposed, and in that case
 * it disposes this item immediately.
 */
fun Disposable.addDisposable(compositeDisposable: CompositeDisposable): Boolean {
    return compositeDisposable.add(this)
}
fun <T : BaseResponseModel<*>> Observable<Response<T>>.checkStatus(throwOnError: Boolean = false): Observable<Response<T>> {
    return this.doOnNext { response ->
        val body: BaseResponseModel<*>? = response.body()
        // A missing body, or a body with a null status, always fails the stream with
        // NoStatusException, whatever throwOnError is.
        if (body?.status == null) {
            throw NoStatusException("There is no status, ${response.raw().request.url}, Http Code:${response.code()}")
        } else if (body.status != HttpUtils.STATUS_OK) {
            val exception = InvalidStatusException("Status is not equal 1, ${response.raw().request.url}, Http Code:${response.code()}, Status:${body.status}, Msg:${body.msg}")
            // Only a non-OK status depends on throwOnError. With true the stream errors; with
            // false the exception is logged to the crash reporter and the response still passes
            // downstream.
            if (throwOnError) {
                throw exception
            } else {
                CrashReporter.logExceptionWithMessage(exception, "Status not 1 but not throw exception")
            }
        }
    }
}
fun <T : Any> Observable<T>.retryOnError(delayMillis: Long = 1000): Observable<T> {
    return this.onErrorResumeNext { throwable ->
        when (throwable) {
            is InvalidStatusException -> {
                // On the first error the stream switches to this same source wrapped in retryWhen.
                // InvalidStatusException uses a RetryConfig with 2000 ms, and any other error uses
                // delayMillis, which defaults to 1000. Both pass Long.MAX_VALUE as the first
                // argument.
                this.retryWhen(RetryConfig(Long.MAX_VALUE, 2000L))
            }
            else -> {
                // Retry other errors with the given delay
                this.retryWhen(RetryConfig(
                    Long.MAX_VALUE,
                    delayMillis
                ))
            }
        }
    }
}
fun <T : Any> Observable<T>.observeOnMain(): Observable<T> {
    // subscribeOn moves the subscription and upstream work to the IO scheduler, while observeOn
    // moves only the later operators and the subscriber to the main thread.
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
/**
 * Logging is a side effect only; the error still reaches downstream unchanged.
 */
fun <T : Any> Observable<T>.logError(msg: String): Observable<T> {
    return this.doOnError { throwable ->
        CrashReporter.logExceptionWithMessage(throwable, msg)
    }
}
// Convenience extension for timeout with specified milliseconds
fun <T : Any> Observable<T>.withTimeout(timeoutMillis: Long): Observable<T> {
    // The stream fails with a TimeoutException if the wait for the first item, or between any two
    // items, exceeds timeoutMillis.
    return this.timeout(timeoutMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
}

/**
 * Same as the millisecond form but with any unit; the Int timeout is widened to Long.
 */
fun <T : Any> Observable<T>.withTimeout(timeout: Int, unit: java.util.concurrent.TimeUnit): Observable<T> {
    return this.timeout(timeout.toLong(), unit)
}
