/*
 * Deletes a file or a whole directory tree depth-first. Children are removed before their parent,
 * because File.delete only removes an empty directory.
 */
package app.browser.dialog

import android.util.Log
import java.io.File

object FileUtils {
    val TAG: String = FileUtils::class.java.simpleName

    @JvmStatic
    fun deleteRecursively(file: File?): Boolean {
        try {
            if (file != null && file.isFile) {
                return file.exists() && file.delete()
            } else if (file != null && file.isDirectory) {
                val list = file.listFiles()
                if (list == null || list.isEmpty()) {
                    return file.delete()
                }
                // The results for the children are ignored. If any child survives, the final
                // parent delete fails and the method returns false.
                for (child in list) {
                    deleteRecursively(child)
                }
                return file.delete()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception：", e)
        }
        // Reached for a null file, for a path that is neither a file nor a directory, and after
        // any exception is logged.
        return false
    }
}
