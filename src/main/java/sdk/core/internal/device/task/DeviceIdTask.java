/*
 * Polls for a device id. run stores any id that is non-empty and not "0" in DeviceHelper's holder;
 * otherwise it reschedules itself after getNextRunDelay (15000 ms as ScheduleTaskManager builds
 * it).
 */
package sdk.core.internal.device.task;

import android.os.Handler;
import android.text.TextUtils;

import sdk.core.internal.device.util.Logger2;
import sdk.core.internal.device.DeviceHelper;

/**
 * 定时任务--获取设备id。
 *
 */
public class DeviceIdTask extends BaseTask {
    public DeviceIdTask(Handler mHandler, long maxRunTime, long nextRunDelay) {
        super(mHandler, maxRunTime, nextRunDelay);
    }

    @Override
    public void run() {
        String did = DeviceHelper.getDeviceInfo().getDeviceId();

        // An empty id and "0" both count as missing. Polling stops only once a valid id is stored,
        // with no retry limit here.
        if (!TextUtils.isEmpty(did) && !"0".equals(did)) {
            DeviceHelper.getDeviceIdHolder().setDeviceId(did);

            Logger2.log("[DeviceIdTask] did is " + did);
        } else {
            // 未取到设备id，延迟后再次检查
            this.schedule(this.getNextRunDelay());
            Logger2.log("[DeviceIdTask] did is null, continue check.");
        }
    }
}
