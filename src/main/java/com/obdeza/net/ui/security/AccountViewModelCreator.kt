/*
 * Builds the AccountViewModel for ViewModelProvider, taking it from the ProviderHolder's provider
 * when one is set and from the injected Provider otherwise.
 */
package com.obdeza.net.ui.security

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import account.AccountViewModel

import viewmodel.ProviderHolder

import javax.inject.Provider

// Prefers the factory's own provider and falls back to the injected one.
class AccountViewModelCreator(
    private val viewModelFactory: ProviderHolder,
    private val viewModelProvider: Provider<AccountViewModel>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = viewModelFactory.provider
        // The provider's result must be an AccountViewModel, or the cast throws.
        var viewModel: ViewModel? = (if (provider != null) provider.invoke() as ViewModel else null) as AccountViewModel?
        if (viewModel == null) {
            viewModel = viewModelProvider.get() as ViewModel
        }
        // modelClass is never checked, so this factory always returns an AccountViewModel,
        // whatever class was requested.
        return viewModel as T
    }
}
