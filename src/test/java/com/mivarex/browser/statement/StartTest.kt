package com.mivarex.browser.statement

import android.os.Looper
import android.widget.TextView
import b.a.a.statement.StatementFragment
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.R
import com.mivarex.browser.network.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The app's start as a new user meets it: the launcher shows the statement, which lets the user
 * on only once the box is ticked.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        TestBackend.start()
    }

    @Test
    fun consentOpensTheBrowserOnlyWhenTicked() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val statement = launcher.supportFragmentManager.findFragmentById(R.id.container) as StatementFragment

        statement.binding.firstText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // utilcode's toast shows its text in its own view
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(launcher.getString(R.string.please_read_and_check_it_first), toast.text.toString())
        assertNull(shadowOf(launcher).nextStartedActivity)

        statement.binding.statementCheckbox.isChecked = true
        statement.binding.firstText.performClick()
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("target_tab_index", 0))
        assertTrue(SPUtils.getInstance().getBoolean("isNeedStatement"))
        assertTrue(launcher.isFinishing)
    }
}
