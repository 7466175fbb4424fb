/*
 * Accepts a key and a value, both nullable, through one put method that returns nothing.
 */
package app.kit.store.data

interface PropertyStore {
    fun put(key: String?, value: Any?)
}
