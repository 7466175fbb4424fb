/*
 * Download settings screen showing the download directory and the task count from DownloadConfig.
 * The back button and both rows share DownloadSettingsClickListener, told apart by the codes 0, 1
 * and 2. The directory text comes from getDownloadPath, which falls back to a default folder and
 * shortens the external storage root for display. ItemCountAdapter lists counts 1 to 5, marks the
 * one equal to the current setting and gives each row a DownloadTaskCountClickListener.
 */
package com.mivarex.browser.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.BaseActivity
import app.ui.binding.SettingsItemBinding
import app.ui.binding.TextStateBinding
import app.download.DownloadConfig
import app.settings.click.DownloadTaskCountClickListener
import app.text.TextHelper
import app.settings.SettingsStore
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.R
import common.util.BrowserUtils
import unnamed.DownloadSettingsClickListener
import java.io.File

class DownloadSettingsActivity: BaseActivity() {
    lateinit var binding: SettingsItemBinding
    var popupWindow: PopupWindow? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so an OK result from any request re-reads the stored
        // directory into the row; other results leave the old text.
        if (resultCode == Activity.RESULT_OK) {
            binding.clearItem.setArrowTxt(getDownloadPath())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download_settings)
        binding.titleLayout.tvTitle.text = getString(R.string.browser_download)
        binding.titleLayout.tvTitle.typeface = Typeface.DEFAULT_BOLD
        binding.titleLayout.ivBack.setOnClickListener(DownloadSettingsClickListener(0,this))

        // Long paths are capped at 200 dp on one line with a middle ellipsis, so both the start
        // and the end of the path stay visible.
        val itemTxt = binding.clearItem.arrowTextView
        itemTxt.maxWidth = BrowserUtils.dp2px(200.0f)
        itemTxt.setSingleLine()
        itemTxt.ellipsize = TextUtils.TruncateAt.MIDDLE
        val arrow = binding.clearItem.getArrowView()
        val linearLayoutParams = arrow.layoutParams as LinearLayout.LayoutParams
        // This margin is in raw pixels, unlike the dp width above; the cast requires the arrow's
        // parent to be a LinearLayout.
        linearLayoutParams.leftMargin = 18

        binding.clearItem.setArrowTxt(getDownloadPath())
        binding.clearItem.setOnClickListener(DownloadSettingsClickListener(1,this))

        binding.cacheItem.setArrowTxt(DownloadConfig.downloadTaskCount.toString())
        binding.cacheItem.getArrowView().setImageResource(R.drawable.ic_arrow_right)
        binding.cacheItem.setOnClickListener(DownloadSettingsClickListener(2,this))
    }

    /**
     * context is nullable, but onCreateViewHolder dereferences it with !!, so it must be non-null
     * before any row is created.
     */
    inner class ItemCountAdapter(var context: Context?) : RecyclerView.Adapter<ItemCountAdapter.CountViewHolder>() {

        var items: MutableList<Int> = mutableListOf(
            1,
            2,
            3,
            4,
            5)
        var selectedValue: Int = 0
        val activity: DownloadSettingsActivity get() = this@DownloadSettingsActivity

        /**
         * The selection is read once at construction; later changes to DownloadConfig are not seen
         * unless selectedValue is updated.
         */
        init {
            selectedValue = DownloadConfig.downloadTaskCount
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun onBindViewHolder(holder: CountViewHolder, position: Int) {
            val item = items[position]
            val isLastItem = position == items.size - 1
            // The title is the count with a unit suffix, and a row is selected when its count
            // equals selectedValue.
            holder.binding.title = item.toString() + "个"
            holder.binding.selected = item.toInt() == selectedValue

            // Holders are recycled, so middle rows reset padding to 0; with a single item,
            // position 0 wins and only the top padding of 30 px is applied.
            if (position == 0) {
                holder.binding.root.setPadding(0, 30, 0, 0)
            } else if (isLastItem) {
                holder.binding.root.setPadding(0, 0, 0, 30)
            } else {
                holder.binding.root.setPadding(0, 0, 0, 0)
            }

            // A new listener is made on every bind so it holds the current holder and value.
            holder.binding.root.setOnClickListener(DownloadTaskCountClickListener(holder, item))
        }

        override fun onCreateViewHolder(view: ViewGroup, viewType: Int): CountViewHolder {
            val inflater = LayoutInflater.from(context!!)
            // attachToParent is false because RecyclerView attaches the row itself.
            val binding: TextStateBinding = DataBindingUtil.inflate(inflater,
                R.layout.item_task_count, view, false)
            return CountViewHolder(binding)
        }

        inner class CountViewHolder(val binding: TextStateBinding) : RecyclerView.ViewHolder(
            binding.root) {
            /**
             * Gives code holding only the view holder, such as the click listener, access to its
             * adapter.
             */
            val adapter: ItemCountAdapter get() = this@ItemCountAdapter
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun getDownloadPath(): String {
        // A null or empty stored directory falls back to a default under the Downloads folder.
        var path = SettingsStore.getInstance().getString("sp_download_dir")
        if (TextUtils.isEmpty(path)) {
            // External storage is used when it is mounted or not removable; otherwise the app's
            // internal files directory is used.
            val root =
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || // External storage not detached
                    !Environment.isExternalStorageRemovable()
                ) {
                    Environment.getExternalStorageDirectory()!!.absolutePath
                } else {
                    BrowserApplication.instance!!.getFilesDir().absolutePath
                }
            // E.g. root "/storage/emulated/0" gives "/storage/emulated/0/Download/" followed by
            // the package name.
            val sb = TextHelper.newBuilderWith(root)
            TextHelper.appendStrings(sb, File.separator, Environment.DIRECTORY_DOWNLOADS, File.separator)
            sb.append(BrowserApplication.instance!!.getPackageName())
            val file = File(sb.toString())
            // The result of mkdirs is not checked; the path is returned either way.
            if (!file.exists()) {
                file.mkdirs();
            }
            path = file.absolutePath
        }
        // Only the displayed text changes: every occurrence of the external storage root is
        // replaced by the sdcard_dir string, e.g. "<sdcard_dir>/Download/<package>", while the
        // stored setting stays as it is.
        return path!!.replace(Environment.getExternalStorageDirectory().absolutePath, getString(R.string.sdcard_dir))
    }
}
