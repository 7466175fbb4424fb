/*
 * Describes one row of Room's history_notes table, also parcelable through the generated Parcelize
 * code.
 */
package com.mivarex.browser.core.database.bean

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import kotlinx.android.parcel.Parcelize

/**
 * The key is stored in a column named Id with a capital I. Room stores the Boolean bookmark flag
 * as an integer column. created and date both default to the current epoch second when the bean is
 * built.
 */
@Parcelize
@Entity(tableName = "history_notes")
class HistoryBean(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "Id")
    var id: Long?,
    @ColumnInfo(name = "title") var title: String? = "",
    @ColumnInfo(name = "url") var url: String? = "",
    @ColumnInfo(name = "bookmark") var bookmark: Boolean? = false,
    @ColumnInfo(name = "created") var created: Long? =  Instant.now().epochSecond,
    @ColumnInfo(name = "date") var date: Long? = Instant.now().epochSecond,
    @ColumnInfo(name = "favicon") var favicon: ByteArray? = null,
    @ColumnInfo(name = "folderId") var folderId: Long? = 0,
    @ColumnInfo(name = "position") var position: Int? = 0,
    @ColumnInfo(name = "type") var type: Int? = 0,
    @ColumnInfo(name = "visits") var visits: Int? = 0,
    @ColumnInfo(name = "article_json") var articleJson: String? = ""
) : Parcelable
