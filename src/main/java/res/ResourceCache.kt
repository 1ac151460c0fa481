package res

/** Resources a screen keeps under its saved destination id while it is open. */
object ResourceCache {
    private val cache = mutableMapOf<Int, Any>()

    /**
     * Removing an id that has no entry does nothing.
     */
    fun release(id: Int) {
        cache.remove(id)
    }
}
