/*
 * Tracks the chain of directories being browsed and posts the listing of the deepest one.
 * navigateTo either appends a directory, drops the last one or rebuilds the whole chain from a
 * given directory, and then lists the last entry into currentFiles.
 */
package app.download.model

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File

class FileBrowserViewModel:ViewModel() {
    val liveFiles = MutableLiveData<MutableList<File>>()
    var currentFiles = MutableLiveData<Array<File>?>()
    fun navigateTo(file: File?, isForward: Boolean = false, isBackward: Boolean = false) {
        if (isForward) {
            file?.let {
                liveFiles.value?.add(it)
                liveFiles.postValue(liveFiles.value)
            }
        }else if(isBackward){
            liveFiles.value?.removeLast()
            liveFiles.postValue(liveFiles.value)
        } else {
            // Build the path from the external storage root down to the given directory
            val packages = mutableListOf<File>()
            var v = file
            while (v != null) {
                if (v.absolutePath == Environment.getExternalStorageDirectory().absolutePath)
                    break
                packages.add(0, v)
                v = v.parentFile
            }
            // If the loop stopped at the external storage root, that root heads the chain; if the
            // loop ran out of parents first, v is null and nothing is added.
            v?.let { packages.add(0, v) }
            liveFiles.value = packages
        }

        // listFiles can return null, for example for an unreadable directory, and that null is
        // posted as it is.
        val files = liveFiles.value?.lastOrNull()?.listFiles()
        currentFiles.postValue(files)
    }

}
