package common.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.browser.core.callback.SyncProgressCallback
import app.analytics.AnalyticsEntity
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.utils.ServiceContainsPredicate
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.net.URISyntaxException

/**
 * Shared helpers. This copy holds only the members the analytics and push code call.
 */
object BrowserUtils {

    /**
     * Runs [block] on the IO dispatcher, detached from any screen.
     */
    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = GlobalScope.launch(Dispatchers.IO, block = block)

    @JvmStatic
    fun launchCoroutine(dispatcher: CoroutineDispatcher = Dispatchers.IO, block: suspend CoroutineScope.() -> Unit): Job =
        GlobalScope.launch(dispatcher, block = block)

    /**
     * Turns a deeplink (an intent: URI or a plain URI) into an intent; null when it cannot be
     * parsed.
     */
    @JvmStatic
    fun parseIntent(context: Context, uri: String): Intent? {
        return try {
            Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            null
        }
    }

    /**
     * A mutable copy of an event's data, in the caller's order, that the analytics code may change
     * without touching the caller's map.
     */
    @JvmStatic
    fun appendCommonParams(eventId: Long, map: Map<String, Any?>): MutableMap<String, Any?> {
        return LinkedHashMap(map)
    }

    /**
     * The data of a page event: a map's entries, or the top-level plain fields of any other object
     * as Gson writes them, plus the entity's name under "name".
     */
    @JvmStatic
    fun buildEventParams(extra: Any?, entity: AnalyticsEntity?, eventId: Long): MutableMap<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        if (extra is Map<*, *>) {
            for ((key, value) in extra) {
                params[key.toString()] = value
            }
        } else if (extra != null) {
            val tree = Gson().toJsonTree(extra)
            if (tree is JsonObject) {
                for ((key, value) in tree.entrySet()) {
                    if (value.isJsonPrimitive) {
                        val primitive = value.asJsonPrimitive
                        params[key] = when {
                            primitive.isBoolean -> primitive.asBoolean
                            primitive.isNumber -> primitive.asNumber
                            else -> primitive.asString
                        }
                    }
                }
            }
        }
        if (entity != null) {
            params["name"] = entity.name
        }
        return params
    }

    // web view and utils helpers (web)

    /**
     * The bitmap as PNG bytes (as stored in the favicon columns); null for no bitmap.
     */
    @JvmStatic
    fun bitmapToBytes(bitmap: Bitmap?): ByteArray? {
        if (bitmap == null) {
            return null
        }
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    /**
     * Whether the device has a connected network.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkUtils.isConnected()

    /**
     * MD5 of the text's UTF-8 bytes, as lower-case hex (the Md5 field of the bookmark sync).
     */
    @JvmStatic
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * Merges the account's bookmarks from the server into the local table. Rows changed here since
     * the last upload (flagged, or not yet tied to an account) are kept as they are and go up
     * with the next upload; other local rows the server no longer has were removed elsewhere and
     * are deleted; the server's rows are written under the account.
     */
    @JvmStatic
    fun syncToLocalBookmark(context: Context, serviceData: ArrayList<BookmarkBean>, userId: String?, callBack: SyncProgressCallback?) {
        val dao = AppDataBase.getInstance(context).bookmarkDao()
        val localChanges = (dao.getDirtyBookmarks() + dao.getPendingSyncBookmarks()).map { it.id }.toSet()
        val inService = ServiceContainsPredicate(serviceData)
        dao.getAllActiveBookmarks()
            .filter { it.id !in localChanges && !inService(it) }
            .forEach { dao.deleteBookmark(it) }
        callBack?.onSuccess(2, 40)
        serviceData.filter { it.id !in localChanges }.forEach {
            if (!userId.isNullOrEmpty()) {
                it.accountId = userId
            }
            it.accountType = 0
            dao.insertBookmark(it)
        }
    }
}
