/*
 * Inflates dialog_title_more with a plain LayoutInflater and builds RecommendItemBindingImpl2 over
 * that view, passing null as its first argument. It then sets a click listener and a RecommendData
 * parsed by Gson from JSON with is_stick true. After executePendingBindings, the two dislike views
 * and action_feedback must be GONE and action_text VISIBLE. Clicking action_text must hand that
 * view to the listener.
 */
package app.ui.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.mivarex.browser.R
import com.mivarex.browser.data.RecommendData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The article page's "more" sheet (dialog_title_more through RecommendItemBindingImpl2): a pinned
 * article offers neither dislike nor report, and each option's click reaches the bound listener
 * with the option's id, which MoreDialogClickListener switches on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreSheetBindingTest {

    @Test
    fun pinnedArticleHidesDislikeAndReportAndClicksCarryTheOptionId() {
        val context = RuntimeEnvironment.getApplication()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_title_more, null)
        val binding = RecommendItemBindingImpl2(null, view)
        var clickedId = 0
        // clickedId starts at 0, which no generated resource id equals, so a click that never
        // reaches the listener fails the last assertion.
        binding.setClickListener { clickedId = it.id }
        binding.setRecommendData(Gson().fromJson(
            """{"is_stick":true,"title":"t","source":"s","article_url":"u","share_url":"u"}""",
            RecommendData::class.java))
        // Data binding defers its updates, so without this call the visibilities would not yet
        // reflect the pinned article.
        binding.executePendingBindings()

        assertEquals(View.GONE, view.findViewById<View>(R.id.action_dislike_a).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.action_dislike_b).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.action_feedback).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.action_text).visibility)
        view.findViewById<View>(R.id.action_text).performClick()
        assertEquals(R.id.action_text, clickedId)
    }
}
