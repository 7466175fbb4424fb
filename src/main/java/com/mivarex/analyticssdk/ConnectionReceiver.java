/*
 * Reacts to connectivity broadcasts in two ways. When a network is available and no
 * "config_version" is stored yet, it fetches the configuration in the background. On every
 * broadcast it also schedules an upload pass 8 seconds later. That pass re-checks connectivity and
 * submits one UploadInfoRunnable per priority level (30, 20, 10, 0) to the thread pool, each only
 * while its count is under its limit.
 */
package com.mivarex.analyticssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.cloud.UpdateConfigRunnable;
import com.mivarex.analyticssdk.cloud.UploadInfoRunnable;
import com.mivarex.analyticssdk.utils.CommonUtils;
import com.mivarex.analyticssdk.utils.SharedPreferencesUtils;
import com.mivarex.analyticssdk.utils.ThreadPoolUtils;

public class ConnectionReceiver extends BroadcastReceiver {
    private static final String TAG = "ConnectionReceiver";

    //网络状态变化后延时8s再上传各优先级的数据
    private void uploadData(final Context context) {

        // The no-argument Handler uses the Looper of the thread running onReceive, so the pass
        // runs on that thread. Every broadcast posts its own pass, so quick repeated changes give
        // several passes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.inspectDate(context);
                // Connectivity is judged when the pass fires, not when the broadcast arrived, so a
                // network lost during the delay skips all uploads.
                if (!CommonUtils.isNetConnected(context)) {
                    return;
                }
                // Limits rise by 30000 per level; for example, priority 30 is sent only below
                // 30000 and priority 0 only below 120000. Each level is decided on its own.
                if (CommonUtils.getPriorityThirtyLines(context) < 30000) {
                    ThreadPoolUtils.execute(new UploadInfoRunnable(context, 30, "net_state_changed"));
                }
                if (CommonUtils.getPriorityTwentyLines(context) < 60000) {
                    ThreadPoolUtils.execute(new UploadInfoRunnable(context, 20, "net_state_changed"));
                }
                if (CommonUtils.getPriorityTenLines(context) < 90000) {
                    ThreadPoolUtils.execute(new UploadInfoRunnable(context, 10, "net_state_changed"));
                }
                if (CommonUtils.getPriorityZeroLines(context) < 120000) {
                    ThreadPoolUtils.execute(new UploadInfoRunnable(context, 0, "net_state_changed"));
                }
            }
        }, 8000L);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // The "" default makes a missing key count as empty as well.
        boolean isEmpty = TextUtils.isEmpty(SharedPreferencesUtils.getString(context, "config_version", ""));
        SdkLog.log(Log.DEBUG,TAG, "networkInfo "+isEmpty);
        if (networkInfo != null && networkInfo.isAvailable() && isEmpty) {
            SdkLog.log(Log.DEBUG,TAG, "networkInfo ");
            ThreadPoolUtils.execute(new UpdateConfigRunnable(context, false));
        }
        uploadData(context);

    }
}
