package unnamed

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import app.camera.task.ScanCamera
import com.mivarex.browser.search.ScanActivity

/**
 * The scan screen's buttons: 0 the flashlight (selected while the torch is on), 1 a picture from
 * the album, 2 leave.
 */
class ScanClickListener(
    @JvmField val kind: Int,
    @JvmField val activity: ScanActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val camera = activity.scanView.scanCamera as ScanCamera
                camera.setFlash(!camera.isFlash)
                view?.isSelected = camera.isFlash
            }
            1 -> {
                val pick = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                activity.startActivityForResult(pick, activity.PICK_IMAGE_REQUEST_CODE)
            }
            2 -> activity.finish()
        }
    }
}
