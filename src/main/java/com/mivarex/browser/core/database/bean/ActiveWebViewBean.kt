/*
 * Describes one active_webviews row keyed by the text tabId; the SerializedName keys equal the
 * column names, so Gson JSON and the table share field names, and Parcelize lets instances travel
 * in a Bundle or Intent.
 */
package com.mivarex.browser.core.database.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

@Entity(tableName = "active_webviews")
@Parcelize
class ActiveWebViewBean(
    @SerializedName("tabId")
    @ColumnInfo(name = "tabId")
    @PrimaryKey
    var tabId: String = "",
    @SerializedName("title")
    @ColumnInfo(name = "title")
    var title: String = "",
    @SerializedName("url")
    @ColumnInfo(name = "url")
    var url: String = "",
    @SerializedName("updateTime")
    @ColumnInfo(name = "updateTime")
    var updateTime: Long = 0
) : Parcelable
