package app.browser.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

/**
 * Network facts for the request headers: the connection type and the SIM slot of the data
 * subscription.
 */
object NetworkUtils {

    /**
     * 0 = Wi-Fi, 1 = 2G, 2 = 3G, 3 = 4G, 5 = 5G, -1 = none or unknown (the scale of
     * DownloaderProxy).
     */
    @JvmStatic
    fun getConnectionType(context: Context): Int {
        val conn = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = conn?.activeNetworkInfo
        if (info == null || !info.isConnected) {
            return -1
        }
        if (info.type == ConnectivityManager.TYPE_WIFI) {
            return 0
        }
        if (info.type != ConnectivityManager.TYPE_MOBILE) {
            return -1
        }
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> 1
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 2
            TelephonyManager.NETWORK_TYPE_LTE -> 3
            TelephonyManager.NETWORK_TYPE_NR -> 5
            else -> -1
        }
    }

    /**
     * The SIM slot that carries mobile data; slot 0 when there is no valid data subscription.
     */
    @JvmStatic
    fun simId(): Int {
        val slot = SubscriptionManager.getSlotIndex(SubscriptionManager.getDefaultDataSubscriptionId())
        return if (slot < 0) 0 else slot
    }
}
