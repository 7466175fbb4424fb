/*
 * Builds the grid adapter for the bottom menu. Each cell pairs a string resource with the icon
 * resource at the same index, and the download cell shows a Lottie animation in place of its icon
 * while a download runs. The adapter is kept in a shared companion field so its creator can
 * register it on EventBus, and download status events then reset its flag and redraw the grid on
 * the main thread.
 */
package app.browser.ui

import org.greenrobot.eventbus.Subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import app.download.DownloaderProxy
import app.event.DownloadStatusEvent
import app.ui.binding.LottieLayoutBinding
import com.mivarex.browser.R
import org.greenrobot.eventbus.ThreadMode

// 主页面的底部BottomMenu控件
class BottomMenu {
    companion object {
        /**
         * Replaced each time a menu is built, so only the latest adapter is reachable here.
         */
        internal var menuAdapter: MenuGridAdapter? = null
        private var isDownloading = false

        /**
         * menuItem and iconArray are parallel arrays: position i takes its label from menuItem[i]
         * and its icon from iconArray[i], so iconArray must be at least as long as menuItem.
         */
        internal class MenuGridAdapter(
            val context: Context,
            val menuItem: IntArray,
            val iconArray: IntArray
        ) : BaseAdapter() {
            /**
             * Seeded from the downloader when the adapter is created, passing null as the task
             * argument, then overwritten by onDownloading.
             */
            var isDownloading: Boolean = DownloaderProxy.isTaskRunning(null)

            override fun getCount(): Int {
                // 设置绘制数量
                return menuItem.size
            }

            override fun getItem(position: Int): Any {
                // Returns the string resource id, not the resolved text.
                return menuItem[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            // 每个convert view都会调用此方法，获得当前所需要的view样式
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // Inflates a new binding on every call, so nothing from an earlier position
                // carries over. For example, the 0.6 label alpha of the account-off cell cannot
                // appear on another cell.
                val binding = DataBindingUtil.inflate<LottieLayoutBinding>(
                    LayoutInflater.from(context), R.layout.bottombar_menu_item, parent, false
                )
                binding.tvName.text = context.getString(menuItem[position])
                // Items are matched by resource id, so this branch runs only for the exact
                // R.string.menu_download entry.
                if (R.string.menu_download == menuItem[position]) {
                    // 判断是在下载
                    if (isDownloading) {
                        binding.loadingAnimation.setAnimation("menu_download.json")
                        binding.loadingAnimation.playAnimation()
                        // Returning early keeps the static icon below from replacing the running
                        // animation.
                        return binding.root
                    }
                } else if (R.string.menu_account_off == menuItem[position]) {
                    // Only the label is dimmed; the icon is still set below.
                    binding.tvName.alpha = 0.6f
                }
                binding.loadingAnimation.setImageResource(iconArray[position])
                return binding.root
            }

            /**
             * Called only while this adapter is registered on EventBus. MAIN mode delivers on the
             * UI thread, which notifyDataSetChanged needs.
             */
            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onDownloading(event: DownloadStatusEvent) {
                isDownloading = event.downloading
                notifyDataSetChanged()
            }
        }
    }

    interface MenuItemClickListener {
        fun onMenuItemClick(position: Int, isHidden: Boolean?)
    }
}
