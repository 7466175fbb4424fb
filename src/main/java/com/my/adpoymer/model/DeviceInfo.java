/*
 * Holds a snapshot of the app and device: SDK and app version, request address, identifiers,
 * screen, network, location, hardware details, boot time, user, host and three keys. Values enter
 * only through setters that store each argument unchecked. No getter is declared, so the private
 * fields are reached only by code reading them directly, each labelled by its @ApiField key.
 * Fields never set keep Java defaults: null strings, zero numbers, false for firstLaunch.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.annotation.ApiField;

public class DeviceInfo {
    @ApiField(key = "sdkv")
    private String sdkVersion;// SDK 版本
    @ApiField(key = "appv")
    private int appVersion;// 应用版本

    /**
     * Setters are listed in no fixed order and write fields declared below them, which Java
     * allows.
     */
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAnid(String anid) {
        this.anid = anid;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setDeviceWidth(int deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public void setMobileNetworkCode(int mobileNetworkCode) {
        this.mobileNetworkCode = mobileNetworkCode;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    /**
     * macAddress, tagged mac, is the one device field that ClickReportInfo does not have;
     * gmacAddress is a separate field with its own setter and key.
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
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
     * The parameter is named deviceKey but the value goes to deviceKey2, tagged pk2; setDeviceKey3
     * below writes deviceKey3, tagged pk3.
     */
    public void setDeviceKey2(String deviceKey) {
        this.deviceKey2 = deviceKey;
    }
    public void setDeviceKey3(String deviceKey) {
        this.deviceKey3 = deviceKey;
    }
    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDensity(double density) {
        this.density = density;
    }

    public void setDeviceHeight(int deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    /**
     * Longitude and latitude are set independently; if neither is set, both stay 0.0, which is a
     * real coordinate pair, not an absent one.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCpuInfo(String cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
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

    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    @ApiField(key = "rip")
    private String requestIp;//请求ip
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
    /**
     * osType, networkType, mobileNetworkCode and screenType are plain ints whose code values are
     * not defined in this class.
     */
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
    @ApiField(key = "mac")
    private String macAddress;// mac地址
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
    /**
     * density is a double, while dpi is a separate int set by a different setter.
     */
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
    /**
     * bootTime is a long and stays 0 unless setBootTime runs.
     */
    @ApiField(key = "btime")
    private long bootTime;// 系统启动时间

    @ApiField(key = "user")
    private String userId;// 当前用户ID
    @ApiField(key = "host")
    private String hostName;
    @ApiField(key = "pk")
    private String deviceKey;
    @ApiField(key = "pk2")
    private String deviceKey2;
    @ApiField(key = "pk3")
    private String deviceKey3;
}
