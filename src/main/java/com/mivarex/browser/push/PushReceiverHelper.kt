/*
 * Builds and posts a push notification in stages, loading remote images with Glide before each
 * stage. setIconAndNotification loads the small icon, then passes the same builder to
 * setLargeIconAndBuildNotification, which may load a large icon, then to
 * setBigBannerAndBuildNotification, which may load a big picture; showNotification posts the
 * result. Every stage changes one shared Notification.Builder, so posting happens only at the end
 * of the chain, called from inside the last load callback. If a load never reaches
 * onResourceReady, later stages never run and nothing is posted.
 */
package com.mivarex.browser.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

public class PushReceiverHelper {

    companion object {
        @Volatile
        var instance: PushReceiverHelper? = null
    }

    /**
     * Adds the optional tap action, then posts whatever the builder holds at that moment.
     */
    public fun showNotification(manager: NotificationManager, builder: Notification.Builder, msgId: String?, pendingIntent: PendingIntent?) {
        Log.i("PushReceiver", "showNotification: msgId\uff1a${msgId}")
        // Without a pendingIntent, tapping does nothing and the notification is not dismissed on
        // tap.
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
            builder.setAutoCancel(true)
        }
        // The id comes from msgId.hashCode(), so a repeated msgId replaces the earlier
        // notification. Kotlin's hashCode on null gives 0, so all messages with a null msgId share
        // id 0.
        manager.notify(msgId.hashCode(), builder.build())
    }

    public fun setBigBannerAndBuildNotification(
        bigBanner: String?,
        context: Context,
        builder: Notification.Builder,
        pendingIntent: PendingIntent?,
        manager: NotificationManager,
        msgId: String?
    ) {
        Log.i("PushReceiver", "setBigBannerAndBuildNotification")
        // Null, empty or whitespace-only banners skip the download and post at once without a
        // picture.
        if (!bigBanner.isNullOrBlank()) {
            Log.i("PushReceiver", "!bigBanner.isNullOrBlank = ${bigBanner}")
            // The coroutine only starts the Glide request. The bitmap arrives later in
            // onResourceReady, so this method returns before the notification is posted.
            GlobalScope.launch {
                Glide
                    .with(context)
                    .asBitmap()
                    .load(bigBanner)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            appIconRes: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // BigPictureStyle shows the bitmap when the notification is expanded.
                            // It is set before posting because the builder is read only in
                            // showNotification.
                            builder.setStyle(
                                Notification.BigPictureStyle()
                                    .bigPicture(appIconRes)
                            )
                            showNotification(
                                manager,
                                builder,
                                msgId,
                                pendingIntent
                            )
                        }
                    })
            }
        } else {
            Log.i("PushReceiver", "bigBanner.isNullOrBlank")
            showNotification(
                manager,
                builder,
                msgId,
                pendingIntent
            )
        }
    }

    public fun setLargeIconAndBuildNotification(
        bigBanner: String?,
        largeIcon: String?,
        context: Context,
        builder: Notification.Builder,
        pendingIntent: PendingIntent?,
        manager: NotificationManager,
        msgId: String?
    ) {
        Log.i("PushReceiver", "setLargeIconAndBuildNotification")
        // A blank largeIcon skips this download. The banner stage still runs if bigBanner is
        // non-null.
        if (!largeIcon.isNullOrBlank()) {
            Log.i("PushReceiver", "!largeIcon.isNullOrBlank")
            GlobalScope.launch {
                Glide
                    .with(context)
                    .asBitmap()
                    .load(largeIcon)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            appIconRes: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The large icon stays on the shared builder, so the banner stage
                            // posts it together with the picture.
                            builder.setLargeIcon(appIconRes)
                            // This test is only for null, not blank. For bigBanner = " ", control
                            // still goes to setBigBannerAndBuildNotification, whose blank check
                            // then posts without a picture.
                            if (bigBanner != null) {
                                setBigBannerAndBuildNotification(
                                    bigBanner,
                                    context,
                                    builder,
                                    pendingIntent,
                                    manager,
                                    msgId
                                )
                            } else {
                                showNotification(
                                    manager,
                                    builder,
                                    msgId,
                                    pendingIntent
                                )
                            }
                        }
                    })
            }
        } else {
            Log.i("PushReceiver", "largeIcon.isNullOrBlank")
            if (bigBanner != null) {
                setBigBannerAndBuildNotification(
                    bigBanner,
                    context,
                    builder,
                    pendingIntent,
                    manager,
                    msgId
                )
            } else {
                showNotification(
                    manager,
                    builder,
                    msgId,
                    pendingIntent
                )
            }
        }
    }

    public fun setIconAndNotification(
        context: Context,
        smallIcon: String?,
        builder: Notification.Builder,
        bigBanner: String?,
        largeIcon: String?,
        pendingIntent: PendingIntent?,
        manager: NotificationManager,
        msgId: String?
    ) {
        // Unlike the later stages, smallIcon is not checked for blank. The whole chain, and so the
        // posting, waits for this load to deliver a bitmap.
        GlobalScope.launch {
            Glide
                .with(context)
                .asBitmap()
                .load(smallIcon)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        appIconRes: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Icon.createWithBitmap lets a downloaded image serve as the status-bar
                        // icon in place of a resource id.
                        builder.setSmallIcon(
                            Icon.createWithBitmap(
                                appIconRes
                            )
                        )
                        // Control moves to the large-icon stage only after the small icon is on
                        // the builder. This keeps the order small icon, large icon, banner, post.
                        setLargeIconAndBuildNotification(
                            bigBanner,
                            largeIcon,
                            context,
                            builder,
                            pendingIntent,
                            manager,
                            msgId
                        )
                    }
                })
        }
    }

}
