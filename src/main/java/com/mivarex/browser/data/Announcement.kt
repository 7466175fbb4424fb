/*
 * Wraps the ScreenAd found under the JSON key announcement in a Parcelable.
 */
package com.mivarex.browser.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Announcement(@SerializedName("announcement") val announcement: ScreenAd) : Parcelable
