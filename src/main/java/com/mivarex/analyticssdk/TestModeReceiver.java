/*
 * Serves test-mode broadcasts. One action fetches the configuration with the test flag set to
 * true. Another uploads stored data for each priority level, tagged "test_mode" and marked with a
 * true test argument. Intents with any other action, or with no action, are ignored.
 */
package com.mivarex.analyticssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivarex.analyticssdk.cloud.UpdateConfigRunnable;
import com.mivarex.analyticssdk.cloud.UploadInfoRunnable;
import com.mivarex.analyticssdk.utils.CommonUtils;
import com.mivarex.analyticssdk.utils.ThreadPoolUtils;

public class TestModeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //更新测试模式下的配置文件
        if ("action_update_event_config".equals(intent.getAction())) {
            ThreadPoolUtils.execute(new UpdateConfigRunnable(context, true));
        }
        //上传测试模式下的数据
        else if ("action_upload_event_data".equals(intent.getAction())) {
            CommonUtils.inspectDate(context);
            if (CommonUtils.isNetConnected(context)) {

                // Levels go in ascending order 0, 10, 20, 30, the reverse of ConnectionReceiver,
                // under the same per-level limits. A 500 ms pause follows only a task that was
                // actually submitted, so skipped levels add no wait, and none follows the last
                // level.
                if (CommonUtils.getPriorityZeroLines(context) < 120000) {
                    ThreadPoolUtils.execute(new UploadInfoRunnable(context, 0, "test_mode", true));
                    CommonUtils.sleep(500);
                }
                if (CommonUtils.getPriorityTenLines(context) < 90000) {
                    ThreadPoolUtils.execute(new UploadInfoRunnable(context, 10, "test_mode", true));
                    CommonUtils.sleep(500);
                }
                if (CommonUtils.getPriorityTwentyLines(context) < 60000) {
                    ThreadPoolUtils.execute(new UploadInfoRunnable(context, 20, "test_mode", true));
                    CommonUtils.sleep(500);
                }
                if (CommonUtils.getPriorityThirtyLines(context) < 30000) {
                    ThreadPoolUtils.execute(new UploadInfoRunnable(context, 30, "test_mode", true));
                }
            }
        }
    }
}
