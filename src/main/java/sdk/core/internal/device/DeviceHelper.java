package sdk.core.internal.device;

import android.content.Context;

import com.mivarex.push.library.client.PushProviderHelper;

/**
 * The device id: the push service's udid once it has handed one out, kept in the holder.
 */
public class DeviceHelper {
    private static final DeviceInfo deviceInfo = new DeviceInfo();
    private static final DeviceIdHolder deviceIdHolder = new DeviceIdHolder();

    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static DeviceIdHolder getDeviceIdHolder() {
        return deviceIdHolder;
    }

    public static class DeviceInfo {
        /**
         * The udid of the push service's provider, or "" while there is none.
         */
        public String getDeviceId() {
            try {
                Context context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (context == null) {
                    return "";
                }
                String udid = PushProviderHelper.queryUDID(context);
                return udid == null ? "" : udid;
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static class DeviceIdHolder {
        private volatile String deviceId = "";

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
