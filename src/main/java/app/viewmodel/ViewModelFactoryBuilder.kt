package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    /**
     * Kept in registration order. When one class is registered twice, the built factory uses the
     * later initializer.
     */
    internal val initializers = mutableListOf<InitializerEntry>()

    /**
     * Registers [initializer] to create a view model whose class is [clazz].
     *
     * @param clazz a [KClass] instance for which an instance must be created
     * @param initializer a factory block to be invoked to obtain a [ViewModel] for the
     * given [clazz]
     */
    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (CreationExtras) -> @JvmSuppressWildcards T
    ) {
        // Only the Java class is kept, so matching in the factory is by exact Class equality.
        initializers.add(
            InitializerEntry(
                clazz.java,
                initializer
            )
        )
    }

    /**
     * Returns a `ViewModelProvider.Factory` instance with given [initializers]
     */
    fun build(): ViewModelProvider.Factory =
        ViewModelInitializerFactory(*initializers.toTypedArray())
}
