/*
 * Hands the ViewModel framework an AccountViewModel on every create call, whatever modelClass asks
 * for.
 */
package com.obdeza.net.ui.homepage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import account.AccountViewModel
import viewmodel.ProviderHolder
import javax.inject.Provider

class AccountViewModelFactory(
    private val holder: ProviderHolder,
    private val supplier: Provider<AccountViewModel>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // If the holder's provider is set, its instance is used; if the provider is null, the
        // injected supplier builds one instead.
        val vm = holder.provider?.invoke() as AccountViewModel?
        return (vm ?: supplier.get()) as T
    }
}
