/*
 * Gives the ViewModel framework a HomeViewModel on each create call, ignoring modelClass, as
 * AccountViewModelFactory does for its own type.
 */
package com.obdeza.net.ui.homepage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import home.HomeViewModel
import viewmodel.ProviderHolder
import javax.inject.Provider

/**
 * Returns the holder's HomeViewModel when one is provided, otherwise the supplier's instance.
 */
class HomeViewModelFactory(
    private val holder: ProviderHolder,
    private val supplier: Provider<HomeViewModel>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // If the provider returns an object of another type, this cast throws ClassCastException
        // instead of falling back to the supplier.
        val vm = holder.provider?.invoke() as HomeViewModel?
        return (vm ?: supplier.get()) as T
    }
}
