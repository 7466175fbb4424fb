/*
 * Maps one ad space record from JSON onto a Parcelable object, reading the capitalized keys
 * through SerializedName, with its ad units nested inside.
 */
package com.mivarex.browser.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * cacheExpire is the only var, so it alone can be reassigned after parsing.
 */
@Parcelize
class AdSpace(
        @SerializedName("ID") val id: Int,
        @SerializedName("Type") val type: Int,
        @SerializedName("State") val state: Int,
        @SerializedName("CacheCount") val cacheCount: Int,
        @SerializedName("CacheExpire") var cacheExpire: Int,
        @SerializedName("Period") val period: ArrayList<Int>,
        @SerializedName("Offset") val offset: ArrayList<Int>,
        @SerializedName("Frequency") val frequency: ArrayList<Int>,
        @SerializedName("AdUnit") val adUnit: ArrayList<AdUnit>) : Parcelable
