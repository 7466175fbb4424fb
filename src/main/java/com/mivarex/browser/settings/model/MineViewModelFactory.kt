package com.mivarex.browser.settings.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mivarex.browser.network.repository.BrowserAccountRepository

/**
 * Builds MineViewModel over the account repository.
 */
class MineViewModelFactory(private val repository: BrowserAccountRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MineViewModel(repository) as T
}
