/*
 * Click handler for a directory row that asks the owning activity's file model to navigate to the
 * row's file.
 */
package app.download

import android.view.View
import com.mivarex.browser.download.SelectDownloadDirActivity
import java.io.File

class BrowseDirClickListener(
    private val owner: SelectDownloadDirActivity.DirAdapter.DirViewHolder,
    val file: File
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.adapter.activity.fileModel.navigateTo(file);
    }
}
