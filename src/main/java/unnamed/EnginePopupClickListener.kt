/*
 * Handles two clicks on WebBrowserSettingsActivity: kind 0 closes the screen, and kind 1 builds
 * and shows a drop-down popup listing the activity's engines. Each engine gets its own inflated
 * row, which is added to the popup's container. A row is highlighted when its engineId matches the
 * id stored under sp_search_engines (default 1). Each row is wired to a SearchEngineClickListener
 * that receives the engine, the popup and that row's id holder. Dismissal of the popup is reported
 * to a WebBrowserPopupDismiss bound to the activity.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.settings.click.SearchEngineClickListener
import app.settings.click.WebBrowserPopupDismiss
import app.ui.binding.AbstractFrameContainerBinding
import app.ui.binding.AbstractIconBinding
import com.mivarex.browser.settings.WebBrowserSettingsActivity
import common.util.BrowserUtils
import kotlin.jvm.internal.Ref
import app.settings.SettingsStore

class EnginePopupClickListener(
    @JvmField val kind: Int,
    @JvmField val activity: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (activity as WebBrowserSettingsActivity).finish()
            }
            1 -> {
                val activity = (activity as WebBrowserSettingsActivity)
                val bind = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(activity),
                    2131493150,
                    null,
                    false,
                )

                val popupWindow = PopupWindow(
                    (bind as AbstractFrameContainerBinding).root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Together with focusability, this lets a tap outside the popup or the back key
                // dismiss it.
                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true


                // index tracks the row position so the first and last rows can get extra padding.
                var index = 0
                for (searchEnginePopupWindowItemLayoutBinding in activity.engines) {
                    val temp =
                        DataBindingUtil.inflate<ViewDataBinding>(
                            LayoutInflater.from(activity),
                            2131493151,
                            null,
                            false
                        )
                    val binding =
                        (temp as AbstractIconBinding)
                    // A fresh IntRef is made per row, so each row's listener holds its own copy of
                    // the id read while the popup is built.
                    val selectedEngineId = Ref.IntRef()
                    // The setting is read once per row; if nothing is stored, engine id 1 is
                    // treated as selected.
                    selectedEngineId.element = SettingsStore.getInstance().getInt(
                        "sp_search_engines",
                        1
                    )
                    if (selectedEngineId.element == searchEnginePopupWindowItemLayoutBinding.engineId) {
                        binding.container.setBackgroundColor(
                            activity.getResources()
                                .getColor(2131099708, activity.getTheme())
                        )
                        binding.titleView.setTextColor(
                            activity.getResources()
                                .getColor(2131099741, activity.getTheme())
                        )
                        binding.iconView.setVisibility(View.VISIBLE)
                    }
                    // Each setPadding call replaces all four sides. With a single engine, index 0
                    // is also the last index, so the second call wins and that row keeps only 30
                    // px of bottom padding.
                    if (index == 0) {
                        binding.root.setPadding(
                            0,
                            30,
                            0,
                            0
                        )
                    }
                    if (index == activity.engines.size - 1) {
                        binding.root.setPadding(
                            0,
                            0,
                            0,
                            30
                        )
                    }
                    binding.titleView.setText(searchEnginePopupWindowItemLayoutBinding.engineName)
                    (bind.container).addView(
                        binding.root
                    )
                    binding.container.setOnClickListener(
                        SearchEngineClickListener(
                            activity,
                            searchEnginePopupWindowItemLayoutBinding,
                            popupWindow,
                            selectedEngineId
                        )
                    )

                    index++
                }
                popupWindow.setOnDismissListener(WebBrowserPopupDismiss(activity))

                // The popup is anchored under settingItem and shifted right by its width minus
                // dp2px(202) and 80 px. It is raised by half the item's height less 10: for a 100
                // px high item, the y offset is -50 + 10 = -40.
                popupWindow.showAsDropDown(
                    activity.binding.settingItem,
                    activity.binding.settingItem.getWidth() - BrowserUtils.dp2px(
                        202f
                    ) - 80,
                    (-activity.binding.settingItem.getHeight() * 0.5f + 10).toInt()
                )
            }
            else -> throw NullPointerException()
        }
    }
}
