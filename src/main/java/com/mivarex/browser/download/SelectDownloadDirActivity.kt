/*
 * Lets the user browse folders and pick one for downloads, using two RecyclerViews backed by
 * FileBrowserViewModel: a vertical list of entries from files and a horizontal strip of entries
 * from dirs. Nothing is loaded until storage permissions are granted. Then the activity observes
 * the view model's currentFiles and liveFiles and navigates to the saved folder under
 * "sp_download_dir", or to a default folder it creates. Back presses step backward through the
 * view model while liveFiles holds more than one entry; otherwise the activity closes. The
 * adapters and their view holders expose the activity so click listeners can reach it.
 */
package com.mivarex.browser.download

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.BaseActivity
import app.ui.binding.AbstractRecyclerBinding
import app.ui.binding.TitleBinding
import app.ui.binding.TitleTextBinding
import app.download.BrowseDirClickListener
import app.download.FileListObserver
import app.download.SelectDirObserver
import app.download.SetDirClickListener
import app.download.model.FileBrowserViewModel
import app.permission.PermissionFragment
import app.browser.dialog.PermissionHandler
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.R
import unnamed.SelectDownloadDirClickListener
import java.io.File

class SelectDownloadDirActivity : BaseActivity() {

    lateinit var binding: AbstractRecyclerBinding
    lateinit var fileModel: FileBrowserViewModel
    /**
     * Each adapter is built over the same ArrayList instance, so any change to these lists must be
     * followed by a notify call on the matching adapter before it is shown.
     */
    val files = ArrayList<File>()
    val fileAdapter by lazy {FileAdapter(this, files)}
    val dirs = ArrayList<File>()
    val dirAdapter by lazy { DirAdapter(this, dirs) }

    /**
     * For example, a liveFiles count of 3 steps back one level, while a count of 1 or a null value
     * (treated as 0) falls through to the default back behaviour.
     */
    override fun onBackPressed() {
        fileModel.run {
            if ((liveFiles.value?.count() ?: 0) > 1) {
                navigateTo(null, isBackward = true)
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_down_load_dir)
        // fileModel must be set before handlePermission runs, because the permission callback
        // reads it.
        fileModel = ViewModelProviders.of(this).get(FileBrowserViewModel::class.java)
        binding.run {
            listView.adapter = fileAdapter
            listView.layoutManager = LinearLayoutManager(this@SelectDownloadDirActivity)
            // Both views use the same listener class with the activity as context, told apart only
            // by the integer argument.
            imageView.setOnClickListener(SelectDownloadDirClickListener(0, this@SelectDownloadDirActivity))
            iconView.setOnClickListener(
                    SelectDownloadDirClickListener(1,
                            this@SelectDownloadDirActivity))
            gridView.adapter = dirAdapter
            gridView.layoutManager = LinearLayoutManager(this@SelectDownloadDirActivity, LinearLayoutManager.HORIZONTAL, false)
        }
        // Runs last, so the bindings and adapters are ready before any view-model data arrives.
        handlePermission()

    }

    private fun handlePermission() {
        // The fragment is looked up by tag so that a recreated activity reuses the one already
        // attached instead of adding a second one.
        val permissionFragment = supportFragmentManager.findFragmentByTag("PermissionFragment") as PermissionFragment?
                ?: PermissionFragment().also {
                    supportFragmentManager.beginTransaction().add(it, "PermissionFragment")
                            .commitAllowingStateLoss()
                    // Runs the add at once, so the fragment is attached before requestPermissions
                    // is called on it.
                    supportFragmentManager.executePendingTransactions()
                }

        permissionFragment.requestPermissions(
                PermissionHandler.storagePermissions
        ) { all ->
            if (all) {
                fileModel.currentFiles.observe(this, FileListObserver(this))
                fileModel.liveFiles.observe(this, SelectDirObserver<List<File>>(this))
                var path: String? = SPUtils.getInstance().getString("sp_download_dir")
                if (path.isNullOrEmpty()) {
                    // No saved directory: use <storage>/Download/<package name>
                    var builder: StringBuilder
                    // The root is external storage when it is mounted or not removable, and the
                    // app's internal files directory otherwise.
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                        builder = StringBuilder(Environment.getExternalStorageDirectory().absolutePath)
                    } else {
                        builder = StringBuilder(BrowserApplication.instance.filesDir.absolutePath)
                    }
                    val fileSeparator = File.separator
                    builder = builder.append(fileSeparator)
                            .append("Download").append(fileSeparator)
                    // For a root R and package name P, the path built here is R/Download/P.
                    path = builder.append(BrowserApplication.instance.packageName).toString()
                    val file = File(path)
                    if (!file.exists()) {
                        // mkdirs also creates any missing parent folders, such as the Download
                        // folder.
                        file.mkdirs()
                    }
                    fileModel.navigateTo(file)
                } else {
                    // A saved non-empty path is passed on as stored, without checking that it
                    // exists.
                    fileModel.navigateTo(File(path))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The shared PermissionHandler is created on first use, then given every permission result
        // this activity receives.
        if (PermissionHandler.sInstance == null) {
            PermissionHandler.sInstance = PermissionHandler()
        }
        PermissionHandler.sInstance?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    inner class FileAdapter(var context: Context?, val data: ArrayList<File>) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as FileViewHolder
            val file = data.get(position)
            holder.binding.titleView.text = file.name
            holder.binding.root.setOnClickListener(SetDirClickListener(holder, file))
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Item ids simply equal the row position.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun onCreateViewHolder(view: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<TitleBinding>(
                    LayoutInflater.from(context), R.layout.item_file, view, false
            )
            return FileViewHolder(binding)
        }

        inner class FileViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Gives a click listener that holds this holder a way back to the adapter and, through
             * its activity property, to the screen.
             */
            val adapter get() = this@FileAdapter
        }

        val activity get() = this@SelectDownloadDirActivity
    }

    inner class DirAdapter(var context: Context?, val data: ArrayList<File>) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as DirViewHolder
            val file = data.get(position)
            // Row 0 always shows the fixed download_my label in the main color. Later rows show "
            // > " followed by the folder name, so a row for a folder named a reads " > a".
            if (position == 0) {
                holder.binding.textView.text = getString(R.string.download_my)
                holder.binding.textView.setTextColor(getColor(R.color.main_color))
            } else {
                holder.binding.textView.text = " > " + file.name
                holder.binding.textView.setTextColor(getColor(R.color.color_fourth))
            }
            holder.binding.root.setOnClickListener(BrowseDirClickListener(holder, file))
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun onCreateViewHolder(view: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<TitleTextBinding>(
                    LayoutInflater.from(context), R.layout.item_file_name, view, false
            )
            return DirViewHolder(binding)
        }

        inner class DirViewHolder(val binding: TitleTextBinding) : RecyclerView.ViewHolder(binding.root) {
            val adapter get() = this@DirAdapter
        }

        val activity get() = this@SelectDownloadDirActivity
    }
}
