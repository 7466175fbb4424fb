package com.mivarex.browser.core.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Rows are keyed by EngineId alone, so two engines with the same EngineId take one row. Each
 * field's JSON key equals its column name, so renaming one without the other splits the two
 * mappings.
 */
@Entity(tableName = "engine_config")
@Parcelize
data class Engine(
    @SerializedName("EngineBindId") @ColumnInfo(name = "EngineBindId") val EngineBindId: Int = -1,
    @SerializedName("EngineGroupId") @ColumnInfo(name = "EngineGroupId") val EngineGroupId: Int = -1,
    @SerializedName("EngineId") @ColumnInfo(name = "EngineId") @PrimaryKey val EngineId: Int,
    @SerializedName("EngineName") @ColumnInfo(name = "EngineName") val EngineName: String,
    @SerializedName("Identity") @ColumnInfo(name = "Identity") val Identity: String = "",
    @SerializedName("Code") @ColumnInfo(name = "Code") val Code: String,
    @SerializedName("Home") @ColumnInfo(name = "Home") val Home: String = "",
    @SerializedName("SearchUrl") @ColumnInfo(name = "SearchUrl") val SearchUrl: String,
    @SerializedName("SearchSugUrl") @ColumnInfo(name = "SearchSugUrl") val SearchSugUrl: String = "",
    @SerializedName("Channel") @ColumnInfo(name = "Channel") val Channel: String = ""

) : Parcelable
