/*
 * Glide target that signals StatementActivity's handler once the screen-ad bitmap has loaded. It
 * drops the pending timeout message and posts the show message, without using the bitmap itself.
 */
package b.a.a.statement

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import com.mivarex.browser.statement.StatementActivity
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class StatementIconTarget(val activity: StatementActivity) : SimpleTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        super.onLoadCleared(placeholder)
    }

    @SuppressLint("ResourceAsColor")
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Log.d(activity.tag , "screenAd onResourceReady")
        activity.handler.removeMessages(activity.msgGetScreenAdTimeout)
        activity.handler.sendEmptyMessage(activity.msgShowScreenAd)
    }
}
