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
    val Category: String,
    @SerializedName("FromGid")
    val FromGid: Long = 0,
    @SerializedName("GroupId")
    val GroupId: Long,
    @SerializedName("ReqId")
    val ReqId: String = "",
    @SerializedName("EventTime")
    val EventTime: Long = System.currentTimeMillis() / 1000,
    @SerializedName("StayTime")
    val StayTime: Long = 0,
    @SerializedName("Platform")
    val platform: String = "",
    @SerializedName("Percent")
    val Percent: Int = 0,
    @SerializedName("Position")
    val position: Int = 0,
    @SerializedName("Duration")
    val duration: Long = 0,

    val title: String = ""
) : Parcelable
