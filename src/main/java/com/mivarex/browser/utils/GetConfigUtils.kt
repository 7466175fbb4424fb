/*
 * Refreshes remote configuration. maybeGetConfig fetches the CMS config and then the search engine
 * list from the repository, each only when the caller's elapsed time exceeds cacheTime, and calls
 * getDefaultDoodle between the two on every call. Results go to SPUtils and to the engine table of
 * AppDataBase; when no engines arrive, two built-in engines fill an empty table. getDefaultDoodle
 * picks a picture URL and has Glide preload it, and DoodleImageListener persists the doodle
 * afterwards.
 */
package com.mivarex.browser.utils

import android.content.Context
import android.util.Log
import app.result.ApiResult
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.R
import com.mivarex.browser.core.data.Engine
import com.mivarex.browser.core.data.EngineList
import com.mivarex.browser.core.database.AppDataBase
import com.bumptech.glide.Glide
import common.util.BrowserUtils

private const val TAG = "GetConfigUtils"
/**
 * Written with System.currentTimeMillis() after each successful CMS fetch.
 */
const val SP_GET_CMS_CONFIG_TIME = "sp_get_cms_config_time"
/**
 * Holds the CMS UpdateInterval multiplied by 1000, so an interval of 600 is stored as 600000.
 */
const val SP_CACHE_TIME = "sp_cache_time"
const val SP_CONNECT_TIME_OUT = "sp_connect_time_out"
/**
 * Read as a boolean that defaults to false; while it is false, every engine refresh makes the
 * first engine the selected one.
 */
const val SP_HAS_SEARCH_ENGINE = "sp_has_search_engine_set"
/**
 * DoodleImageListener stores the doodle as Gson JSON under this key.
 */
const val SP_DEFAULT_DOODLE_BEAN = "doodle_default_bean"

suspend fun maybeGetConfig(
    deltaTimeCms: Long,
    cacheTime: Long,
    context: Context,
    deltaTimeEngine: Long
) {
    // Equal values count as still cached: with cacheTime 600000, a delta of exactly 600000 skips
    // the fetch and 600001 does not.
    if (deltaTimeCms <= cacheTime) {
        Log.d(TAG, "in cache duration, bypass to get cms config")
    } else {
        //获取cms配置
        val repository = BsBrowserCenter.getRepository()
        val result = repository.getCmsConfig()

        Log.d(TAG, "get cms config: $result")
        // On any non-success result nothing is written, and the earlier cache time, timeout and
        // fetch time stay as they were.
        if (result is ApiResult.ResultSuccess) {
            SPUtils.getInstance()
                .put(SP_CACHE_TIME, (result.value!!.UpdateInterval) * 1000)
            SPUtils.getInstance().put(SP_CONNECT_TIME_OUT, (result.value!!.AnnTimeout))
            SPUtils.getInstance().put(SP_GET_CMS_CONFIG_TIME, System.currentTimeMillis())
        }
    }

    //获取启动头样式
    getDefaultDoodle(context)


    //获取搜索引擎
    if (deltaTimeEngine <= cacheTime) {
        // The engine check uses the same cacheTime as the CMS check, so both follow one refresh
        // interval.
        Log.d(TAG, "in cache duration, bypass to get engine config")
    } else {
        Log.d(TAG, "start to get engine config")

        val respository = BsBrowserCenter.getRepository()
        val result = respository.getSearchEngineConfig()
        if (result is ApiResult.ResultSuccess) {
            // A null or empty engineList falls through to the fallback below.
            val engineConfig = result.value as EngineList
            engineConfig.let {
                if (!it.engineList.isNullOrEmpty()) {
                    val engineList = it.engineList
                    Log.d(TAG, "get engine config success, size: ${engineList!!.size}")
                    // The delete and the inserts run in one block passed to BrowserUtils.launch,
                    // so the new list replaces the table instead of merging with it.
                    BrowserUtils.launch {
                        //清空原有数据
                        AppDataBase.getInstance(context).engineDao().deleteAll()
                        val items = engineList
                        if (items != null) {
                            //插入新的搜索引擎
                            for (engine in items) {
                                AppDataBase.getInstance(context).engineDao().insert(engine)
                            }

                            // items[0] exists because the list was checked to be non-empty. With
                            // the flag unset, the first engine becomes the selection, and its id,
                            // URL, code and identity are copied into SPUtils.
                            if (!SPUtils.getInstance().getBoolean(SP_HAS_SEARCH_ENGINE, false)) {
                                SPUtils.getInstance().put("sp_search_engines", items[0].engineId)
                                SPUtils.getInstance().put("sp_base_search_url", items[0].searchUrl)
                                SPUtils.getInstance().put("sp_engine_code", items[0].code)
                                SPUtils.getInstance().put("sp_engine_identity", items[0].identity)
                            } else {
                                // The saved id defaults to 1. If the new list has no engine with
                                // that id, for example saved id 5 against ids 1 and 2, the
                                // selection is reset to the first engine.
                                val searchId =
                                    SPUtils.getInstance().getInt("sp_search_engines", 1)
                                val engineList = items.filter { item ->
                                    item.engineId == searchId
                                }

                                if (engineList.isNullOrEmpty()) {
                                    SPUtils.getInstance().put("sp_search_engines", items[0].engineId)
                                    SPUtils.getInstance().put("sp_base_search_url", items[0].searchUrl)
                                    SPUtils.getInstance().put("sp_engine_code", items[0].code)
                                    SPUtils.getInstance().put("sp_engine_identity", items[0].identity)
                                }
                            }
                        }
                    }
                    // Non-local return from maybeGetConfig through the inline let. It happens
                    // right after the database block is handed off, so the fallback below runs
                    // only when the fetch failed or brought no engines.
                    return
                }
            }
        }

        //失败了，默认只有百度和头条搜索
        Log.d(TAG, "get engine config fail or empty")
        // Inserts the two built-in engines, ids 1 and 2, only when the table has no rows, so
        // engines saved by an earlier successful fetch are kept.
        BrowserUtils.launch {
            //IO操作
            //按理配置获取成功，数据库不应该为空
            val allEngines = AppDataBase.getInstance(context).engineDao().allEngines
            if (allEngines.isEmpty()) {
                val engine_baidu = Engine(
                    engineId = 1,
                    engineName = context.getString(R.string.search_engine_baidu),
                    code = "UTF-8",
                    identity = "baidu",
                    home = "www.baidu.com",
                    searchUrl = "https://m.baidu.com/s?from=1024550c&word=%s"
                )
                AppDataBase.getInstance(context).engineDao().insert(engine = engine_baidu)
                val engine_toutiao = Engine(
                    engineId = 2,
                    engineName = context.getString(R.string.search_engine_toutiao),
                    code = "GB2312",
                    identity = "toutiao",
                    home = "toutiao.com",
                    searchUrl = "https://so.toutiao.com/search?keyword=%s&pd=synthesis&traffic_source=CS1121&original_source=4&source=client"
                )
                AppDataBase.getInstance(context).engineDao().insert(engine = engine_toutiao)

                // These defaults copy engine 1 just inserted and are written only while
                // SP_HAS_SEARCH_ENGINE is false.
                if (!SPUtils.getInstance().getBoolean(SP_HAS_SEARCH_ENGINE, false)) {
                    SPUtils.getInstance().put("sp_search_engines", 1)
                    SPUtils.getInstance()
                        .put("sp_base_search_url", "https://m.baidu.com/s?from=1024550c&word=%s")
                    SPUtils.getInstance().put("sp_engine_code", "UTF-8")
                    SPUtils.getInstance().put("sp_engine_identity", "baidu")
                }
            }
        }
    }
}

fun getDefaultDoodle(context: Context) {
    // Any exception from the repository call or the Glide setup is caught and logged, so it does
    // not escape the block.
    BrowserUtils.launch {
        try {
            val repository = BsBrowserCenter.getRepository()
            val result = repository.getDefaultDoodle()
            if (result is ApiResult.ResultSuccess) {
                val doodle = result!!.value!!.doodle
                // picture measure 2 selects the big picture
                val png =
                    if (doodle!!.picMeasure == 2) {
                        doodle!!.bigPicUrl
                    } else {
                        doodle!!.picUrl
                    }

                // preload() only fills Glide's cache, with no view involved. The listener gets the
                // whole result and writes the doodle to SPUtils when loading ends, whether it
                // succeeded or failed.
                Glide
                    .with(context)
                    .load(png)
                    .addListener(DoodleImageListener(result))
                    .preload()

            } else {
                Log.d(TAG, "getDefaultDoodle failed")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "getDefaultDoodle Exception")
        }
    }
}
