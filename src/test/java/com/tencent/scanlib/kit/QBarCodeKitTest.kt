/*
 * Tests the QBarCodeKit singleton under Robolectric with a plain Application. Each test first
 * grants the storage read and write permissions, then calls initQBarCodeKit. The first test waits
 * on a latch for the init callback, then passes bitmaps drawn by picture() to decodeImageWithQBar
 * and checks the decoded data and type name, and that BrowserUtils.encodeScanResult returns that
 * URL unchanged. The second test inits twice, then hands one exception to whatever default
 * uncaught-exception handler is installed at that point, and checks that the test's own handler is
 * reached exactly once.
 */
package com.tencent.scanlib.kit

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import common.util.BrowserUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Scanning a picture from the album: a code in it is read and a URL in it is what opens; the kit
 * without the vendor's licence says so at start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QBarCodeKitTest {

    /**
     * Draws a 240x240 ARGB_8888 bitmap, all white, with the ZXing QR matrix for the text painted
     * black. Null text gives a blank picture, which the decoder must find nothing in.
     */
    private fun picture(text: String?): Bitmap {
        val size = 240
        val pixels = IntArray(size * size) { Color.WHITE }
        if (text != null) {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
            for (y in 0 until size) for (x in 0 until size) {
                // BitMatrix is indexed as (x, y), while the pixel array is read row by row, so the
                // index is y * size + x; for example, x=3, y=2 lands at 483.
                if (matrix[x, y]) pixels[y * size + x] = Color.BLACK
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    @Test
    fun albumPictureIsDecodedAndItsUrlOpens() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The callback may come from another thread, so the latch lets the test wait for it; await
        // returns false after 5 seconds if init never answers.
        val answered = CountDownLatch(1)
        var initCode: String? = null
        QBarCodeKit.getInstance().initQBarCodeKit("YOUR_QBAR_APP_ID", "YOUR_QBAR_APP_KEY", app) { code, _ ->
            initCode = code
            answered.countDown()
        }
        assertTrue(answered.await(5, TimeUnit.SECONDS))
        // no licence file from the vendor: not licensed
        assertEquals("4", initCode)

        val found = QBarCodeKit.getInstance().decodeImageWithQBar(picture("https://news.example.org/a?id=7"), app)
        assertEquals(listOf("https://news.example.org/a?id=7"), found.map { it.data })
        assertEquals("QR_CODE", found[0].typeName)
        assertEquals("https://news.example.org/a?id=7", BrowserUtils.encodeScanResult(found[0].data))

        // a picture without a code: nothing is made up
        assertTrue(QBarCodeKit.getInstance().decodeImageWithQBar(picture(null), app).isEmpty())
    }

    @Test
    fun secondInitStillHandsACrashOnOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The default handler is JVM-wide, so it is saved here and restored in finally, which
        // keeps the counting handler from leaking into other tests.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        var heard = 0
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> heard++ }
        try {
            // the scan screen inits the kit each time it opens
            QBarCodeKit.getInstance().initQBarCodeKit("YOUR_QBAR_APP_ID", "YOUR_QBAR_APP_KEY", app) { _, _ -> }
            QBarCodeKit.getInstance().initQBarCodeKit("YOUR_QBAR_APP_ID", "YOUR_QBAR_APP_KEY", app) { _, _ -> }
            val crash = RuntimeException("crash")
            crash.stackTrace = arrayOf()
            // This goes through whichever default handler the two inits left installed. The count
            // of 1 shows the crash reaches the test's handler once, not once per init.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertEquals(1, heard)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
