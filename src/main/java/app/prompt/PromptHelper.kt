package app.prompt

import timber.log.Timber

/** The prompt a granted permission leads to; nothing in the app hands it a result yet, so it logs the grant. */
object PromptHelper {
    /**
     * Called once the permission is granted. It only writes an info line to the log.
     */
    fun show() {
        Timber.i("Permission granted")
    }
}
