/*
 * Implements a Glide bitmap transformation that clips an image to a rounded rectangle with a
 * separate radius per corner. The four corner arguments are multiplied by display density once, at
 * construction. transform paints the source through a shader into a pooled bitmap of the same
 * size. equals, hashCode and the disk cache key let Glide reuse cached results for equal corner
 * settings.
 */
package app.browser.scroll

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundCornerTransformation(
    context: Context,
    leftTopPx: Float,
    rightTopPx: Float,
    rightBottomPx: Float,
    leftBottomPx: Float
) : BitmapTransformation() {

    /**
     * Cache key text built from the raw corner arguments in the order top-left, top-right,
     * bottom-left, bottom-right.
     */
    val cacheKeyPrefix =
        "com.example.transform.RoundCorner$leftTopPx$rightTopPx$leftBottomPx$rightBottomPx"


    val topLeftRadius: Float = dpToPx(context, leftTopPx).toFloat()
    val topRightRadius: Float = dpToPx(context, rightTopPx).toFloat()
    val bottomLeftRadius: Float = dpToPx(context, leftBottomPx).toFloat()
    val bottomRightRadius: Float = dpToPx(context, rightBottomPx).toFloat()
    /**
     * Scales by density and rounds half up: 5 at density 2.75 gives 13.75 + 0.5, truncated to 14.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.getResources().getDisplayMetrics().density + 0.5f).toInt()
    }

    /**
     * Encoded once with Glide's key charset and fed to every disk-cache digest.
     */
    val keyBytes: ByteArray = cacheKeyPrefix.toByteArray(Key.CHARSET)

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.getWidth()
        val height = toTransform.getHeight()
        // The output takes the source's size, not outWidth and outHeight, and is drawn into a
        // bitmap from Glide's pool.
        val bitmap = pool[width, height, Bitmap.Config.ARGB_8888]
        // Pixels outside the path must stay transparent, so the bitmap needs an alpha channel.
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.setAntiAlias(true)
        // The shader maps source pixels one to one onto the canvas, so drawing the path acts as a
        // rounded clip.
        paint.setShader(BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
        val roundRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // addRoundRect takes x,y pairs clockwise from top-left, so each corner repeats its value
        // to make a circular arc.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        val path = Path()
        path.addRoundRect(roundRect, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
        return bitmap
    }

    /**
     * Compares only the pixel radii, so transformations with equal corners count as the same for
     * caching.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundCornerTransformation
                && topLeftRadius == other.topLeftRadius
                && topRightRadius == other.topRightRadius
                && bottomLeftRadius == other.bottomLeftRadius
                && bottomRightRadius == other.bottomRightRadius
    }

    override fun hashCode(): Int {
        // Adds the class-name hash to the four radius hashes; equal objects therefore get equal
        // sums.
        var hashCode = RoundCornerTransformation::class.java.name.hashCode()
        hashCode += topLeftRadius.hashCode()
        hashCode += topRightRadius.hashCode()
        hashCode += bottomLeftRadius.hashCode()
        hashCode += bottomRightRadius.hashCode()
        return hashCode
    }

    /**
     * Writes the prefix bytes, which come from the arguments before density scaling.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }
}
