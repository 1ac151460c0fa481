package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** An optional creator that, when given, makes the screens' view models instead of their own providers. */
class ProviderHolder(val provider: (() -> ViewModel?)? = null) {

    /** A factory that makes the creator's view model, or [fallback]'s when there is no creator. */
    fun <T : ViewModel> factory(fallback: Provider<T>): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = (provider?.invoke() ?: fallback.get()) as VM
    }
}
