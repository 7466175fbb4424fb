/*
 * Singleton facade for recording events. Each onEvent overload fills in defaults (empty location,
 * empty value, duration -1) and ends in EventDataUtils.onEvent with the stored application
 * context. It also keeps process-wide static collections: Activity class names to ignore, and page
 * names keyed by canonical class name. The getters return these collections directly rather than
 * copies, so callers see and can change the live data.
 */
package com.mivarex.analyticssdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.utils.EventDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BsEventAgent {
    private static final String TAG = "Bssf,BsEventAgent";
    private static volatile BsEventAgent mInstance;
    /**
     * Static, so they are shared by every instance and survive singleton creation. They are plain
     * unsynchronized collections.
     */
    private static List<String> mIgnoreActivies = new ArrayList<>();
    private static HashMap<String, String> mPagesName = new HashMap<>();
    private Context mContext;

    private BsEventAgent(Context context) {
        mContext = context;
    }

    /**
     * Double-checked locking on the class. Only the first caller's application context is kept.
     */
    public static BsEventAgent getInstance(Context context) {
        if (mInstance == null) {
            synchronized (BsEventAgent.class) {
                if (mInstance == null) {
                    mInstance = new BsEventAgent(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * 清除所有临时埋点数据
     */
    public void clearTrackData() {
        EventDataUtils.clearTrackData(mContext);
    }

    /**
     * 获取被忽略的Activity类名.
     */
    public List<String> getIgnoreActivies() {
        return mIgnoreActivies;
    }

    /**
     * 获取Activity的别名.
     */
    public HashMap<String, String> getPagesNames() {
        return mPagesName;
    }

    /**
     * 忽略掉Activity采集传入的Activity类名.
     *
     * @param ignoredActivities 被忽略的Activity类名
     */
    public void ignoreActivities(List<String> ignoredActivities) {
        // A null or empty list leaves the previous ignore list untouched. A non-empty list
        // replaces it entirely rather than being merged.
        if (ignoredActivities == null || ignoredActivities.size() == 0) {
            return;
        }

        for (String name : ignoredActivities) {
            SdkLog.log(Log.DEBUG, TAG, "ignoreActivities: " + name);
        }
        mIgnoreActivies.clear();
        mIgnoreActivies.addAll(ignoredActivities);
    }

    /**
     * 设置Activity对应的页面名称，已设置过的不覆盖
     */
    public void setPageName(final Activity activity, final String pageName) {
        if (activity == null || TextUtils.isEmpty(pageName)) {
            return;
        }
        // The first name stored for a class wins. A later call with another name for the same
        // class is ignored, but still logged as if it had been set.
        if (!mPagesName.containsKey(activity.getClass().getCanonicalName())) {
            mPagesName.put(activity.getClass().getCanonicalName(), pageName);
        }
        SdkLog.log(Log.DEBUG, TAG, "setPageName: " + activity.getClass().getCanonicalName() + " as " + pageName);
    }

    /**
     * 页面按钮点击等的统计
     */
    public void onEvent(long eventId) {
        onEvent(eventId, "");
    }

    /**
     * 页面按钮点击等的统计
     *
     * @param value   值
     */
    public void onEvent(long eventId, String value) {
        onEvent(eventId, value, -1);
    }

    /**
     * 统计某个值
     *
     * @param value    值
     * @param duration 时长 不传时为-1
     */
    public void onEvent(long eventId, String value, long duration) {
        // Supplies an empty location. The two-argument form adds duration -1, and the one-argument
        // form also adds an empty value.
        onEvent(eventId, "", value, duration);
    }

    /**
     * 页面按钮点击等的统计.
     *
     * @param location 位置
     * @param value    值 类似key-value
     */
    public void onEvent(long eventId, String location, String value) {
        onEvent(eventId, location, value, -1L);
    }

    /**
     * 页面按钮点击等的统计.
     *
     * @param location 位置
     * @param value    值 类似key-value
     * @param duration 时长
     */
    public void onEvent(long eventId, String location, String value, long duration) {
        // Every overload ends here, and the application context from getInstance is passed
        // through.
        EventDataUtils.onEvent(mContext, eventId, location, value, duration);
    }

    public void uploadImmediately(Context context) {
        SdkLog.log(Log.DEBUG, TAG, "uploadImmediately");
    }
}
