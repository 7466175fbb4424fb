/*
 * Turns each channel-list load into the home screen's tab state. On success with a non-empty list,
 * it rebuilds channelList and tabChannels, the channels with show == 1, from the server list or
 * from a merge with the saved list. It then refreshes the tab strip and pager and picks the
 * selected channel. On failure it hides the clip and bottom layouts and posts MainHomeRunnable
 * with code 2. Elements are cast to ChannelInfo, so T must be ChannelInfo.
 */
package app.browser.ui

import com.blankj.utilcode.util.ToastUtils

import com.blankj.utilcode.util.SPUtils

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.mivarex.browser.MainHomeFragment
import com.mivarex.browser.R
import com.mivarex.browser.data.ChannelInfo
import com.mivarex.browser.data.ListDataUiState
import com.google.gson.Gson
import unnamed.MainHomeRunnable

class ChannelListObserver<T>(val fragment: MainHomeFragment) : Observer<ListDataUiState<T>> {
    override fun onChanged(t: ListDataUiState<T>) {
        if (t.isSuccess) {
            // A successful but empty list changes nothing, so the current tabs stay.
            if (t.listData.isNotEmpty()) {
                Log.i("MainHomeFragment", "observeData: clear")
                fragment.channelList.clear()
                fragment.tabChannels.clear()
                // With the "isEditChannel" preference unset or false, the server list is used
                // unchanged.
                if (!SPUtils.getInstance().getBoolean("isEditChannel", false)) {
                    fragment.channelList.addAll(t.listData as MutableList<ChannelInfo>)
                    Log.i("MainHomeFragment", "observeData: add server data")
                    fragment.tabChannels.addAll((t.listData as MutableList<ChannelInfo>).filter { it.show == 1 })
                    // A set channelIndexChanged triggers an early refresh and posts
                    // MainHomeRunnable with code 0; the flag is cleared so this happens once per
                    // change.
                    if (fragment.channelIndexChanged) {
                        fragment.binding.tabLayout.notifyDataSetChanged()
                        fragment.binding.viewPager.adapter?.notifyDataSetChanged()
                        fragment.channelIndexChanged = false
                        fragment.binding.tabLayout.post(MainHomeRunnable(0,this))
                    }
                } else {
                    // With channelChanged set, the server list is also used unchanged; this
                    // observer never clears channelChanged.
                    if (fragment.channelChanged) {
                        fragment.channelList.addAll(t.listData as MutableList<ChannelInfo>)
                        fragment.tabChannels.addAll((t.listData as MutableList<ChannelInfo>).filter { it.show == 1 })
                        fragment.binding.tabLayout.notifyDataSetChanged()
                        fragment.binding.viewPager.adapter?.notifyDataSetChanged()
                        // The tab whose categoryId matches the selected channel's is reselected,
                        // with a null selection matching categoryId 0. If the selected channel is
                        // not among the tabs by equals, tab 0 is shown.
                        if (!fragment.channelIndexChanged) {
                            for (i in 0 until fragment.tabChannels.size) {
                                if (fragment.tabChannels[i].categoryId == (fragment.selectedChannel?.categoryId ?: 0L)) {
                                    fragment.binding.tabLayout.setCurrentTab(i, false)
                                    break
                                }
                            }
                            if (!fragment.tabChannels.contains(fragment.selectedChannel)) {
                                fragment.binding.tabLayout.setCurrentTab(0, false)
                            }
                        } else {
                            fragment.channelIndexChanged = false
                            fragment.binding.tabLayout.post(MainHomeRunnable(1,this))
                        }
                    } else {
                        // Otherwise the saved JSON list is merged with the server list; an empty
                        // preference string gives an empty saved list.
                        val json =
                            SPUtils.getInstance().getString("sp_channel_list")
                        val list: ArrayList<ChannelInfo>
                        if (json.isNotEmpty()) {
                            val type = ChannelListTypeToken().type
                            list = Gson().fromJson<ArrayList<ChannelInfo>>(json, type)
                        } else {
                            list = ArrayList()
                        }
                        fragment.channelList.addAll(list)
                        val deleteCategories = mutableListOf<ChannelInfo>()
                        // For each server channel j, the saved list is scanned by categoryId. A
                        // matching saved entry with stick == 1 that is not edited is removed so
                        // the server copy can replace it; any other match marks the channel as
                        // present. Saved entries passed before the match that the server list does
                        // not contain are dropped after the scan.
                        for (j in 0 until t.listData.size) {
                            var exist = false
                            for (i in 0 until fragment.channelList.size) {
                                if ((t.listData[j] as ChannelInfo).categoryId == fragment.channelList[i].categoryId) {
                                    if (fragment.channelList[i].stick == 1 && !fragment.channelList[i].isEdit) {
                                        fragment.channelList.remove(fragment.channelList[i])
                                        break
                                    }
                                    exist = true
                                    break
                                } else {
                                    if (!(t.listData as MutableList<ChannelInfo>).contains(fragment.channelList[i])) {
                                        deleteCategories.add(fragment.channelList[i])
                                    }
                                }
                            }
                            if (deleteCategories.size > 0) {
                                for (category in deleteCategories) {
                                    fragment.channelList.remove(category)
                                }
                            }
                            // A missing server channel is added only if stick == 1, at index j
                            // when that exists, else at the end. Example: with no saved list and
                            // server [X stick 1, Y stick 0], X is appended and Y skipped, giving
                            // [X].
                            if (!exist) {
                                if ((t.listData[j] as ChannelInfo).stick == 1) {
                                    if (j < fragment.channelList.size) {
                                        fragment.channelList.add(j, t.listData[j] as ChannelInfo)
                                    } else {
                                        fragment.channelList.add(t.listData[j] as ChannelInfo)
                                    }
                                }
                            }
                        }
                        Log.i("MainHomeFragment", "observeData: add merge data")
                        fragment.tabChannels.addAll(fragment.channelList.filter { it.show == 1 })
                    }
                }

                // Unless pendingRefresh is set, the first visible tab becomes the selected
                // channel; with no visible tabs the selection is kept.
                if (!fragment.pendingRefresh) {
                    if (fragment.tabChannels.size > 0) {
                        fragment.selectedChannel = fragment.tabChannels[0]
                    }
                }
                fragment.binding.tabLayout.notifyDataSetChanged()
                fragment.binding.viewPager.adapter?.notifyDataSetChanged()
                Log.i("MainHomeFragment", "observeData: data size ${fragment.tabChannels.size}")
                // Runs once: the pager's visible height on screen goes to setMode, which requires
                // the pager's adapter to be a MyPagerAdapter.
                if (!fragment.unusedFlag) {
                    fragment.unusedFlag = true
                    val rect = Rect()
                    fragment.binding.viewPager.getGlobalVisibleRect(rect)
                    (fragment.binding.viewPager.adapter as MainHomeFragment.MyPagerAdapter).setMode(
                        rect.height()
                    )
                }
            }
        } else {
            fragment.binding.clipLayout.visibility = View.GONE
            fragment.binding.bottomLayout.visibility = View.GONE
            fragment.binding.bottomLayout.post(MainHomeRunnable(2,this))
            if (t.isNetError) {
                ToastUtils.showShort(fragment.getString(R.string.error_view_network_error))
            }
        }
    }
}
