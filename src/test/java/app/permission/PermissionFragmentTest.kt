/*
 * Adds a PermissionFragment with no view to a Robolectric FragmentActivity and asks it for the
 * storage permissions. The refusal is fed straight into onRequestPermissionsResult, because
 * Robolectric shows no system prompt. The callback must get a single false, and the latest
 * dialog's tv_continue must start the application-details settings screen for this package.
 */
package app.permission

import android.app.Application
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.browser.dialog.PermissionHandler
import com.blankj.utilcode.util.Utils
import com.mivarex.browser.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 18: the headless permission fragment as the update sheet and the download dialog add it;
 * storage refused leads to the app's system settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionFragmentTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun refusedStorageOffersTheAppSettings() {
        Utils.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PermissionFragment()
        // commitNow attaches the fragment synchronously, so requestPermissions runs on an attached
        // fragment.
        activity.supportFragmentManager.beginTransaction().add(fragment, "PermissionFragment").commitNow()
        val answers = ArrayList<Boolean>()
        fragment.requestPermissions(PermissionHandler.storagePermissions) { answers.add(it) }
        // the user refuses
        fragment.onRequestPermissionsResult(1, PermissionHandler.storagePermissions, IntArray(PermissionHandler.storagePermissions.size) { -1 })
        assertEquals(listOf(false), answers)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_continue).performClick()
        // The click's intent is read from the application's shadow, and its data must be package:
        // followed by this app's package name.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }
}
