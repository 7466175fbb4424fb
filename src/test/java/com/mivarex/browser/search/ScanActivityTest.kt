/*
 * Opens ScanActivity under Robolectric and checks both its camera path and its album path. waitFor
 * polls a condition for up to ten seconds, running an optional step and the main looper each
 * round, because camera opening and decoding finish asynchronously. toastText digs the text out of
 * the latest toast's view tree. The camera test builds NV21 preview frames that show a QR code and
 * feeds them through the shadow camera's preview callback until the activity finishes with
 * scan_result. The album test checks the pick request and that a picture without a code leaves the
 * screen open.
 */
package com.mivarex.browser.search

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.BrowserAnalytics
import app.camera.task.ScanCamera
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.mivarex.browser.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The camera scan screen as a caller opens it: the kit says it has no licence, the flashlight
 * switches the torch, a code in front of the camera goes back as scan_result; the album is asked
 * for with request 4343, and exit leaves with nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanActivityTest {
    /**
     * This is a getter, so each use reads the application of the test that is running now, not one
     * captured earlier.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BrowserAnalytics.init(app)
        // Grants the storage permissions before each test, so the activity finds them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun waitFor(step: () -> Unit = {}, done: () -> Boolean) {
        // The deadline turns a stuck wait into a "timed out" failure instead of a hung test. The
        // step runs before idle, so work a step posts, such as a fed frame, is handled in the same
        // round.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            step()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    // the text of the latest toast, which utilcode shows in its own view
    private fun toastText(): String? {
        // Returns null when no toast has been shown yet.
        val toast = ShadowToast.getLatestToast() ?: return null
        // A toast without a custom view falls back to the shadow's plain text.
        val views = mutableListOf(toast.view ?: return ShadowToast.getTextOfLatestToast())
        // Searches the view tree breadth first and returns the first TextView it meets.
        while (views.isNotEmpty()) {
            val view = views.removeAt(0)
            if (view is TextView) return view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) views.add(view.getChildAt(i))
        }
        return null
    }

    private fun start(): ScanActivity =
        Robolectric.buildActivity(ScanActivity::class.java, Intent(app, ScanActivity::class.java)).setup().get()

    @Test
    fun cameraReadsACodeAndHandsItBack() {
        val activity = start()
        waitFor { toastText() == "CODE_LOCAL_LICENSE_FILE_NOT_EXISTS" }

        val view = activity.scanView
        val camera = view.scanCamera as ScanCamera
        // The camera opens asynchronously, so its surface can only be handed over once opened is
        // true.
        waitFor { camera.opened }
        // the host hands the preview its surface
        view.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 1920)
        waitFor { view.isCameraPreview }

        // Declaring off and torch as supported gives the flash button a torch mode to switch to.
        // The first click turns the torch on and selects the button, and the second turns it back
        // off.
        shadowOf(camera.camera!!.parameters).setSupportedFlashModes("off", "torch")
        val flash = activity.findViewById<View>(R.id.iv_flash)
        flash.performClick()
        assertEquals("torch", camera.camera!!.parameters.flashMode)
        assertTrue(flash.isSelected)
        flash.performClick()
        assertEquals("off", camera.camera!!.parameters.flashMode)

        // preview frames (NV21) showing a QR code: after a few alike it is taken
        val size = camera.previewSize!!
        // The matrix is as large as the preview, so each matrix pixel maps to exactly one luma
        // byte.
        val matrix = QRCodeWriter().encode("https://news.example.org/a?id=7", BarcodeFormat.QR_CODE, size.x, size.y)
        // An NV21 frame is the width by height Y plane followed by interleaved chroma at quarter
        // size, so 640 by 480 gives 307200 plus 153600, or 460800 bytes. A value of 128 leaves the
        // chroma neutral.
        val frame = ByteArray(size.x * size.y * 3 / 2) { 128.toByte() }
        for (y in 0 until size.y) for (x in 0 until size.x) {
            // Dark modules get luma 0 and light ones get 255, which is stored as the signed byte
            // -1.
            frame[y * size.x + x] = if (matrix[x, y]) 0 else 255.toByte()
        }
        val shadowCamera = shadowOf(camera.camera)
        // One frame is fed per poll until the activity finishes, since several matching frames are
        // needed before a code is taken.
        waitFor({ shadowCamera.invokePreviewCallback(frame) }) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("https://news.example.org/a?id=7", shadowOf(activity).resultIntent.getStringExtra("scan_result"))
    }

    @Test
    fun albumIsAskedForAndExitLeaves() {
        val activity = start()
        activity.findViewById<View>(R.id.iv_choose_album).performClick()
        // The album click starts an activity for a result, which the shadow records instead of
        // launching.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(4343, pick.requestCode)
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        // a picture without a code: no answer, the screen stays
        val picture = File(app.cacheDir, "blank.png")
        picture.outputStream().use {
            Bitmap.createBitmap(IntArray(200 * 200) { Color.WHITE }, 200, 200, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Delivers a file URI pointing at a plain white 200 by 200 PNG that has no code in it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.iv_exit_scan).performClick()
        assertTrue(activity.isFinishing)
        // The exit button finishes the activity with RESULT_CANCELED and no result data.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
