/*
 * Holds one doodle entry that Gson builds from server JSON using the @SerializedName keys, and is
 * Parcelable so it can be passed between Android components. getUrl chooses between the normal and
 * the large picture URL.
 */
package com.mivarex.browser.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Doodle 服务器返回的内容
 */
@Parcelize
data class DoodleResponseBean(
    @SerializedName("ID") var id: Int,
    @SerializedName("Name") var name: String,
    @SerializedName("PicType")  var picType: Int,
    @SerializedName("PicUrl") var picUrl: String,
    @SerializedName("PkgName") val pkgName: String,
    @SerializedName("JumpType") var jumpType: Int,
    @SerializedName("Link") var link: String,
    @SerializedName("BigPicUrl") var bigPicUrl: String? = null,
    @SerializedName("PicMeasure") var picMeasure: Int?  = 1,
    @SerializedName("downloadSuccess") var downloadSuccess: Boolean?  = false,
    var doodleType: String? = "preset"
): Parcelable {
    fun getUrl(): String? {
        // Only a picMeasure of exactly 2 selects bigPicUrl. Null, the default 1, or any other
        // value returns picUrl. With picMeasure 2 and no BigPicUrl in the JSON, the result is
        // null.
        if(picMeasure == null || picMeasure != 2) {
            return picUrl
        }
        return bigPicUrl
    }
}
