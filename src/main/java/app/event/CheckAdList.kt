/*
 * Immutable event payload of three required integers: flag, type and count.
 */
package app.event

data class CheckAdList(
    val flag: Int,
    val type: Int,
    val count: Int
)
