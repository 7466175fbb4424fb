package app.browser.dialog

import androidx.lifecycle.ViewModel

/**
 * The settings pages' binding variable (id 5 in SettingsFragmentBinding2 and
 * ActivityAccountManageSettingsBinding); the bindings take it but read nothing from it.
 */
class SettingsViewModel : ViewModel()
