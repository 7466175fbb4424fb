/*
 * Parcelable wrapper for one nullable url read from key url.
 */
package com.mivarex.browser.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
class UrlList (
    @SerializedName("url") val url:String?
):Parcelable
