package com.mivarex.browser.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
class AdSpace(
        @SerializedName("ID") val ID: Int,
        @SerializedName("Type") val Type: Int,
        @SerializedName("State") val State: Int,
        @SerializedName("CacheCount") val CacheCount: Int,
        @SerializedName("CacheExpire") var CacheExpire: Int,
        @SerializedName("Period") val Period: ArrayList<Int>,
        @SerializedName("Offset") val Offset: ArrayList<Int>,
        @SerializedName("Frequency") val Frequency: ArrayList<Int>,
        @SerializedName("AdUnit") val AdUnit: ArrayList<AdUnit>) : Parcelable
