package app.midetra

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 新闻数据上报
 */
@Parcelize
data class NewsReportItem(
    @SerializedName("Category")
    val category: String,
    @SerializedName("FromGid")
    val fromGid: Long = 0,
    @SerializedName("GroupId")
    val groupId: Long,
    @SerializedName("ReqId")
    val reqId: String = "",
    @SerializedName("EventTime")
    val eventTime: Long = System.currentTimeMillis() / 1000,
    @SerializedName("StayTime")
    val stayTime: Long = 0,
    @SerializedName("Platform")
    val platform: String = "",
    @SerializedName("Percent")
    val percent: Int = 0,
    @SerializedName("Position")
    val position: Int = 0,
    @SerializedName("Duration")
    val duration: Long = 0,

    val title: String = ""
) : Parcelable
