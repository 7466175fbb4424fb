/*
 * Implementers return a String description of themselves from their single method, describe.
 */
package app.kit.core

interface Describable {
    fun describe(): String
}
