package logging

import timber.log.Timber

/** The app's logging calls, written through Timber. */
object Logger {
    /**
     * Goes to every planted Timber tree at debug priority.
     */
    fun log(msg: String) = Timber.d(msg)

    fun logError(t: Throwable, msg: String) = Timber.e(t, msg)
}
