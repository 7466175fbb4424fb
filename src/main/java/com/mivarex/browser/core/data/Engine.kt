/*
 * Describes one search engine configuration that is used in three ways: Gson reads it from JSON,
 * Room stores it as a row, and Parcelize lets it travel in a Bundle. The default values of -1 and
 * the empty string apply only to Kotlin constructor calls that leave those arguments out.
 */
package com.mivarex.browser.core.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Each Room column name matches its JSON key. engineId is the only primary key, so each row of
 * engine_config stands for exactly one EngineId.
 */
@Entity(tableName = "engine_config")
@Parcelize
data class Engine(
    @SerializedName("EngineBindId") @ColumnInfo(name = "EngineBindId") val engineBindId: Int = -1,
    @SerializedName("EngineGroupId") @ColumnInfo(name = "EngineGroupId") val engineGroupId: Int = -1,
    @SerializedName("EngineId") @ColumnInfo(name = "EngineId") @PrimaryKey val engineId: Int,
    @SerializedName("EngineName") @ColumnInfo(name = "EngineName") val engineName: String,
    @SerializedName("Identity") @ColumnInfo(name = "Identity") val identity: String = "",
    @SerializedName("Code") @ColumnInfo(name = "Code") val code: String,
    @SerializedName("Home") @ColumnInfo(name = "Home") val home: String = "",
    @SerializedName("SearchUrl") @ColumnInfo(name = "SearchUrl") val searchUrl: String,
    @SerializedName("SearchSugUrl") @ColumnInfo(name = "SearchSugUrl") val searchSugUrl: String = "",
    @SerializedName("Channel") @ColumnInfo(name = "Channel") val channel: String = ""

) : Parcelable
