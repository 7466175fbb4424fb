/*
 * Maps a black_list row holding a nullable path and an Int rule; with autoGenerate, inserting a
 * null id lets SQLite assign the next key, and the companion constants name the rule values 0 and
 * 1.
 */
package com.mivarex.browser.core.database.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

@Entity(tableName = "black_list")
@Parcelize
class BlackList(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long?,
    @ColumnInfo(name = "path")
    var path: String?,
    @ColumnInfo(name = "rule")
    var rule: Int
) : Parcelable {
    companion object {
        const val RULE_WHOLE = 0
        const val RULE_HOST = 1
    }
}
