package app.callback

/** Receives one result, such as whether the user granted a permission. */
fun interface ResultCallback<T> {
    /**
     * A fun interface, so a Kotlin lambda can be passed directly.
     */
    fun onResult(granted: T)
}
