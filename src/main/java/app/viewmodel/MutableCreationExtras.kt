package app.viewmodel

/**
 * Implements a mutable version of [CreationExtras], starting with a copy of [initialExtras].
 */
class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.EmptyExtras) :
    CreationExtras() {

    /**
     * Entries are copied into this instance's own map, so later set calls do not change
     * initialExtras. The values themselves are shared.
     */
    init {
        this.extras.putAll(initialExtras.extras)
    }

    /**
     * Returns an element associated with the given [key].
     *
     * @param key the key of the element to return.
     * @return An element associated with the [key] or `null` if such element isn't present
     * in the extras.
     */
    override operator fun <T> get(key: Key<T>): T? = this.extras[key] as T?

    /**
     * Adds a [key]/[value] pair to this collection.
     *
     * @param key the key to identify the element.
     * @param value the element to add.
     */
    operator fun <T> set(key: Key<T>, value: T?) { this.extras[key] = value }
}
