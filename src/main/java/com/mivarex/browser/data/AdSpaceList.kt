/*
 * Wraps the JSON AdSpaces array so the whole list passes as one Parcelable.
 */
package com.mivarex.browser.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
class AdSpaceList(@SerializedName("AdSpaces") val adSpace: ArrayList<AdSpace>): Parcelable
