package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
* 应用升级信息
* @property id ID 升级ID
* @property appStatus AppStatus 应用状态
* @property appType AppType 应用类型
* @property pkgName PkgName 包名
* @property appName AppName 应用名称
* @property appIcon AppIcon 应用图标URL
* @property downloadUrl DownloadURL 应用下载地址
* @property size Size 应用大小
* @property versionCode VersionCode 应用版本号
* @property versionName VersionName 应用版本名
* @property updateContent UpdateContent 升级内容
* @property forceUpdate Boolean? 是否强制升级
* */
@Parcelize
data class AppUpdateInfo(
    @SerializedName("ID")
    val id: Int? = null,

    @SerializedName("AppStatus")
    val appStatus: Int? = null,

    @SerializedName("AppType")
    val appType: Int? = null,

    @SerializedName("PkgName")
    val pkgName: String? = null,

    @SerializedName("AppName")
    val appName: String? = null,

    @SerializedName("AppIcon")
    val appIcon: String? = null,

    @SerializedName("DownloadURL")
    val downloadUrl: String? = null,

    @SerializedName("Size")
    val size: Long? = null,

    @SerializedName("VersionCode")
    val versionCode: Int? = null,

    @SerializedName("VersionName")
    val versionName: String? = null,

    @SerializedName("UpdateContent")
    val updateContent: String? = null,


    var forceUpdate:Boolean? = false,

    var isNeedUpdateHint:Boolean? = false,

) : Parcelable
