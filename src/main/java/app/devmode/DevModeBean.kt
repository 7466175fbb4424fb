/*
 * Mutable holder for a package name, its status and encryption status, all nullable.
 */
package app.devmode

data class DevModeBean(
    var packageName: String? = null,
    var status: String? = null,
    var encryptionStatus: String? = null
)
