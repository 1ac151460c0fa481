package app.util

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import timber.log.Timber

/** Reports caught exceptions to Crashlytics and the log. */
object CrashReporter {
    fun logException(t: Throwable) {
        Timber.e(t)
        Firebase.crashlytics.recordException(t)
    }

    fun logExceptionWithMessage(t: Throwable, msg: String) {
        // The message goes to the Crashlytics log first, so the recorded exception's report
        // carries it.
        Firebase.crashlytics.log(msg)
        logException(t)
    }
}
