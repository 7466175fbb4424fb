/*
 * Groups the IO, Main and Unconfined coroutine dispatchers as constructor defaults. Because the
 * class is open, callers or tests can substitute other dispatchers.
 */
package app.result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

open class DispatcherProvider(
        val ioContext:CoroutineDispatcher = Dispatchers.IO,
        val uiContext:MainCoroutineDispatcher = Dispatchers.Main,
        val emptyContext:CoroutineDispatcher = Dispatchers.Unconfined
)
