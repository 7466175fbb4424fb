// Stand-in for QQ connect's device info manager, a closed SDK class.
package tencent.common.device;

import tencent.common.util.DeviceInfoProvider;
import tencent.common.util.SystemDeviceInfo;

public class DeviceInfoManager {
    private static final DeviceInfoManager INSTANCE = new DeviceInfoManager();

    public DeviceInfoProvider provider;

    public static DeviceInfoManager getInstance() {
        return INSTANCE;
    }

    /** Fills the device name from the provider when none was restored. */
    public void init() {
        SystemDeviceInfo info = SystemDeviceInfo.Holder.INSTANCE;
        if (provider != null && (info.buildDevice == null || info.buildDevice.trim().isEmpty())) {
            info.buildDevice = provider.device;
        }
    }
}
