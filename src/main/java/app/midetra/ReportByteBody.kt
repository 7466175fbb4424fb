/*
 * Wraps report items so that Gson writes them as a JSON object with a Logs array.
 */
package app.midetra

import com.google.gson.annotations.SerializedName

data class ReportByteBody(
    @SerializedName("Logs")
    val Logs: List<NewsReportItem>
)
