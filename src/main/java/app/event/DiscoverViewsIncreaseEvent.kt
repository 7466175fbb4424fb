/*
 * Immutable event payload carrying one required, non-null TodayData value.
 */
package app.event

import com.mivarex.browser.data.TodayData

data class DiscoverViewsIncreaseEvent(
    val todayData: TodayData
)
