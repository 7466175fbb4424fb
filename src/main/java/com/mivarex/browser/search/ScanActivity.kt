/*
 * Reads a code from the live camera view or from a picture chosen in the gallery, and returns the
 * decoded text to the caller as an activity result. onCreate gets the scan kit instance, starts
 * its initialization, and wires the camera view to a result callback and three click handlers. The
 * lifecycle overrides pass each event on to the view. A picked image is resolved to a file path
 * and decoded, at half resolution if it is large, then handed to the kit. The first result goes to
 * handleScanResult.
 */
package com.mivarex.browser.search

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil

import app.browser.ui.BaseActivity
import app.ui.binding.AbstractScanBinding
import app.search.ui.ScanResultCallback
import com.blankj.utilcode.util.ToastUtils

import com.mivarex.browser.R
import com.tencent.scanlib.kit.QBarCodeKit
import com.tencent.scanlib.model.ScanResult
import com.tencent.scanlib.ui.ScanCodeView

import app.analytics.BrowserAnalytics
import common.util.BrowserUtils

import unnamed.ScanClickListener

class ScanActivity : BaseActivity() {
    private lateinit var binding: AbstractScanBinding

    lateinit var scanView: ScanCodeView
    val TAG = "ScanActivity"
    private var qBarCodeKit: QBarCodeKit? = null
    /**
     * onActivityResult handles gallery results only when they carry this request code.
     */
    val PICK_IMAGE_REQUEST_CODE = 4343

    /**
     * Shows the kit's message as a toast whenever initialization reports a code other than the
     * string "0".
     */
    object SdkInitCallback: QBarCodeKit.OnSdkKitInitCallback {
        override fun onInitResult(code: String?, msg: String?) {
            if (code != "0"){
                ToastUtils.showShort(msg)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            val selectedImage = data?.data
            if (selectedImage != null) {
                var path: String? = null
                val columns = arrayOf(MediaStore.Images.Media.DATA)
                // Queries the file path column for the picked URI; if the query returns no rows,
                // the URI's own path is used instead.
                val cursor = contentResolver.query(selectedImage, columns, null, null, null)
                try {
                    if (cursor != null && cursor.count > 0) {
                        cursor.moveToFirst()
                        val columnIndex = cursor.getColumnIndex(columns[0])
                        path = cursor.getString(columnIndex)
                    } else if (selectedImage.path != null) {
                        path = selectedImage.path
                    }
                } finally {
                    // Closing the cursor in finally releases it even if reading the column throws.
                    cursor?.close()
                }
                if (path != null && path != "") {
                    val opts = BitmapFactory.Options()
                    // This first pass decodes only the bounds, filling outWidth and outHeight
                    // without allocating pixels.
                    opts.inJustDecodeBounds = true
                    var bitmap = BitmapFactory.decodeFile(path, opts)
                    val opts_2 = BitmapFactory.Options()
                    // Estimates the pixel data at three bytes per pixel. For example, 4000 x 3000
                    // gives 36,000,000 bytes, which is above the 10,485,760 limit, so the image is
                    // decoded with inSampleSize 2 at 2000 x 1500.
                    val bitmapBytesCount  = 3 * opts.outHeight * opts.outWidth
                    if(bitmapBytesCount > 10 * 1024 * 1024) { //data too large
                        Log.i(TAG, String.format("bitmap too large %d x %d, sample", opts.outWidth, opts.outHeight))
                        opts_2.inSampleSize = 2
                    }
                    bitmap = BitmapFactory.decodeFile(path, opts_2)

                    // Only the first result is used; a null or empty array leaves the activity
                    // open with nothing done.
                    val results = qBarCodeKit!!.decodeImageWithQBar(bitmap, this)
                    if (results != null && results.isNotEmpty() && results[0] != null) {
                        val first = results[0]
                        if (first != null) {
                            handleScanResult(first)
                        }
                    }
                } else {
                    ToastUtils.showShort("select picture not found!")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan)

        overridePendingTransition(-1, -1)

        qBarCodeKit = QBarCodeKit.getInstance()
        // The outcome of initialization arrives through SdkInitCallback, and onActivityResult
        // later decodes images with this same instance.
        qBarCodeKit?.initQBarCodeKit("YOUR_QBAR_APP_ID", "YOUR_QBAR_APP_KEY", this, SdkInitCallback)

        scanView = binding.scanView
        // Results from the live camera go to ScanResultCallback, which is given this activity.
        scanView.setScanCallBack(ScanResultCallback(this))
        scanView.onCreate()

        binding.actionIcon.setOnClickListener(ScanClickListener(0, this))
        binding.leftIcon.setOnClickListener(ScanClickListener(1, this))
        binding.rightIcon.setOnClickListener(ScanClickListener(2, this))

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        scanView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        scanView.onPause()
    }

    override fun onResume() {
        super.onResume()
        scanView.onResume()
    }

    override fun onStop() {
        super.onStop()
        scanView.onStop()
    }

    /**
     * Sends the raw text as an analytics event, then returns its encoded form under the extra
     * "scan_result" with RESULT_OK and finishes the activity.
     */
    fun handleScanResult(scanResult: ScanResult) {
        val text = scanResult.data
        BrowserAnalytics.sendEvent(1970017L, mapOf("content" to text))

        val scanResultUserAgent = BrowserUtils.encodeScanResult(text)

        val resIntent = Intent()
        resIntent.putExtra("scan_result", scanResultUserAgent)
        setResult(RESULT_OK, resIntent)
        finish()
    }
}
