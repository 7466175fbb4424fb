// Stand-in for QQ connect's device info provider (what the app lets the SDK read), a closed SDK class.
package tencent.common.util;

import android.content.Context;
import android.os.Build;

public class DeviceInfoProvider {
    public final String appId;
    public final String device;

    private DeviceInfoProvider(String appId, String device) {
        this.appId = appId;
        this.device = device;
    }

    public static DeviceInfoProvider create(Context context, String appId) {
        return new DeviceInfoProvider(appId, Build.DEVICE);
    }
}
