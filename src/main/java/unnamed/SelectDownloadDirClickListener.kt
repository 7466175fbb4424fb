/*
 * Handles the directory picker's buttons. Mode 0 closes the screen, and mode 1 saves the chosen
 * directory and returns a success result. Any other mode throws NullPointerException.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.download.SelectDownloadDirActivity

class SelectDownloadDirClickListener : View.OnClickListener{

    override fun onClick(v: View?) {
        when (mode){
            0 -> {
                (host as SelectDownloadDirActivity).finish()
            }
            1 -> {
                (host as SelectDownloadDirActivity).let {
                    // The last entry in liveFiles is taken as the chosen directory, so the saved
                    // value follows the current end of that list.
                    it.fileModel.let { itt ->
                        // Stores the path of the last selected directory, or null when none is selected
                        SPUtils.getInstance().put(
                            "sp_download_dir",
                            itt.liveFiles.getValue()?.lastOrNull()?.absolutePath
                        );
                        // RESULT_OK is set before finish, so the starting screen, such as download
                        // settings with request code 0, is told a directory was saved.
                        it.setResult(Activity.RESULT_OK);
                        it.finish();
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }


    constructor(mode: Int,host: Any){
        this.mode = mode;
        this.host = host;
    }

    val mode: Int;
    val host: Any;
}
