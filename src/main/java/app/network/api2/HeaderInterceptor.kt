/*
 * Rewrites every outgoing OkHttp request before it is sent. When the config switch allows it, a
 * non-empty body is replaced with an encrypted copy. A fixed set of device, app, network and
 * carrier headers is then attached, gathered partly through reflection into platform classes. The
 * same timestamp given at construction is used both for body encryption and the Timestamp header.
 * The private MAC helper is called only from intercept.
 */
package app.network.api2

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.browser.dialog.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.mivarex.deviceinfosdk.EncryptUtils
import com.mivarex.push.library.client.PushProviderHelper
import app.config.ConfigHelper
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class HeaderInterceptor(private val timestamp: String): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val sourceRequest = chain.request()
        val builder = sourceRequest.newBuilder()

        val bsAppId = "YOUR_BS_APP_ID"
        builder.addHeader("IMEI", EncryptUtils.getBsEncryptString("", bsAppId))

        // region body 加密
        val sourceBody = sourceRequest.body()
        // Falls back to JSON when the body has no content type, so the encrypted body keeps a
        // media type.
        val mediaType = sourceBody?.contentType() ?: MediaType.parse("application/json")
        // 若开关打开，并且 Body 不为空，则加密
        if (ConfigHelper.canUseImei(Utils.getApp()) && sourceBody != null) {
            try {
                val buffer = Buffer()
                // Writing into a separate Buffer reads the body without touching the original
                // request, which still holds its body if encryption is skipped or fails.
                sourceBody.writeTo(buffer)
                val bodyString = buffer.readUtf8()
                // An empty body is left as is, so requests like a bodiless POST are not given an
                // encrypted empty payload.
                if (bodyString.isNotEmpty()) {
                    val sourceBodyEncrypted = EncryptUtils.getBsEncryptBody(bodyString, bsAppId, timestamp)
                    val bodyEncrypted = RequestBody.create(mediaType, sourceBodyEncrypted)
                    // Keeps the original HTTP method and swaps only the body.
                    builder.method(sourceRequest.method(), bodyEncrypted)
                }
            } catch (e: Exception) {
                // On failure the request goes out with its original, unencrypted body, and the
                // headers below are still added.
                e.printStackTrace()
            }
        }
        // endregion

        var rom: String? = ""
        try {

            val systemPropertiesClass =
                Utils.getApp().classLoader.loadClass("android.os.SystemProperties")
            val getMethod = systemPropertiesClass.getMethod("get", String::class.java)
            // Reads the build id through the hidden SystemProperties.get by reflection. When the
            // class or method cannot be reached, rom keeps its empty-string start value.
            rom = getMethod.invoke(systemPropertiesClass, "ro.build.id") as String?
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException escapes this block; every other exception is swallowed
            // by the next catch.
            throw e
        } catch (e: Exception) {
            // SystemProperties not reachable: ROM stays empty
        }
        builder.addHeader("ROM", rom)

        var oaid = ""
        try {
            val idProviderClazz = Class.forName("com.android.id.IdentifierManager")
            val nameGetOAID = idProviderClazz.getMethod("getOAID", Context::class.java)
            // A null result from getOAID becomes an empty string. Only a missing class or method
            // is caught here, so other reflection failures propagate out of intercept.
            oaid = nameGetOAID.invoke(null, Utils.getApp()) as String? ?: ""
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        builder.addHeader("OAID", oaid)

        val recoveryUUId = PushProviderHelper.queryUDID(Utils.getApp())
        val packageManager = Utils.getApp().packageManager
        val packageInfo = packageManager?.getPackageInfo(Utils.getApp().packageName, 0)

        builder.addHeader("VersionCode", packageInfo?.versionCode.toString())
        builder.addHeader("VersionName", packageInfo?.versionName)
        builder.addHeader("BsAppID", bsAppId)
        // The UDID header is added only when the push helper returns a value.
        if (null != recoveryUUId) {
            builder.addHeader("UDID", recoveryUUId)
        }
        builder.addHeader("Model", Build.MODEL)
        builder.addHeader("Timestamp", timestamp)
        builder.addHeader("OsVersion", Build.VERSION.RELEASE)
        builder.addHeader(
            "AndroidId",
            Settings.Secure.getString(Utils.getApp().contentResolver, "android_id")
        )
        builder.addHeader("MacAddress", getMacAddress())
        builder.addHeader("Manufacture", Build.BRAND)
        builder.addHeader("SdkVersionCode", Build.VERSION.SDK_INT.toString())

        builder.addHeader("NeedTransform", "true")
        builder.addHeader("ConnectionType", NetworkUtils.getConnectionType(Utils.getApp()).toString())

        val telephonyManager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // An empty SIM operator yields -1. Otherwise the operator string decides the value, so the
        // header is always one of -1, 0, 1, 2 or 3.
        val carrier = if (TextUtils.isEmpty(telephonyManager.simOperator)) {
            -1
        } else {
            var realSimOperatorInfo = ""
            val telephonyManager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                val telephonyClass = telephonyManager.javaClass
                val method = telephonyClass.getDeclaredMethod("getNetworkOperatorForPhone", Int::class.java)
                // Calls the hidden per-SIM getNetworkOperatorForPhone with the SIM slot from
                // NetworkUtils. If the call fails, realSimOperatorInfo stays empty and maps to 3
                // below.
                realSimOperatorInfo = method.invoke(telephonyManager, NetworkUtils.simId()) as String
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // Example: "46001" is in the second set and gives 2; an unmatched or empty string
            // gives 3.
            when (realSimOperatorInfo) {
                in setOf("46000", "46002", "46004", "46007", "46008") -> 1 //中国移动
                in setOf("46001", "46006", "46009") -> 2  //中国联通
                in setOf("46003", "46005", "46011", "46012", "46059") -> 0 //中国电信
                else -> 3
            }
        }
        builder.addHeader("Carrier", carrier.toString())

        // Only the rebuilt request, with its headers and possibly encrypted body, is passed down
        // the chain.
        val response = chain.proceed(builder.build())
        return response
    }

    /**
     * Tries the wlan0 network interface first and the Wi-Fi connection info second. It returns "0"
     * when neither yields a usable address.
     */
    private fun getMacAddress(): String {
        var macAddress = "0"

        try {
            var inetAddress: NetworkInterface? = null
            val networkInterfaces: Enumeration<*>? = NetworkInterface.getNetworkInterfaces()
            if (networkInterfaces != null) {
                while (networkInterfaces.hasMoreElements()) {
                    val ni = networkInterfaces.nextElement() as NetworkInterface
                    // The interface name is compared ignoring case, and only the first matching
                    // interface is used.
                    if (ni.name != null && ni.name.equals("wlan0", ignoreCase = true)) {
                        inetAddress = ni
                        break
                    }
                }
            }
            inetAddress?.let {
                val addr = it.hardwareAddress
                if (addr != null && addr.isNotEmpty()) {
                    val buf = StringBuilder()
                    for (b in addr) {
                        // Each byte becomes two uppercase hex digits plus a colon. For example,
                        // bytes 0x0A and 0x1B give "0A:1B:", and the trailing colon is removed
                        // below.
                        buf.append(String.format("%02X:", b))
                    }
                    if (buf.isNotEmpty()) {
                        buf.deleteCharAt(buf.length - 1)
                    }
                    macAddress = buf.toString()
                }
            }

        } catch (e: SocketException) {
        }

        // The fallback runs only when the interface lookup produced nothing, including when it
        // threw a SocketException.
        if (TextUtils.isEmpty(macAddress) || macAddress == "0") {
            try {
                val wifiManager =
                    Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (wifiManager.connectionInfo != null) {
                    @SuppressLint("MissingPermission") val wifiInfo: WifiInfo =
                        wifiManager.connectionInfo
                    macAddress = wifiInfo.getMacAddress()
                    // An empty value or this fixed all-zero address is treated as no address,
                    // giving "0".
                    if (TextUtils.isEmpty(macAddress) || macAddress == "02:00:00:00:00:00") {
                        macAddress = "0"
                    }
                }
            } catch (e: SecurityException) {
            }

        }
        return macAddress
    }
}
