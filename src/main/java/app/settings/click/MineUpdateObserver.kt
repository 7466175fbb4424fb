/*
 * Shows or hides the update dot on the first Mine settings item for each AppUpdateInfo emitted,
 * and a null value hides it. The object that showRedDot returns is then sized to 8dp square,
 * converted to pixels.
 */
package app.settings.click

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SizeUtils
import com.mivarex.browser.R
import com.mivarex.browser.data.AppUpdateInfo
import com.mivarex.browser.settings.MineSettingsFragment

class MineUpdateObserver<T>(private val fragment: MineSettingsFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val updateInfo = t as AppUpdateInfo?
        // 刷新更新红点显示
        fragment.binding.itemFirst.showRedDot(
            updateInfo?.isNeedUpdateHint ?: false,
            drawableRes = R.drawable.red_dot_update_small
        ).apply {
            setWidth(SizeUtils.dp2px(8f))
            setHeight(SizeUtils.dp2px(8f))
        }
    }
}
