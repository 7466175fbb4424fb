/*
 * Collects one ad click for reporting: the config, platform, app and ad space it belongs to, click
 * type, touch coordinates, material size, period and status, followed by a device block with the
 * same keys as DeviceInfo apart from mac. Data goes in only through the setters, which store each
 * argument unchecked, so nulls, negatives and empty strings pass through. No getter is declared,
 * so the private fields are reached only by code that reads them directly, each labelled by its
 * @ApiField key. A setter never called leaves the Java default: null for strings, 0 for numbers,
 * false for firstLaunch.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.annotation.ApiField;

public class ClickReportInfo {
    @ApiField(key = "configId")
    private int configId;// 配置ID
    @ApiField(key = "platformId")
    private String platformId;// 广告平台ID
    @ApiField(key = "uid")
    private String uid;
    @ApiField(key = "appId")
    private String appId;// 应用ID
    @ApiField(key = "platformAdSpaceId")
    private String platformAdSpaceId;// 第三方平台ID
    @ApiField(key = "ct")
    private int clickType;// 点击类型
    /**
     * Six coordinates are kept: down and up pairs for X and Y, and raw values for the down point
     * only. Unset ones stay 0.0, which looks the same as a real touch at the origin.
     */
    @ApiField(key = "downX")
    private float downX;// 广告坐标信息
    @ApiField(key = "downY")
    private float downY;// 广告坐标信息
    @ApiField(key = "upX")
    private float upX;// 广告坐标信息
    @ApiField(key = "upY")
    private float upY;// 广告坐标信息
    @ApiField(key = "rawDX")
    private float rawDX;// 广告坐标信息
    @ApiField(key = "rawDY")
    private float rawDY;// 广告坐标信息
    /**
     * screenCode (sc) is a separate field from screenType (screen) in the device block; each has
     * its own setter, so filling one leaves the other at 0.
     */
    @ApiField(key = "sc")
    private int screenCode;// 屏幕方向
    @ApiField(key = "mw")
    private int materialWidth;// 广告宽
    @ApiField(key = "mh")
    private int materialHeight;// 广告高
    /**
     * period is a long with no unit fixed in this class; it stays 0 unless setPeriod runs.
     */
    @ApiField(key = "period")
    private long period;
    @ApiField(key = "status")
    private String status;// 点击广告状态信息

    /**
     * sdkv and appv sit among the click fields but use the same keys as the version fields in
     * DeviceInfo.
     */
    @ApiField(key = "sdkv")
    private String sdkVersion;// SDK 版本
    @ApiField(key = "appv")
    private int appVersion;// 应用版本

    /**
     * The setters come in no set order and mostly write fields declared further down, which Java
     * allows; the field blocks, not the setter order, group the data.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDownX(float downX) {
        this.downX = downX;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setRawDY(float rawDY) {
        this.rawDY = rawDY;
    }

    public void setUpX(float upX) {
        this.upX = upX;
    }

    public void setUpY(float upY) {
        this.upY = upY;
    }

    public void setMaterialHeight(int materialHeight) {
        this.materialHeight = materialHeight;
    }

    public void setMobileNetworkCode(int mobileNetworkCode) {
        this.mobileNetworkCode = mobileNetworkCode;
    }

    public void setMaterialWidth(int materialWidth) {
        this.materialWidth = materialWidth;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setScreenCode(int screenCode) {
        this.screenCode = screenCode;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    /**
     * Takes a parameter named deviceKey but writes deviceKey2, tagged pk2; setDeviceKey3 likewise
     * writes deviceKey3, tagged pk3.
     */
    public void setDeviceKey2(String deviceKey) {
        this.deviceKey2 = deviceKey;
    }

    public void setDeviceKey3(String deviceKey) {
        this.deviceKey3 = deviceKey;
    }

    public void setPlatformAdSpaceId(String platformAdSpaceId) {
        this.platformAdSpaceId = platformAdSpaceId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAnid(String anid) {
        this.anid = anid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setCpuInfo(String cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public void setDeviceWidth(int deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public void setGmacAddress(String gmacAddress) {
        this.gmacAddress = gmacAddress;
    }

    public void setHardwareInfo(String hardwareInfo) {
        this.hardwareInfo = hardwareInfo;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public void setDensity(double density) {
        this.density = density;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setRawDX(float rawDX) {
        this.rawDX = rawDX;
    }

    public void setDeviceHeight(int deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    /**
     * longitude and latitude are separate doubles; leaving both unset yields 0.0, 0.0, a valid
     * coordinate pair rather than a missing one.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * firstLaunch is the only boolean here and defaults to false.
     */
    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    // /////////device
    @ApiField(key = "rip")
    private String requestIp;//请求ip
    /**
     * From rip onward the fields match DeviceInfo field for field and key for key, except that
     * DeviceInfo also has mac; a device field added to one class does not appear in the other
     * unless it is added there too.
     */
    @ApiField(key = "gmac")
    private String gmacAddress;//gmac
    @ApiField(key = "first")
    private boolean firstLaunch;

    @ApiField(key = "oaid")
    private String oaid;//  oaid
    @ApiField(key = "battery")
    private String battery;// 电池电量
    @ApiField(key = "bn")
    private String bundleName;// 包名
    @ApiField(key = "mn")
    private String moduleName;// 手机品牌型号,如华为P10
    @ApiField(key = "os")
    private int osType;// 操作系统类型
    @ApiField(key = "osver")
    private String osVersion;// 系统版本号
    @ApiField(key = "dw")
    private int deviceWidth;// 设备屏幕宽度
    @ApiField(key = "dh")
    private int deviceHeight;// 设备屏幕高度
    @ApiField(key = "imei")
    private String imei;// imei
    @ApiField(key = "imei2")
    private String imei2;// imei2
    @ApiField(key = "meid")
    private String meid;// meid
    @ApiField(key = "anid")
    private String anid;// Android系统ID
    @ApiField(key = "net")
    private int networkType;// 网络类型
    @ApiField(key = "mnc")
    private int mobileNetworkCode;// 运营商
    @ApiField(key = "longitude")
    private double longitude;// 设备经纬度，longitude,latitude
    @ApiField(key = "latitude")
    private double latitude;// 设备经纬度，longitude,latitude
    @ApiField(key = "screen")
    private int screenType;// 屏幕方向
    @ApiField(key = "density")
    private double density;// 屏幕像素密度
    @ApiField(key = "manu")
    private String manufacturer;// 手机制造商
    @ApiField(key = "cpu")
    private String cpuInfo;// cpu信息
    @ApiField(key = "dpi")
    private int dpi;// dpi
    @ApiField(key = "hardware")
    private String hardwareInfo;// 硬件信息
    @ApiField(key = "finger")
    private String fingerprint;// 指纹信息
    @ApiField(key = "serial")
    private String serialNumber;// 硬件序列号
    @ApiField(key = "btime")
    private long bootTime;// 系统启动时间

    @ApiField(key = "user")
    private String userId;// 当前用户ID
    @ApiField(key = "host")
    private String hostName;
    /**
     * pk, pk2 and pk3 are three independent strings; setting one does not touch the others.
     */
    @ApiField(key = "pk")
    private String deviceKey;
    @ApiField(key = "pk2")
    private String deviceKey2;
    @ApiField(key = "pk3")
    private String deviceKey3;
}
