/*
 * Describes notification channels as plain data and holds the predefined download channel. By
 * default a Channel hides its content on the lock screen and sets no vibration pattern or sound.
 */
package app.browser.dialog

import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.R

class NotificationChannels {

    data class Channel(
        val channelId: String,
        val name: CharSequence,
        val importance: Int,
        val description: String? = null,
        val lockScreenVisibility: Int = Notification.VISIBILITY_SECRET,
        val vibrate: LongArray? = null,
        val sound: Uri? = null
    )

    companion object {
        /**
         * The channel is built when the companion is first touched. It reads its name from
         * BrowserApplication.instance, so that instance must exist first. Because vibrate is a
         * LongArray, data-class equality compares the array by reference, not by its contents.
         */
        @JvmField
        val downloadChannel = Channel(
            channelId = "download",
            name = BrowserApplication.instance.getString(R.string.download_channel_name),
            importance = NotificationManager.IMPORTANCE_DEFAULT
        )
    }
}
