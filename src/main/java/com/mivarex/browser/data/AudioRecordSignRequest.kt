/*
 * Parcelable, Gson-serialized request body sending the "Source" field for audio-record signing.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AudioRecordSignRequest(
    @SerializedName("Source")
    val Source: String = ""
): Parcelable
