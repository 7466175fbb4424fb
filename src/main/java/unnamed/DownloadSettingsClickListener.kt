/*
 * Routes clicks on the download settings screen to one of three actions, picked by the integer
 * mode fixed at construction, with the host cast to DownloadSettingsActivity in every branch. Mode
 * 0 closes the screen. Mode 1 logs an analytics event and opens the directory picker for a result.
 * Mode 2 shows a task count popup, which is built on the first click and kept in the activity's
 * popupWindow field so later clicks reuse it. A host of any other type fails the cast, and an
 * unknown mode throws NullPointerException.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.BrowserAnalytics
import app.ui.binding.RecyclerBinding
import com.mivarex.browser.R
import com.mivarex.browser.download.SelectDownloadDirActivity
import com.mivarex.browser.settings.DownloadSettingsActivity
import common.util.BrowserUtils
import java.util.LinkedHashMap

class DownloadSettingsClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (host as DownloadSettingsActivity).finish();
            }
            1 -> {
                // LinkedHashMap keeps the event parameters in insertion order.
                val map: MutableMap<String,Any> = LinkedHashMap();
                map["name"] = "setting_change_save_click";
                BrowserAnalytics.sendEvent(1970057L,map);
                (host as DownloadSettingsActivity).let {
                    // Request code 0 is the value the activity receives back with the picker's
                    // result.
                    it.startActivityForResult(
                        Intent(it, SelectDownloadDirActivity::class.java),
                        0
                    );
                }
            }
            2 -> {
                (host as DownloadSettingsActivity).let {
                    // The popup and its list are created only once per activity, since the field
                    // stays set after the first click.
                    if (it.popupWindow == null) {
                        val binding = DataBindingUtil.inflate<RecyclerBinding>(
                            LayoutInflater.from(it),
                            R.layout.popupwindow_task_count,
                            null,
                            false
                        )
                        // With outside touches allowed and focus set, a tap outside the popup
                        // closes it instead of reaching the views below.
                        it.popupWindow =
                            PopupWindow(
                                binding.root,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                                .apply {
                                    isOutsideTouchable = true
                                };
                        it.popupWindow?.isFocusable = true;
                        binding.recyclerView.layoutManager = LinearLayoutManager(
                            it
                        );
                        // The adapter is an inner class of the activity, so it gets the activity
                        // instance to build it.
                        binding.recyclerView.adapter = it.ItemCountAdapter(it);
                    }
                    // Offsets are measured from the anchor's bottom-left corner. For example, a
                    // 1000 px wide, 100 px tall cacheItem with 202dp = 606 px gives x = 1000 - 606
                    // - 80 = 314 and y = -50 + 10 = -40, so the popup starts 40 px above the
                    // anchor's bottom edge.
                    it.popupWindow?.showAsDropDown(
                        it.binding.cacheItem,
                        it.binding.cacheItem.width - BrowserUtils.dp2px(202f) - 80,
                        (-0.5f * it.binding.cacheItem.height + 10).toInt()
                    );
                }
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * The mode selects the branch in onClick, and the untyped host is cast to the expected type on
     * each click.
     */
    constructor(mode: Int, host: Any) {
        this.mode = mode;
        this.host = host;
    }

    val mode: Int;
    val host: Any;
}
