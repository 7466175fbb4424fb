/*
 * Robolectric tests of the home page: the rounded top corners of the feed panel, the sites,
 * channels and doodle it loads from TestBackend, its search box, bottom tabs and site grid, the
 * full site list sheet, the big doodle header with its two search boxes, channel editing, and the
 * scanner and voice buttons. setUp records the agreement and starts TestBackend. It also keeps a
 * deep copy of the first normal doodle, because doodleOpensItsLinkAndChannelEditingIsKept edits
 * that entry in place. tearDown stops the app and puts the copy back. Most tests start the
 * activity, settle until the home fragment's lists are filled, then click views and read the
 * fragment's fields.
 */
package com.mivarex.browser.shell

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.mivarex.browser.view.ClipRelativeLayout
import org.robolectric.annotation.GraphicsMode
import android.view.View
import android.widget.TextView
import com.mivarex.browser.search.AudioRecordFragment
import org.junit.Assert.assertNotNull
import com.mivarex.browser.HomeFragment
import com.mivarex.browser.MainHomeFragment
import com.mivarex.browser.MainWebViewFragment
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.search.SearchActivity
import com.mivarex.browser.view.channel.ChannelDialog
import app.browser.ui.channel.ChannelAdapter
import com.blankj.utilcode.util.SPUtils
import common.util.BrowserUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.mivarex.browser.network.TestBackend
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 1: the home page, from the start of the main screen. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    // the stand-in's data outlives a test: today's doodle is put back as the data serves it
    private lateinit var doodles: JsonArray
    /**
     * Copy of doodles[0] taken before the test runs; it must be a deep copy, because a plain
     * reference would carry the same in-place edits.
     */
    private lateinit var served: JsonElement

    @Before
    fun setUp() {
        ShellApp.agree()
        doodles = TestBackend.start().data().getAsJsonObject("doodles").getAsJsonArray("normal")
        served = doodles[0].deepCopy()
    }

    @After
    fun tearDown() {
        ShellApp.stop()
        // Restored after the app has stopped, so the next test's backend data holds the original
        // doodle.
        doodles.set(0, served)
    }

    // the feed's panel under the header rounds its top corners over what it holds
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFeedPanelRoundsItsTopCorners() {
        // NATIVE graphics mode is needed so that drawing really writes pixels into the bitmap.
        val context = RuntimeEnvironment.getApplication()
        val panel = ClipRelativeLayout(context, null)
        // The panel holds one red child that fills it, so every pixel the clip keeps is red.
        panel.addView(View(context).apply { setBackgroundColor(Color.RED) }, RelativeLayout.LayoutParams(-1, -1))
        // drawn as a child, as in the home page, where a layout without a background skips onDraw
        val page = FrameLayout(context).apply { addView(panel, FrameLayout.LayoutParams(-1, -1)) }
        // The 300x300 page is measured and laid out exactly, then drawn into a bitmap of the same
        // size.
        page.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        page.draw(Canvas(bitmap))
        // The top-left corner (0,0) lies outside the rounded clip and stays transparent. The
        // centre (150,150) is red, and so is the bottom-left corner (0,299), because only the top
        // corners are rounded.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0))
        assertEquals(Color.RED, bitmap.getPixel(150, 150))
        assertEquals(Color.RED, bitmap.getPixel(0, 299))
    }

    @Test
    fun homePageShowsSitesChannelsDoodleAndOpensThem() {
        val activity = ShellApp.start().get()
        val home = activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment
        val main = home.mainHomeFragment!!
        // The lists and the doodle fill in after start, so settle polls until all three are set;
        // the expected names are the ones TestBackend serves.
        assertTrue(ShellApp.settle { main.siteNavigationList.isNotEmpty() && main.tabChannels.isNotEmpty() && main.doodle != null })
        assertEquals(listOf("推荐", "科技"), main.tabChannels.map { it.name })
        assertEquals("冬至", main.doodle!!.name)

        // the search box opens the search screen
        main.binding.root.findViewById<View>(R.id.textView).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // bottom tabs: discovery, then home again
        main.binding.root.rootView.findViewById<View>(R.id.rb_discovery).performClick()
        ShellApp.settle { false }
        // The discovery tab is index 2; checkTab(1) brings back the home tab, index 1.
        assertEquals(2, home.currentTab)
        home.checkTab(1)
        assertEquals(1, home.currentTab)

        // a site of the grid opens in a web page
        val grid = main.binding.recyclerView
        grid.measure(0, 0); grid.layout(0, 0, 1080, 600)
        grid.getChildAt(0).performClick()
        ShellApp.settle { false }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("main_webview_fragment") is MainWebViewFragment)
        assertEquals("https://news.example", WebViewManager.getInstance().getCurrentFragment()!!.webView!!.url)
    }

    @Test
    fun doodleOpensItsLinkAndChannelEditingIsKept() {
        // today's doodle is a big one (PicMeasure 2), its picture painted on the header
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "big-doodle.png")
        // A 1080x900 PNG is written to the cache directory. Its file URI goes into the shared
        // backend data as the doodle's big picture before the activity starts, so the home page
        // loads this doodle.
        picture.outputStream().use { Bitmap.createBitmap(1080, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val today = doodles[0].asJsonObject
        today.add("BigPicUrl", JsonPrimitive(picture.toURI().toString()))
        today.add("PicMeasure", JsonPrimitive(2))
        val activity = ShellApp.start().get()
        val main = (activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment).mainHomeFragment!!
        // Waits until the channels are in, the fragment has marked the doodle big and no animator
        // is left, then lays the activity out so that isShown reflects the header.
        assertTrue(ShellApp.settle { main.tabChannels.isNotEmpty() && main.doodleBig && main.animator == null })
        ShellApp.layout(activity)

        // one search box at a time: the header's own while it is open, the collapsed bar's once
        // it has collapsed
        val box = activity.findViewById<View>(R.id.textView)
        val barBox = activity.findViewById<View>(R.id.textView8)
        assertEquals(View.INVISIBLE, main.binding.imageView1.visibility)
        assertTrue(box.isShown && !barBox.isShown)
        // Collapsing the header must show the collapsed bar's box, and expanding it must hide that
        // box again; each change is laid out before settle polls.
        main.setHeaderExpanded(false)
        ShellApp.layout(activity)
        assertTrue(ShellApp.settle { barBox.isShown })
        main.setHeaderExpanded(true)
        ShellApp.layout(activity)
        assertTrue(ShellApp.settle { !barBox.isShown })

        // channel editing: edit, tap 科技 to hide it, close
        main.binding.root.findViewById<View>(R.id.channel_more).performClick()
        // Clicking channel_more shows a ChannelDialog. Its list is measured exactly at 1080x1920
        // so that the holders at positions 0 and 2 exist.
        val dialog = ShadowDialog.getLatestDialog() as ChannelDialog
        val list = dialog.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(0) as ChannelAdapter.EditToggleHolder).label.performClick()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.btn_close)!!.performClick()
        ShellApp.settle { false }
        // After the dialog closes, only 推荐 is shown, yet the stored sp_channel_list still holds
        // 科技, so a hidden channel stays in what is saved.
        assertEquals(listOf("推荐"), main.tabChannels.map { it.name })
        assertTrue(SPUtils.getInstance().getString("sp_channel_list").contains("科技"))

        // the doodle opens its link: a big one from the header that shows it
        main.binding.collapsingToolbar.performClick()
        ShellApp.settle { false }
        assertEquals("https://news.example/winter", WebViewManager.getInstance().getCurrentFragment()!!.webView!!.url)
    }

    @Test
    fun moreEntryOfTheSiteGridOpensTheWholeListInASheet() {
        val activity = ShellApp.start().get()
        val main = (activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment).mainHomeFragment!!
        // The backend serves five grid entries, and settle waits for all of them before the grid
        // is laid out.
        assertTrue(ShellApp.settle { main.siteNavigationList.size == 5 })
        val grid = main.binding.recyclerView
        grid.measure(0, 0); grid.layout(0, 0, 1080, 600)
        // the fifth entry is the server's "more" entry (type 3)
        grid.getChildAt(4).performClick()
        // The sheet appears only after settle; its site_navigation_layout list must hold 7 items,
        // more than the five the grid shows.
        assertTrue(ShellApp.settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sheet = ShadowDialog.getLatestDialog() as com.google.android.material.bottomsheet.BottomSheetDialog
        assertEquals(7, sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.site_navigation_layout)!!.adapter!!.itemCount)
    }

    // job 7: the scanner and voice buttons of the search box
    @Test
    fun scannerAndVoiceButtonsReachTheirTargets() {
        val activity = ShellApp.start().get()
        val main = (activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment).mainHomeFragment!!
        // without the scanner app a sheet offers it
        main.binding.root.findViewById<View>(R.id.imgScanCode).performClick()
        // With no scanner package installed, the click shows a sheet whose content text is the
        // not-installed string.
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.browser_is_not_install_xiaoai_voice), sheet.findViewById<TextView>(R.id.content)!!.text)
        sheet.dismiss()
        // with it, the scanner opens
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.xiaomi.scanner" })
        main.binding.root.findViewById<View>(R.id.imgScanCode).performClick()
        assertEquals("miui.intent.action.scanner", shadowOf(activity).nextStartedActivity.action)

        // with the microphone allowed, the voice panel opens
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        main.binding.root.findViewById<View>(R.id.imgSpeechRecord).performClick()
        ShellApp.settle { false }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(AudioRecordFragment::class.java.simpleName))
    }

    @Test
    fun scannerInstalledAfterTwoAsksOpensOnce() {
        val activity = ShellApp.start().get()
        val main = (activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment).mainHomeFragment!!
        // A market activity is registered for the exact Uri that BrowserUtils.buildMarketUri
        // builds for the scanner, so the sheet's continue button has an app to open.
        val market = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.market"; name = "Market" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(BrowserUtils.buildMarketUri("com.xiaomi.scanner", 5, true))), market)
        // the user asks the market for the scanner twice
        repeat(2) {
            // Each round opens the not-installed sheet and presses continue on the newest dialog.
            main.binding.root.findViewById<View>(R.id.imgScanCode).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_continue).performClick()
        }
        // The install and the PACKAGE_ADDED broadcast for the scanner come after both asks.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.xiaomi.scanner" })
        activity.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.xiaomi.scanner")))
        ShellApp.settle { false }
        // generateSequence drains the started activities until nextStartedActivity returns null.
        // The market starts are among them, but exactly one scanner start must be there despite
        // the two asks.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertEquals(1, started.count { it.action == "miui.intent.action.scanner" })
    }
}
