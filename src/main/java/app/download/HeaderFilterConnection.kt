/*
 * Filters request headers before they reach DownloadUrlConnection: If-Match is dropped, and any
 * Range header also adds Accept-Encoding identity.
 */
package app.download

import com.liulishuo.okdownload.core.connection.DownloadConnection
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection

class HeaderFilterConnection :  DownloadUrlConnection {

    constructor(url: String?, configuration: DownloadUrlConnection.Configuration?) : super(url, configuration) {}

    override fun addHeader(name: String?, value: String?) {
        when (name) {
            "If-Match" -> return
            "Range" -> {
                super.addHeader("Accept-Encoding", "identity")
                // For bytes=0--2, only Accept-Encoding is sent and the Range header itself is
                // dropped.
                if (value == "bytes=0--2") {
                    return
                }
            }
        }
        super.addHeader(name, value)
    }
    override fun execute(): DownloadConnection.Connected {
        return super.execute()
    }
}
