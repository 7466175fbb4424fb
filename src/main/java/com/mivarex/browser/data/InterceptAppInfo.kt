/*
 * App metadata read by Gson and parcelled as one JSON string: the Parceler writes the object with
 * Gson and rebuilds it with Gson, so parcel contents follow the serialized names.
 */
package com.mivarex.browser.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class InterceptAppInfo() : Parcelable {
    /**
     * Fields are vals with defaults; Gson fills them reflectively from JSON, overriding these
     * values.
     */
    @SerializedName("ID")
    val id: Int = 0

    @SerializedName("AppName")
    val appName: String? = null

    @SerializedName("AppIcon")
    val appIcon: String? = null

    @SerializedName("PkgName")
    val pkgName: String? = null

    @SerializedName("VersionCode")
    val versionCode: Int = 0

    @SerializedName("VersionName")
    val versionName: String? = null

    @SerializedName("UpdateContent")
    val updateContent: String? = null

    @SerializedName("AppType")
    val appType: Int = 0

    /**
     * Only downloadUrl and needReport can be changed after parsing.
     */
    @SerializedName("DownloadURL")
    var downloadUrl: String? = null

    @SerializedName("Size")
    val size: Long? = null

    @SerializedName("NeedReport")
    var needReport: Boolean = false

    /**
     * Each write and create builds a fresh Gson instance.
     */
    companion object : Parceler<InterceptAppInfo> {
        override fun InterceptAppInfo.write(parcel: Parcel, flags: Int) {
            parcel.writeString(Gson().toJson(this))
        }

        override fun create(parcel: Parcel): InterceptAppInfo =
            Gson().fromJson(parcel.readString(), InterceptAppInfo::class.java)
    }
}
