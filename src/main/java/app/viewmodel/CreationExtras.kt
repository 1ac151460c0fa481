package app.viewmodel

/**
 * Extra values, looked up by [Key], that a factory hands to an initializer when it creates a
 * view model.
 *
 * @see MutableCreationExtras
 */
abstract class CreationExtras {
    /**
     * A key used to look up a value in [CreationExtras].
     */
    interface Key<T>

    /**
     * Copied wholesale by MutableCreationExtras, so subclasses share entries through this map
     * rather than through get.
     */
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Returns an element associated with the given [key]
     *
     * @param key the key of the element to return.
     * @return An element associated with the [key] or `null` if such element isn't present
     * in the extras.
     */
    abstract operator fun <T> get(key: Key<T>): T?

    object EmptyExtras : CreationExtras() {
        /**
         * Ignores the map and answers null for every key.
         */
        override fun <T> get(key: Key<T>): T? = null
    }
}
