package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** An optional creator that, when given, makes the screens' view models instead of their own providers. */
class ProviderHolder(val provider: (() -> ViewModel?)? = null) {

    /** Makes the view model with [provider] when it gives one, else with [fallback]. */
    fun factory(fallback: Provider<out ViewModel>): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = (provider?.invoke() ?: fallback.get()) as T
    }
}
