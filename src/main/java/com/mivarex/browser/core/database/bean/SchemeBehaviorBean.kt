/*
 * Maps a scheme string to a stored behavior code in Room's scheme_behavior table.
 */
package com.mivarex.browser.core.database.bean

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

@Entity(tableName = "scheme_behavior")
@Parcelize
class SchemeBehaviorBean(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Long?,
        @ColumnInfo(name = "scheme") var scheme: String = "",
        @ColumnInfo(name = "behavior") var behavior: Int
) : Parcelable {
    /**
     * These are the two behavior codes, 0 for ALLOW and 1 for NOT_ALLOW.
     */
    companion object {
        const val ALLOW = 0
        const val NOT_ALLOW = 1
    }

    /**
     * This is a plain class, not a data class, so this override is what lists the fields when the
     * bean is printed.
     */
    override fun toString(): String {
        return "SchemeBehaviorBean(id=$id, scheme='$scheme', behavior=$behavior)"
    }
}
