package app.download

/**
 * The codes are distinct single bits, so they can be OR'd into masks. NONE is 1024, outside the
 * 1..128 range used by the rest.
 */
sealed class DownloadStatus(val statusCode: Int) {
    data class None(val status: Int = NONE) : DownloadStatus(status)
    data class Connecting(val status: Int = CONNECTING) : DownloadStatus(status)
    data class Downloading(
        val current: Long = 0, val total: Long = 0, val speed: String = "",
        val status: Int = DOWNLOADING
    ) : DownloadStatus(status)

    data class WaitingWiFi(val status: Int = WAITING_WIFI) : DownloadStatus(status)
    data class Waiting(val status: Int = WAITING) : DownloadStatus(status)

    data class Paused(val status: Int = PAUSED) : DownloadStatus(status)
    /**
     * filePath has no default, so every Completed must state a path, which may be null.
     */
    data class Completed(val status: Int = COMPLETED, val filePath: String?) :
        DownloadStatus(status)

    data class ERROR(val status: Int = ERROR_CODE) : DownloadStatus(status)
    data class STORAGESPACE(val status: Int = STORAGESPACE_CODE) : DownloadStatus(status)


    companion object {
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
