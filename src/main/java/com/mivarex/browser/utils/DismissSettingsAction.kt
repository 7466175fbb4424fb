package com.mivarex.browser.utils

import app.browser.dialog.PermissionHandler

/**
 * Reports denied permissions to the handler's result listener
 */
class DismissSettingsAction(private val permissionHandler: PermissionHandler) : Function0<Unit> {
    override fun invoke() {
        // resultListener must be set before this runs; !! throws otherwise.
        permissionHandler.resultListener!!.onPermissionsDenied()
    }

}
