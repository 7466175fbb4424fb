package com.mivarex.browser.core.database.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName as c

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

/**
 * tabId is the primary key, so there is one row per tab. Beans built with the default '' all share
 * one key.
 */
@Entity(tableName = "active_webviews")
@Parcelize
class ActiveWebViewBean(
    @c("tabId")
    @ColumnInfo(name = "tabId")
    @PrimaryKey
    var tabId: String = "",
    @c("title")
    @ColumnInfo(name = "title")
    var title: String = "",
    @c("url")
    @ColumnInfo(name = "url")
    var url: String = "",
    @c("updateTime")
    @ColumnInfo(name = "updateTime")
    var updateTime: Long = 0
) : Parcelable
