/*
 * Parcelable update response pairing a top-level force flag with nested app details.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson reads "Force" into this flag, not into AppUpdateInfo.forceUpdate.
 */
@Parcelize
data class AppUpdateResponse(@SerializedName("Force")
                              var forceUpdate:Boolean? = false,
                              @SerializedName("AppInfo")
                              val appUpdateInfo: AppUpdateInfo? = null): Parcelable
