/*
 * Describes one bookmark row for Room's bookmarks table, which can also be turned to and from JSON
 * with Gson and passed between Android components as a Parcelable. Room reads and writes the
 * columns through the mutable constructor properties, Gson uses the SerializedName keys, and the
 * Parcelize plugin generates the parcel code from the same constructor.
 */
package com.mivarex.browser.core.database.bean

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.time.Instant
import kotlinx.android.parcel.Parcelize

/**
 * The Gson keys repeat the property names, but several Room columns differ: for example, name is
 * stored in title and accountId in account_id. created and modified default to the epoch second at
 * construction, so they hold whole seconds, not milliseconds. A null id lets Room assign the key
 * on insert.
 */
@Parcelize
@Entity(tableName = "bookmarks")
class BookmarkBean(
        @SerializedName("id")
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "_id") var id: Long?,
        @SerializedName("name")
        @ColumnInfo(name = "title") var name: String? = "",
        @SerializedName("url")
        @ColumnInfo(name = "url") var url: String? = "",
        @SerializedName("folder")
        @ColumnInfo(name = "folder") var folder: Int? = 0,
        @SerializedName("parent")
        @ColumnInfo(name = "parent") var parent: Int? = 0,
        @SerializedName("created")
        @ColumnInfo(name = "created") var created: Long? = Instant.now().epochSecond,
        @SerializedName("modified")
        @ColumnInfo(name = "modified") var modified: Long? = Instant.now().epochSecond,
        @SerializedName("favicon")
        @ColumnInfo(name = "favicon") var favicon: ByteArray? = null,
        @SerializedName("position")
        @ColumnInfo(name = "position") var position: Int? = 0,
        @SerializedName("accountId")
        @ColumnInfo(name = "account_id") var accountId: String? = "",
        @SerializedName("accountType")
        @ColumnInfo(name = "account_type") var accountType: Int? = 0,
        @SerializedName("insertAfter")
        @ColumnInfo(name = "insert_after") var insertAfter: Int? = 0,
        @SerializedName("del")
        @ColumnInfo(name = "del") var del: Int? = 0,
        @SerializedName("sort")
        @ColumnInfo(name = "sort") var sort: Int? = 0,
        @SerializedName("addAfter")
        @ColumnInfo(name = "add_after") var addAfter: Int? = 0
) : Parcelable
