package common.util

import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsEntity
import com.google.gson.Gson
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.utils.updateSort
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.net.URISyntaxException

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

    // bookmarks and history (bookmark)
    /**
     * Marks a signed-in user's bookmark deleted (del = 1), or back (del = 0): the next sync leaves
     * it out of the upload and then purges the row. An id with no row changes nothing.
     */
    @JvmStatic
    fun deleteRemoteBookmark(context: Context, id: Long, isDelete: Boolean) {
        val bookmarkDao = AppDataBase.getInstance(context).bookmarkDao()
        val bean: BookmarkBean? = bookmarkDao.findById(id)
        if (bean != null) {
            bean.del = if (isDelete) 1 else 0
            bookmarkDao.insertBookmark(bean)
        }
    }

    /**
     * Closes the gap a removed bookmark leaves in its folder's order (updateSort), in the
     * background.
     */
    @JvmStatic
    fun removeLocalBookmark(context: Context, parentId: Int, position: Int, createTime: Long?, bean: BookmarkBean): Job =
        launch { updateSort(context, parentId, bean, position, createTime) }
}
