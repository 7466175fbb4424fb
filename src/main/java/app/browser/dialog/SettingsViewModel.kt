package app.browser.dialog

import androidx.lifecycle.ViewModel

/**
 * The settings screens' view model: variable 5 of their bindings, which they only cast.
 */
class SettingsViewModel : ViewModel()
