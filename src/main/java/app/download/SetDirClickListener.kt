/*
 * Click handler for a file row that calls the activity's file model navigateTo with the row's file
 * and true.
 */
package app.download

import android.view.View
import com.mivarex.browser.download.SelectDownloadDirActivity
import java.io.File

class SetDirClickListener(
    private val owner: SelectDownloadDirActivity.FileAdapter.FileViewHolder,
    val file: File
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.adapter.activity.fileModel.navigateTo(file, true);
    }

}
