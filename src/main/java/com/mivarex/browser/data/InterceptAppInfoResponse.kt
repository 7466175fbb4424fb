/*
 * Gson response holding optional app info and a NeedReport flag distinct from the app's own.
 */
package com.mivarex.browser.data

import com.google.gson.annotations.SerializedName

data class InterceptAppInfoResponse (@SerializedName("AppInfo") val appInfo: InterceptAppInfo? = null,
                                     @SerializedName("NeedReport") val needReport: Boolean = false)
