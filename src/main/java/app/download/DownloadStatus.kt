/*
 * Models each download state as its own sealed subtype that carries an integer status code, so
 * callers can branch on the type or compare statusCode against the companion constants. Each
 * constant is a single distinct bit. BusyStatus reuses the WAITING code, so comparing codes alone
 * cannot tell it apart from WaitingStatus; only a type check can.
 */
package app.download

sealed class DownloadStatus(val statusCode: Int) {
    data class NoneStatus(val status: Int = NONE) : DownloadStatus(status)
    data class ConnectingStatus(val status: Int = CONNECTING) : DownloadStatus(status)
    data class DownloadingStatus(
        val current: Long = 0, val total: Long = 0, val speed: String = "",
        val status: Int = DOWNLOADING
    ) : DownloadStatus(status)

    data class WaitingWifiStatus(val status: Int = WAITING_WIFI) : DownloadStatus(status)
    data class WaitingStatus(val status: Int = WAITING) : DownloadStatus(status)

    data class PausedStatus(val status: Int = PAUSED) : DownloadStatus(status)
    data class CompletedStatus(val status: Int = COMPLETED, val filePath: String?) :
        DownloadStatus(status)

    data class ErrorStatus(val status: Int = ERROR_CODE) : DownloadStatus(status)
    data class StorageSpaceStatus(val status: Int = STORAGESPACE_CODE) : DownloadStatus(status)

    /**
     * The file or the same task is taken by another running task; the task waits for it.
     */
    data class BusyStatus(val status: Int = WAITING) : DownloadStatus(status)


    companion object {
        /**
         * NONE uses bit 10, outside the contiguous bits 0 to 7 used by the other states, so it
         * never overlaps any of them.
         */
        const val NONE = 1 shl 10
        const val CONNECTING = 1 shl 0
        const val DOWNLOADING = 1 shl 1
        const val WAITING_WIFI = 1 shl 2
        const val WAITING = 1 shl 3
        const val PAUSED = 1 shl 4
        const val COMPLETED = 1 shl 5
        const val ERROR_CODE = 1 shl 6
        const val STORAGESPACE_CODE = 1 shl 7
    }
}
