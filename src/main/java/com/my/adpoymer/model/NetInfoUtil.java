/*
 * Gathers device and network details: MAC addresses from several sources, the Wi-Fi gateway IP, a
 * cleaned serial number and the last known location, plus a permission check. getMacAddress2
 * chains its lookups. It tries the interface owning the first non-loopback IPv4 address, then the
 * first interface with any hardware address, then a fixed fallback string. readWlanMacAddress
 * instead reads the wlan0 address through a shell command and falls back to the eth0 address file.
 * All methods are static and keep no state. Several turn failures into null, an empty string or
 * zero coordinates, while getGatewayIp and getWifiMac let exceptions propagate.
 */
package com.my.adpoymer.model;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetInfoUtil {

    /**
     * Formats bytes as upper-case hex pairs joined by colons: {0x0A, (byte)0xFF} first builds
     * "0A:FF:", and removing the trailing colon gives "0A:FF". Null or empty input returns null.
     */
    private static String formatMac(byte[] macSource) {
        if (macSource == null || macSource.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : macSource) {
            sb.append(String.format("%02X:", b));
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Returns the formatted address of the first interface, in enumeration order, that reports a
     * hardware address. Interfaces without one, or that throw, are skipped, and null is returned
     * if none qualify or the list cannot be read.
     */
    public static String getLocalMacFromNetwork() {
        Enumeration<NetworkInterface> all = null;
        try {
            all = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if (all == null) {
            return null;
        }

        NetworkInterface nif;
        while (all.hasMoreElements()) {
            nif = all.nextElement();
            byte[] macBytes = new byte[0];
            try {
                macBytes = nif.getHardwareAddress();
            } catch (SocketException e) {
                e.printStackTrace();
                continue;
            }
            String mac = formatMac(macBytes);
            if (mac == null) {
                continue;
            }

            return mac;
        }

        return null;
    }

    /**
     * Each lookup is used only if it is non-empty; when both fail, the fixed fallback is returned,
     * so the result is never null or empty.
     */
    public static String getMacAddress2(Context mContext) {
        String macAddress = getMacFromLocalIp();
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        macAddress = getLocalMacFromNetwork();
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Runs cat on the wlan0 address file and keeps the first line read, trimmed. Errors are logged
     * and leave the result empty, and the reader and process are released in finally.
     */
    public static String readWlanMacAddress(Context mContext) {
        //先尝试读取wlan0地址(wifi)
        String macAddress = "";
        Process process = null;
        LineNumberReader input = null;
        try {
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            input = new LineNumberReader(ir);

            String line = "";
            // Reads one line: a null line makes the loop condition false and ends the loop, while
            // a non-null line is kept and breaks out.
            while (line != null) {
                line = input.readLine();
                if (line == null) {
                    continue;
                }
                macAddress = line.trim();
                break;
            }
        } catch (Exception ex) {
            Log.e("----->NetInfoManager", "getMacAddress:" + ex.toString());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        //若读取不到wifi地址，读取eth0地址
        if (macAddress == null || "".equals(macAddress)) {
            try {
                macAddress = readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("----->NetInfoManager", "getMacAddress:" + e.toString());
            }
        }
        return macAddress;
    }

    public static String getGatewayIp(Context ctx) {
        WifiManager manager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = manager.getDhcpInfo();
        int gateway = dhcpInfo.gateway;
        return Formatter.formatIpAddress(gateway);
    }

    /**
     * Returns the Wi-Fi connection's MAC only when ACCESS_WIFI_STATE is granted, otherwise an
     * empty string; lookup errors are logged and also give an empty string.
     */
    @SuppressLint("MissingPermission")
    private static String getWifiMacAddress(Context mContext) {

        if (isWifiStatePermitted(mContext)) {
            WifiManager wifiMan = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            String macAddress = "";
            try {
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                macAddress = wifiInfo.getMacAddress();
            } catch (Exception ex) {
                Log.e("----->NetInfoManager", "getMacAddress0:" + ex.toString());
            }
            return macAddress;
        }
        return "";
    }

    /**
     * True only when ACCESS_WIFI_STATE is granted to the caller or to this app, in which case it
     * is also logged at error level.
     */
    private static boolean isWifiStatePermitted(Context mContext) {
        boolean isPermitted = false;
        boolean isAccessWifiStateAuthorized = (PackageManager.PERMISSION_GRANTED == mContext
                .checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE));
        if (isAccessWifiStateAuthorized) {
            Log.e("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled");
            isPermitted = true;
        }
        return isPermitted;
    }

    /**
     * Treats "unknown" in any case as empty, then removes every character that is not an ASCII
     * letter or digit and lower-cases the rest, so "AB-12 cd" gives "ab12cd".
     */
    @SuppressLint("NewApi")
    public static String getSerialNumber() {
        String serial = Build.SERIAL;
        if (serial.equalsIgnoreCase("unknown")) {
            serial = "";
        }
        serial = serial.replaceAll("[^\\da-zA-Z]*", "").toLowerCase().trim();
        return serial;
    }

    /**
     * 获取经纬度定位，有的接口不给值 默认0
     */
    @SuppressLint("MissingPermission")
    public static GeoLocation getLocation(Context ctx) {
        // Starts at 0,0, so callers get zero coordinates when no permission or fix is available or
        // when a lookup throws.
        GeoLocation gl = new GeoLocation();
        gl.latitude = 0;
        gl.longitude = 0;

        LocationManager mgr = null;
        Location location = null;
        try {
            mgr = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            // With fine permission, the GPS fix is tried first and the network fix is used only if
            // GPS has none; with only coarse permission, just the network fix is read.
            if (hasPermissions(ctx, Manifest.permission.ACCESS_FINE_LOCATION)) {
                location = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = mgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } else if (hasPermissions(ctx, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                location = mgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (location != null) {
            gl.latitude = location.getLatitude();
            gl.longitude = location.getLongitude();
        }
        return gl;
    }

    /**
     * Reads the connection MAC with no permission check; exceptions from the service reach the
     * caller.
     */
    public static String getWifiMac(Context ctx) {
        WifiManager wifiMan = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    /**
     * Returns the whole file as one string through readAll; read errors propagate.
     */
    private static String readFile(String filePath) throws Exception {
        FileReader fileReader = new FileReader(filePath);
        String content = readAll(fileReader);
        fileReader.close();
        return content;
    }

    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                // 取第一个非回环的IPv4地址
                while (en_ip.hasMoreElements()) {
                    // Rejected addresses reset ip to null, so an interface with no match leaves ip
                    // null and the outer loop moves on.
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }

                if (ip != null) {
                    break;
                }
            }
            return ip;
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Appends 4096-character chunks until read returns -1; the reader is left open for the caller.
     */
    private static String readAll(Reader input) throws Exception {
        StringBuilder buffer = new StringBuilder();
        char[] chunk = new char[4096];
        int charsRead = input.read(chunk);
        while (charsRead >= 0) {
            buffer.append(chunk, 0, charsRead);
            charsRead = input.read(chunk);
        }
        return buffer.toString();
    }

    /**
     * Finds the interface owning getLocalInetAddress's address and formats its MAC; any exception,
     * including one from a null address, interface or MAC, is swallowed and yields null.
     */
    private static String getMacFromLocalIp() {
        String macSerial = null;
        try {
            NetworkInterface network = NetworkInterface.getByInetAddress(getLocalInetAddress());
            byte[] mac = network.getHardwareAddress();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    stringBuffer.append(':');
                }
                // Masking with 0xFF gives the unsigned value, and 0 + s prepends the character 0
                // to single hex digits: 0x0A gives "a", then "0a", which is upper-cased at the end
                // to "0A".
                String s = Integer.toHexString(mac[i] & 0xFF);
                stringBuffer.append(s.length() == 1 ? 0 + s : s);
            }
            macSerial = stringBuffer.toString().toUpperCase();
        } catch (Exception io) {
        }
        return macSerial;
    }

    /**
     * 判断是否具有权限
     *
     * @param context     上下文
     * @param permissions 权限
     * @return true-有权限，false-没有权限
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns false at the first denied permission and true otherwise, including when no
        // permission is passed.
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_DENIED == context.checkCallingOrSelfPermission(permission)) {
                return false;
            }
        }
        return true;
    }
}
