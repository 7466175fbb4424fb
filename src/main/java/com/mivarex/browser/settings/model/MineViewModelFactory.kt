package com.mivarex.browser.settings.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mivarex.browser.network.repository.BrowserAccountRepository

/**
 * Builds the MineViewModel of a screen on the given account repository.
 */
class MineViewModelFactory(private val accountRepository: BrowserAccountRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MineViewModel(accountRepository) as T
    }
}
