/*
 * Builds parcelable string parameters that describe a tapped discovery item. convertTodayData
 * fills all four fields from a TodayData in place and returns the same instance. toString then
 * renders those fields as one readable string.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class DiscoveryClickEventParams(
    var type: String = "",
    var titleStyle: String = "",
    var position: String = "",
    var url: String = ""
) : Parcelable {
    companion object {
        const val TYPE_LONG = "long"
        const val TYPE_LARGE = "large"
        const val TYPE_SMALL = "small"

        const val TITLE_WITHOUT = "without"
        const val TITLE_INSIDE = "inside"
        const val TITLE_OUTSIDE = "outside"
        const val TITLE_LEFT = "left"
        const val TITLE_RIGHT = "right"
    }

    fun convertTodayData(t:TodayData): DiscoveryClickEventParams{
        // Any today_type other than 1 or 2 falls back to TYPE_LONG, so 3 gives "long".
        type = when(t.today_type){
            1 -> TYPE_LARGE
            2 -> TYPE_SMALL
            else -> TYPE_LONG
        }

        // superType 3 is not listed, so it maps to TITLE_WITHOUT, like any other unlisted value.
        titleStyle = when(t.superType){
            1 -> TITLE_INSIDE
            2 -> TITLE_OUTSIDE
            4 -> TITLE_RIGHT
            5 -> TITLE_LEFT
            else -> TITLE_WITHOUT
        }

        // Position becomes 1-based text, so itemPosition 0 gives "1".
        position = (t.itemPosition + 1).toString()

        url = t.url

        // Returning this lets a caller write DiscoveryClickEventParams().convertTodayData(t) in a
        // single expression.
        return this
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("DiscoveryAnalyticsParams(type='")
            .append(type)
            .append("', title='")
            .append(titleStyle)
            .append("', position='")
            .append(position)
            .append("', url='")
            .append(url)
            .append("')")
        return builder.toString()
    }

}
