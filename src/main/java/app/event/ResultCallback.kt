/*
 * Receives a ResultEvent through its single method, onResult, which returns nothing.
 */
package app.event

interface ResultCallback {
    fun onResult(event: ResultEvent)
}
