/*
 * Pairs a view model class with the block that creates it.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

internal class InitializerEntry(
    val clazz: Class<*>,
    val initializer: (CreationExtras) -> Any?
)
