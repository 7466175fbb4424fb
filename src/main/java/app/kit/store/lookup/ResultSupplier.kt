/*
 * Supplies one value of any type, possibly null, through its no-argument get.
 */
package app.kit.store.lookup

interface ResultSupplier {
    fun get(): Any?
}
