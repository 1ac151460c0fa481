package ui.extensions

import app.errors.InvalidStatusException
import app.errors.NoStatusException
import app.retry.RetryConfig
import app.util.CrashReporter
import com.obdeza.net.network.api.model.BaseResponseModel

fun m8.c_2.addDisposable(compositeDisposable: m8.a_2): Boolean {
    return compositeDisposable.b(this)
}
/**
 * A missing body or status always throws NoStatusException; a status other than 1 throws only when
 * throwOnError is set, otherwise it is logged and the response passes on.
 */
fun <T : BaseResponseModel> l8.g_2<ld.f0_2<T>>.checkStatus(throwOnError: Boolean = false): l8.g_2<ld.f0_2<T>> {
    return this.s { response ->
        val body: BaseResponseModel? = response.a()
        if (body?.status == null) {
            val exception = NoStatusException("There is no status, ${response.f().J().j()}, Http Code:${response.b()}")
            throw exception
        } else if (body.status != 1) {
            val exception = InvalidStatusException("Status is not equal 1, ${response.f().J().j()}, Http Code:${response.b()}, Status:${body.status}, Msg:${body.msg}")
            if (throwOnError) {
                throw exception
            } else {
                CrashReporter.logExceptionWithMessage(exception, "Status not 1 but not throw exception")
            }
        }
    }
}
fun <T> l8.g_2<T>.retryOnError(delayMillis: Long = 1000): l8.g_2<T> {
    return this.M { throwable ->
        when (throwable) {
            is InvalidStatusException -> {
                // InvalidStatusException gets a fixed 2000L in the slot where other errors get
                // delayMillis.
                this.O(RetryConfig(Long.MAX_VALUE, 2000L))
            }
            else -> {
                // Retry other errors with the given delay
                this.O(RetryConfig(
                    Long.MAX_VALUE,
                    delayMillis
                ))
            }
        }
    }
}
fun <T> l8.g_2<T>.observeOnMain(): l8.g_2<T> {
    return this.W(c9.a_2.b())
        .K(k8.c_2.e())
}
fun <T> l8.g_2<T>.logError(msg: String): l8.g_2<T> {
    return this.r { throwable ->
        CrashReporter.logExceptionWithMessage(throwable, msg)
    }
}
// Convenience extension for timeout with specified milliseconds
fun <T> l8.g_2<T>.withTimeout(timeoutMillis: Long): l8.g_2<T> {
    return this.Y(timeoutMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
}

/**
 * Widens the Int timeout to Long for the same call the millisecond variant makes.
 */
fun <T> l8.g_2<T>.withTimeout(timeout: Int, unit: java.util.concurrent.TimeUnit): l8.g_2<T> {
    return this.Y(timeout.toLong(), unit)
}
