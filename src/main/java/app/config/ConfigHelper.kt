/*
 * Reads developer-mode, config and IMEI rows from another app's content provider, and uses them to
 * decide whether this app may use the device IMEI. canUseImei first calls isConfigHostRunning.
 * That check needs a task from the host package among up to 100 running tasks, plus an
 * "application_switch" dev-mode row with status "open". Only after both pass are this package's
 * own dev-mode rows checked against the provider's IMEI list. The two cursor readers share one
 * pattern: query with a fixed projection, turn each row into a bean in a new list, close the
 * cursor, and return an empty list when the query yields null.
 */
package app.config

import android.app.ActivityManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import app.devmode.DevModeBean
import app.devmode.QueryDataBean

object ConfigHelper {

    private val result = ArrayList<DevModeBean>()

    @JvmStatic
    fun getDevModeEntries(context: Context): List<DevModeBean> {
        // This local list, not the object's field of the same name, collects the rows, so every
        // call returns a fresh list.
        val result = ArrayList<DevModeBean>()

        val uri = Uri.parse("content://com.mivarex.confighost.ConfigDataContentProvider/devMode")
        val projection = arrayOf("packageName", "status", "encryptionStatus")
        // ContentResolver.query returns null when no provider answers this authority, and that
        // case skips straight to returning the empty list.
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)

        if (cursor != null) {
            // moveToFirst returns false when there are zero rows, so the do-while body runs only
            // if a row exists; three rows give three beans.
            if (cursor.moveToFirst()) {
                do {
                    // Columns are looked up by name on every row, so the projection order does not
                    // affect which value lands in which field.
                    val packageName = cursor.getString(cursor.getColumnIndex("packageName"))
                    val status = cursor.getString(cursor.getColumnIndex("status"))
                    val encryptionStatus = cursor.getString(cursor.getColumnIndex("encryptionStatus"))
                    result.add(DevModeBean(packageName, status, encryptionStatus))
                } while (cursor.moveToNext())
            }
            if (!cursor.isClosed) {
                cursor.close()
            }
        }

        return result
    }

    fun getConfigEntries(context: Context): List<QueryDataBean> {
        val result = ArrayList<QueryDataBean>()

        val uri = Uri.parse("content://com.mivarex.confighost.ConfigDataContentProvider/config")
        val projection = arrayOf("packageName", "attribute", "configHost", "configIp", "envType")
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    val packageName = cursor.getString(cursor.getColumnIndex("packageName"))
                    val attribute = cursor.getString(cursor.getColumnIndex("attribute"))
                    val configHost = cursor.getString(cursor.getColumnIndex("configHost"))
                    val configIp = cursor.getString(cursor.getColumnIndex("configIp"))
                    val envType = cursor.getString(cursor.getColumnIndex("envType"))
                    // envType is passed third, ahead of configHost and configIp, so the
                    // constructor's argument order differs from the projection order above.
                    result.add(QueryDataBean(packageName, attribute, envType, configHost, configIp))
                } while (cursor.moveToNext())
            }
            if (!cursor.isClosed) {
                cursor.close()
            }
        }
        return result
    }

    @JvmStatic
    fun canUseImei(context: Context): Boolean {
        // When the host is not detected, or its application switch is not open, no restriction
        // applies and IMEI use is allowed.
        if (!isConfigHostRunning(context)) {
            return true
        }
        // Only rows for this app's own package whose encryptionStatus is exactly "close" reach the
        // IMEI-list check; every other row is skipped.
        for (entry in getDevModeEntries(context)) {
            if (entry.packageName != context.packageName) {
                continue
            }
            if (entry.encryptionStatus != "close") {
                continue
            }

            // The IMEI list is queried afresh for each matching row, and every imeiName value is
            // collected.
            val uri = Uri.parse("content://com.mivarex.confighost.ConfigDataContentProvider/imeiData")
            val cursor: Cursor? = context.contentResolver.query(uri, arrayOf("imeiName"), null, null, null)

            val result = ArrayList<String>()
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        result.add(cursor.getString(cursor.getColumnIndex("imeiName")))
                    } while (cursor.moveToNext())
                }
                if (!cursor.isClosed) {
                    cursor.close()
                }
            }

            // selfImei keeps its initial value when the permission is missing or the telephony
            // call throws; the exception is only printed, so the list lookup below still runs.
            var selfImei = ""
            try {
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE") == 0) { //PERMISSION_GRANTED = 0
                    context.getSystemService(Context.TELEPHONY_SERVICE)?.let {
                        selfImei = (it as TelephonyManager).getImei(0)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A match on any matching row stops the loop and denies IMEI use; if no row matches,
            // control falls through to true.
            if (result.contains(selfImei)) {
                return false
            }
        }

        return true
    }

    fun isConfigHostRunning(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A task counts when either its top activity or its base activity belongs to the host
        // package.
        val taskList = am.getRunningTasks(100)
        var runningConfigHost = false
        for (info in taskList) {
            if (info.topActivity?.packageName == "com.mivarex.confighost"
                || info.baseActivity?.packageName == "com.mivarex.confighost") {
                // The loop keeps scanning after a hit; the flag only ever moves from false to
                // true.
                runningConfigHost = true
            }
        }
        Log.d("HostOpen", "configHelperRunning:${runningConfigHost}")
        if (!runningConfigHost){
            return false
        }
        // This is a second dev-mode query when called from canUseImei. Example: a host task is
        // found but no "application_switch" row has status "open", so this returns false and
        // canUseImei returns true.
        for (entry in getDevModeEntries(context)) {
            // an "application_switch" entry with status "open" is required
            if(entry.packageName == "application_switch" && entry.status == "open") {
                return true
            }
        }
        return false
    }
}
