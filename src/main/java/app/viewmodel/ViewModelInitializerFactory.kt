/*
 * Creates view models by finding the requested class among the entries the builder supplies and
 * invoking that entry's block with the creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelInitializerFactory(vararg initializers: InitializerEntry) :
    ViewModelProvider.Factory {

    private val initializers: Array<out InitializerEntry>

    init {
        this.initializers = initializers
    }

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var viewModel: ViewModel? = null

        // Every entry is checked without an early exit, so if a class is registered twice, the
        // last match wins; matching is by exact class, so subclasses are not found.
        for (it in initializers) {
            // if provided clazz from the initializer entry is the same as the passed
            // model class, invoke the initializer lambda
            if (it.clazz == modelClass) {
                viewModel = it.initializer(extras) as? ViewModel
            }
        }
        // No matching entry, or a block result that is not a ViewModel, leads to the exception
        // below.
        return viewModel?.let {
            @Suppress("UNCHECKED_CAST")
            it as T
        }
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
