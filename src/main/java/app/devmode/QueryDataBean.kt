/*
 * Mutable holder for package name, attribute, environment type and config host and IP, all
 * nullable.
 */
package app.devmode

data class QueryDataBean(
    var packageName: String? = null,
    var attribute: String? = null,
    var envType: String? = null,
    var configHost: String? = null,
    var configIp: String? = null
)
