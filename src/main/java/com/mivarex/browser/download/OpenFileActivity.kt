/*
 * Shows a downloaded file inside this screen using a TbsReaderView placed in the frame container.
 * onCreate reads the TaskBean from the "data" extra and asks the reader whether it can open the
 * task's file extension. If it can, the reader gets the file's full path and a temp directory
 * under the app cache; otherwise a failure toast appears. onDestroy stops the reader.
 */
package com.mivarex.browser.download

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.browser.ui.BaseActivity
import app.ui.binding.FrameContainerBinding
import app.download.DownloaderProxy
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.R
import com.mivarex.browser.core.database.bean.TaskBean
import com.tencent.smtt.sdk.TbsReaderView
import java.io.File

class OpenFileActivity : BaseActivity() {
    private lateinit var binding: FrameContainerBinding
    private var task: TaskBean? = null
    private var readerView: TbsReaderView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_file)
        readerView = TbsReaderView(this, null)
        binding.frameContainer.addView(readerView)
        // If the extra is missing, task stays null, so the screen stays empty and no toast is
        // shown.
        task = intent.getParcelableExtra("data")
        task?.run {
            if (readerView?.preOpen(DownloaderProxy.getUrlExtension(fileType), false) == true) {
                val bundle = Bundle()
                bundle.putString("filePath", path + File.separator + fileName)
                bundle.putString(
                    "tempPath",
                    (BrowserApplication.instance.cacheDir.absolutePath + File.separator + "tbs_temp").apply {
                        val file = File(this)
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                    })
                readerView?.openFile(bundle)
            } else {
                ToastUtils.showShort(getString(R.string.download_open_file_fail))
            }
        }
    }

    override fun onDestroy() {
        readerView?.onStop()
        super.onDestroy()
    }
}
