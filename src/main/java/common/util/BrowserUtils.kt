package common.util

import android.content.Context
import android.content.Intent
import android.util.Patterns
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEntity
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.net.URISyntaxException
import java.net.URLEncoder

/**
 * Shared helpers. This copy holds only the members the analytics and push code call.
 */
object BrowserUtils {

    /**
     * Runs [block] detached from any screen, on the IO dispatcher unless [context] names another.
     */
    @JvmStatic
    @JvmOverloads
    fun launch(context: CoroutineContext = Dispatchers.IO, block: suspend CoroutineScope.() -> Unit): Job =
        GlobalScope.launch(context, block = block)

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

    // search

    /**
     * What a typed text opens: an address as it is (http:// put before one without a scheme), any
     * other text as a search with the chosen engine (sp_base_search_url, its %s replaced by the
     * text encoded in sp_engine_code).
     */
    @JvmStatic
    fun getSearchUrl(text: String): String {
        val input = text.trim()
        if (isUrl(input)) {
            return if (input.contains("://")) input else "http://$input"
        }
        val baseUrl = SPUtils.getInstance().getString("sp_base_search_url", "https://m.baidu.com/s?from=1024550c&word=%s")
        val charset = SPUtils.getInstance().getString("sp_engine_code", "UTF-8")
        return baseUrl.replace("%s", URLEncoder.encode(input, charset))
    }

    /**
     * Whether a text is an address rather than words to search: no spaces, and either a network URL
     * or a host name or IP address with an optional path.
     */
    @JvmStatic
    fun isUrl(text: String): Boolean {
        val input = text.trim()
        if (input.isEmpty() || input.contains(' ')) {
            return false
        }
        return URLUtil.isNetworkUrl(input) || Patterns.WEB_URL.matcher(input).matches()
    }

    /**
     * Whether a text is an http:// or https:// address.
     */
    @JvmStatic
    fun isHttpUrl(text: String): Boolean = URLUtil.isHttpUrl(text) || URLUtil.isHttpsUrl(text)

    /**
     * Loads an image from its address into a view; nothing without a context.
     */
    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView) {
        if (context == null) {
            return
        }
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Sets up a list: its layout manager and adapter, and whether it scrolls nested in its parent.
     */
    @JvmStatic
    fun decorAnalyticsDisable(
        recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager,
        adapter: RecyclerView.Adapter<*>, nestedScrolling: Boolean
    ) {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = nestedScrolling
    }

    /**
     * What a scanned code opens: its text as an address, or a search for it when it is no address;
     * no text opens the empty search.
     */
    @JvmStatic
    fun encodeScanResult(text: String?): String = getSearchUrl(text ?: "")
}
