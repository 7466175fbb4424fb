/*
 * Carries one APK report: a package name, its version code and a URL, under capitalised JSON keys.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportApkBody(
   @SerializedName("PkgName")
   val pkgName:String,
   @SerializedName("VersionCode")
   val versionCode:Int,
   @SerializedName("Url")
   val url:String
): Parcelable
