package app.browser.ui

import b.h.c.c.a
import com.mivarex.browser.data.ChannelInfo

/**
 * Subclassing keeps ArrayList<ChannelInfo> as a runtime generic type, which erasure would
 * otherwise lose.
 */
class ChannelListTypeToken : a<ArrayList<ChannelInfo>>()
