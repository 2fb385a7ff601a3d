/*
 * Adapts a Dagger Provider to the ViewModelProvider.Factory interface so screens can get injected
 * view models.
 */
package com.welladex.mki.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class AppViewModelFactory<VM : ViewModel> @Inject constructor(private val viewModel: Provider<VM>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; whatever the Provider supplies is returned, cast unchecked to T.
        return viewModel.get() as T
    }
}
