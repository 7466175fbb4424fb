/*
 * Wraps one URL, written by Gson under key "Url", and parcelable via Parcelize.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DownloadApkCheckBody(
    @SerializedName("Url")
    val url: String
) : Parcelable
