/*
 * Refills the activity's folder list whenever the observed array changes: it clears the list,
 * sorts the array in place, keeps only visible non-file entries and refreshes the adapter.
 */
package app.download

import androidx.lifecycle.Observer
import com.mivarex.browser.download.SelectDownloadDirActivity
import java.io.File

class FileListObserver(private val fileDialogActivity:SelectDownloadDirActivity) : Observer<Array<File>?> {
    override fun onChanged(t: Array<File>?) {
        fileDialogActivity.files.clear()
        // A null array leaves the list empty, and the adapter is still refreshed.
        t?.sortWith(FileNameComparator.instance)
        t?.forEach {
            if(!it.name.startsWith(".") && !it.isFile)
                fileDialogActivity.files.add(it)
        }
        fileDialogActivity.fileAdapter.notifyDataSetChanged()
    }
}
