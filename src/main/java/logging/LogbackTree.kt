package logging

import android.util.Log
import org.slf4j.LoggerFactory
import timber.log.Timber

/**
 * Hands Timber's lines to logback, which the app configures in assets/logback.xml (logcat and the
 * syslog appender), each under the tag Timber gives it.
 */
class LogbackTree : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Lines without a tag go under a fixed fallback name.
        val logger = LoggerFactory.getLogger(tag ?: "ObdeZa")
        when (priority) {
            // slf4j has no verbose level, so verbose goes to debug. Error and assert both go to
            // error.
            Log.VERBOSE, Log.DEBUG -> logger.debug(message)
            Log.INFO -> logger.info(message)
            Log.WARN -> logger.warn(message)
            else -> logger.error(message)
        }
    }
}
