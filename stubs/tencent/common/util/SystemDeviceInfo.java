// Stand-in for QQ connect's device info holder (model and device names it may report), a closed SDK class.
package tencent.common.util;

public class SystemDeviceInfo {
    public volatile String buildModel;
    public volatile String buildDevice;

    public static class Holder {
        public static final SystemDeviceInfo INSTANCE = new SystemDeviceInfo();
    }
}
