/*
 * Captures the generic type ArrayList<ChannelInfo> so Gson can deserialize channel lists.
 */
package app.browser.ui

import com.google.gson.reflect.TypeToken
import com.mivarex.browser.data.ChannelInfo

class ChannelListTypeToken : TypeToken<ArrayList<ChannelInfo>>()
