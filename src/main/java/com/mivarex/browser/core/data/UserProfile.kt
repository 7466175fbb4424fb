/*
 * Describes one user profile, read by Gson from JSON keys such as UserID and AuthCode and stored
 * by Room in the browser_up table with uid as the primary key. Each property's JSON key and column
 * name differ, so renaming either annotation changes parsing or the stored schema.
 */
package com.mivarex.browser.core.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only authToken has no default, so every caller must pass it; userId defaults to 0 and authFrom
 * to 1.
 */
@Parcelize
@Entity(tableName = "browser_up", primaryKeys = ["uid"])
data class UserProfile(
    @SerializedName("UserID")
    @ColumnInfo(name = "uid") val userId: Long = 0,
    @SerializedName("AuthCode")
    @ColumnInfo(name = "auth_token") val authToken: String?,
    @SerializedName("BSID")
    @ColumnInfo(name = "bs_id") val bsId: String? = null,
    @SerializedName("HsOpenID")
    @ColumnInfo(name = "bs_open_id") val bsOpenId: String? = null,
    @SerializedName("RegID")
    @ColumnInfo(name = "reg_id") val regId: String? = null,
    @SerializedName("Token")
    @ColumnInfo(name = "access_token") val accessToken: String? = null,
    @SerializedName("NickName")
    @ColumnInfo(name = "nickname") val nickname: String? = null,
    @SerializedName("HeadImg")
    @ColumnInfo(name = "avatar_url") val avatarUrl: String? = null,
    @SerializedName("CountryCode")
    @ColumnInfo(name = "country_code") val countryCode: String? = null,
    @SerializedName("Phone")
    @ColumnInfo(name = "phone") val phone: String? = null,
    @SerializedName("ThirdParty")
    @ColumnInfo(name = "from") val authFrom: Int = 1
) : Parcelable
