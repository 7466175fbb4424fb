package common.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.format.Formatter
import com.blankj.utilcode.util.Utils
import com.mivarex.analyticssdk.BsEventAgent
import org.json.JSONObject
import app.analytics.AnalyticsEntity
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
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

    // downloads

    /**
     * The application context.
     */
    @JvmStatic
    fun getContext(): Context = Utils.getApp()

    /**
     * The size of a download as shown to the user, e.g. "1.50 MB"; 0 or less gives "0 B".
     */
    @JvmStatic
    fun getDiskInfo(size: Long, context: Context): String = Formatter.formatFileSize(context, maxOf(size, 0L))

    /**
     * An analytics event given as positional fields; the set fields go to the analytics agent as
     * the event's data, under the same permission as the other events.
     */
    @JvmStatic
    fun reportEvent(
        eventId: Long, module: String?, type: String?, content: String?, from: String?,
        once: Boolean, ignoreUuid: Boolean, duration: Long, extra: String?, name: String?,
        size: Long, url: String?, category: String?
    ) {
        val context = getContext()
        if (context.checkSelfPermission("com.mivarex.permission.ACCESS_PROVIDER") != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val data = linkedMapOf<String, Any?>(
            "module" to module, "type" to type, "content" to content, "from" to from,
            "extra" to extra, "name" to name, "url" to url, "category" to category
        ).filterValues { it != null }.toMutableMap()
        if (size > 0) {
            data["size"] = size
        }
        val json = JSONObject(appendCommonParams(eventId, data) as Map<*, *>).toString()
        BsEventAgent.getInstance(context).onEvent(eventId, json, if (duration > 0) duration else -1L)
    }
}
