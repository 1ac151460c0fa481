package com.obdeza.net.ui.security

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import securitymodel.AccountSecurityViewModel
import viewmodel.ProviderHolder
import javax.inject.Provider

/**
 * Android factory that always builds an AccountSecurityViewModel, whatever modelClass asks for;
 * the unchecked cast hands it back as T.
 */
class ViewModelCreator(
    private val providerHolder: ProviderHolder,
    private val viewModelSupplier: Provider<AccountSecurityViewModel>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // May be null when no creator was registered, which routes creation to the supplier.
        val provider: (() -> ViewModel?)? = providerHolder.provider
        // Falls back to the supplied instance when no creator is set or it yields null
        val viewModel: ViewModel? = (provider?.invoke() as AccountSecurityViewModel?) ?: viewModelSupplier.get()
        return viewModel as AccountSecurityViewModel as T
    }
}
