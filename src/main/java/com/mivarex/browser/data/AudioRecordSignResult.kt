/*
 * Parcelable Gson result exposing the "Sign" value returned for audio-record signing.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AudioRecordSignResult(
    @SerializedName("Sign")
    val sign: String = ""
) : Parcelable
