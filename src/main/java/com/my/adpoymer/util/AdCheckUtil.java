/*
 * Holds screen-size helpers, a process-wide one-second click throttle, and click and impression
 * handling for the SDK's own ads. handleClick reports the click through the ad's tracking URLs
 * first, then tries its deep link and falls back to an http landing page. reportTrackingUrls fills
 * touch macros into each URL and fires them in parallel on HttpClient's pool, ignoring responses,
 * so tracking never blocks the caller and failures are only logged.
 */
package com.my.adpoymer.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.model.falcon.DataBean;
import com.my.adpoymer.net.HttpClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Sizes, click throttling and the own ("my") ads' tracking and landing.
 */
public class AdCheckUtil {
    private static final long FAST_CLICK_MS = 1000;
    private static long lastClickTime;

    public static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** True when this click follows the previous one within a second; it is not counted then. */
    public static synchronized boolean isFastClick() {
        // lastClickTime is shared by all ads; a throttled click does not move it, so clicks at 0,
        // 600 and 1100 ms let the first and third through.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void removeFromParent(View view) {
        // Only a ViewGroup parent is detached; a null or parentless view is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Reports the click and opens the ad: its deep link when it has one, else its landing page. */
    public static void handleClick(Context context, DataBean bean, ConfigResponse.AdConfigItem config,
                                   float downX, float downY, float upX, float upY) {
        // The click is reported before any navigation, even when neither link can be opened;
        // reportClick itself ignores a null bean.
        reportClick(context, bean, config, downX, downY, upX, upY);
        if (bean == null) return;
        // A deep link that starts an activity ends handling; when nothing handles it,
        // startActivity throws, open returns false and the landing page is tried.
        if (!TextUtils.isEmpty(bean.getDplurl()) && open(context, bean.getDplurl())) return;
        String landing = bean.getEvent_value();
        // The landing page opens only when it starts with "http", which covers https too; any
        // other value is ignored.
        if (!TextUtils.isEmpty(landing) && landing.startsWith("http")) open(context, landing);
    }

    public static void reportClick(Context context, DataBean bean, ConfigResponse.AdConfigItem config,
                                   float downX, float downY, float upX, float upY) {
        if (bean == null) return;
        reportTrackingUrls(bean.getClick(), context, downX, downY, upX, upY);
    }

    public static void reportImpression(List<String> urls, Context context, float downX, float downY, float upX, float upY) {
        reportTrackingUrls(urls, context, downX, downY, upX, upY);
    }

    /**
     * Fires each tracking URL with a GET, with the click position filled into its __DOWN_X__,
     * __DOWN_Y__, __UP_X__ and __UP_Y__ macros.
     */
    public static void reportTrackingUrls(List<String> urls, Context context, float downX, float downY, float upX, float upY) {
        if (urls == null || urls.isEmpty()) return;
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) continue;
            // Coordinates are truncated, so a downX of 120.7 becomes "120"; every occurrence of a
            // macro is replaced and URLs without macros are sent unchanged.
            final String target = url.replace("__DOWN_X__", String.valueOf((int) downX))
                    .replace("__DOWN_Y__", String.valueOf((int) downY))
                    .replace("__UP_X__", String.valueOf((int) upX))
                    .replace("__UP_Y__", String.valueOf((int) upY));
            // Each URL gets its own task, so pings to several trackers go out concurrently.
            HttpClient.getInstance(context).getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection conn = null;
                    try {
                        conn = (HttpURLConnection) new URL(target).openConnection();
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(10000);
                        // getResponseCode sends the GET and waits for the status; the body is
                        // never read.
                        conn.getResponseCode();
                        conn.disconnect();
                    } catch (Exception e) {
                        if (conn != null) conn.disconnect();
                        Logger2.logInfo("track failed " + e);
                    }
                }
            });
        }
    }

    private static boolean open(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
