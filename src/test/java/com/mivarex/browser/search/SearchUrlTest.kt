package com.mivarex.browser.search

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import common.util.BrowserUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What a search from the search screen loads: an address as typed, any other text as a search
 * with the chosen engine in that engine's encoding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchUrlTest {

    @Test
    fun addressOpensAndTextIsSearchedWithTheChosenEngine() {
        Utils.init(RuntimeEnvironment.getApplication())
        assertEquals("https://news.example.com/a?b=1", BrowserUtils.formatUrl(" news.example.com/a?b=1 "))
        assertEquals("https://example.org/x", BrowserUtils.formatUrl("https://example.org/x"))
        // no engine chosen yet: the default one, UTF-8
        assertEquals("https://m.baidu.com/s?from=CHANNEL_ID&word=%E5%A4%A9%E6%B0%94+today",
            BrowserUtils.formatUrl("天气 today"))
        // an engine chosen in the settings, with its own encoding
        SPUtils.getInstance().put("sp_base_search_url", "https://so.toutiao.com/search?keyword=%s&pd=synthesis")
        SPUtils.getInstance().put("sp_engine_code", "GB2312")
        assertEquals("https://so.toutiao.com/search?keyword=%CC%EC%C6%F8&pd=synthesis",
            BrowserUtils.formatUrl("天气"))
    }
}
