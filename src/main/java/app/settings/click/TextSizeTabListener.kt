package app.settings.click

import com.blankj.utilcode.util.SPUtils

import org.greenrobot.eventbus.EventBus

import android.util.TypedValue
import app.event.TextSizeChangedEvent
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.settings.SettingTextSizeActivity
import com.google.android.material.tabs.TabLayout

class TextSizeTabListener(private val activity: SettingTextSizeActivity) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tabs are matched by their label, so the labels must equal these strings. A null tab or
        // any other label falls through to the normal size, 1.0.
        when (tab?.text) {
            activity.getString(R.string.small) -> {
                activity.textSize = 0.8f
                // getDimension returns pixels, so the size is set in PX units. At 1.2, dp_16
                // becomes 1.2 times its pixel value, and dp_14 likewise.
                activity.binding.titleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen.dp_16) * activity.textSize
                )
                activity.binding.counterText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen.dp_14) * activity.textSize
                )
                // The same factor is written, sent in the event and used for the preview, so all
                // three stay in step.
                SPUtils.getInstance().put("default_text_size", 0.8f)
                EventBus.getDefault().post(TextSizeChangedEvent(0.8f))
                activity.trackTextSize("small")
            }

            activity.getString(R.string.large) -> {
                activity.textSize = 1.2f
                activity.binding.titleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen.dp_16) * activity.textSize
                )
                activity.binding.counterText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen.dp_14) * activity.textSize
                )
                SPUtils.getInstance().put("default_text_size", 1.2f)
                EventBus.getDefault().post(TextSizeChangedEvent(1.2f))
                activity.trackTextSize("large")
            }

            else -> {
                activity.textSize = 1.0f
                activity.binding.titleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen.dp_16) * activity.textSize
                )
                activity.binding.counterText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen.dp_14) * activity.textSize
                )
                SPUtils.getInstance().put("default_text_size", 1.0f)
                EventBus.getDefault().post(TextSizeChangedEvent(1.0f))
                activity.trackTextSize("normal")
            }
        }
        // Runs after every branch, including the default one.
        WebViewManager.getInstance().updateTextZoom()
    }

    /**
     * Reselecting a tab does not reapply its size.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
