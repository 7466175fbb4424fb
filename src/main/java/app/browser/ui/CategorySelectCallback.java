/*
 * Runs on every channel tab selection. It records the first selection time on the home fragment
 * and stores the ceiling flag and today's date in shared preferences. It then makes the tab's
 * channel the selected one, marks a refresh as pending, and reports the channel in an analytics
 * event.
 */
package app.browser.ui;

import com.blankj.utilcode.util.SPUtils;

import app.analytics.BrowserAnalytics;
import app.ui.tablayout.TabSelectListener;

import com.mivarex.browser.MainHomeFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CategorySelectCallback implements TabSelectListener {
    public final MainHomeFragment fragment;
    
    public CategorySelectCallback(MainHomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onTabSelect(int index) {
        // 记录首次选择频道的时间
        if (fragment.getFeedsStartMillis() == 0L) {
            fragment.setFeedsStartMillis(System.currentTimeMillis());
        }
        
        SPUtils.getInstance().put("sp_is_ceiling", true);
        // The date is a yyyy-MM-dd string in the device's default time zone, so it changes per
        // calendar day, not per 24 hours.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(new Date().getTime()));
        SPUtils.getInstance().put("sp_ceiling_time", today);
        fragment.setSelectedChannel(fragment.getTabChannels().get(index));
        fragment.setPendingRefresh(true);
        
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("channel_id", fragment.getTabChannels().get(index).getCategoryId());
        params.put("channel_name", fragment.getTabChannels().get(index).getCategory());
        // Positions are reported 1-based: tab index 0 is sent as 1.
        params.put("channel_position", index + 1);
        BrowserAnalytics.sendEvent(1970065L, params);
    }
}
