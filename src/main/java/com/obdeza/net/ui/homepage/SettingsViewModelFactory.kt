package com.obdeza.net.ui.homepage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.settings.SettingsViewModel
import app.viewmodel.ProviderHolder
import app.viewmodel.ViewModelSupplier

/**
 * Returns the holder's SettingsViewModel when one is provided, otherwise the supplier's instance.
 */
class SettingsViewModelFactory(
    private val holder: ProviderHolder,
    private val supplier: ViewModelSupplier
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A null provider or a null result falls back to the supplier's view model.
        val vm = holder.provider?.invoke() as SettingsViewModel?
        return (vm ?: supplier.get()) as T
    }
}
