/*
 * Gson type token for reading JSON into an ArrayList of ChannelInfo.
 */
package app.browser.ui

import com.google.gson.reflect.TypeToken
import com.mivarex.browser.data.ChannelInfo

class ChannelListTypeToken2 : TypeToken<ArrayList<ChannelInfo>>()
