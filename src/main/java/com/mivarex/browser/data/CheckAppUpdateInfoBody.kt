package com.mivarex.browser.data

import com.google.gson.annotations.SerializedName

/**
 * @Description: 升级相关的 CheckAppUpdateInfoBody
 */
data class CheckAppUpdateInfoBody(
    @SerializedName("VersionCode")
    val versionCode: Int
)
