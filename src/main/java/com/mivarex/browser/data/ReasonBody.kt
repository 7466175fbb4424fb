/*
 * Parcelable body with a single string, which Gson reads and writes under the key Reason.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReasonBody(
    @SerializedName("Reason")
    val Reason: String
): Parcelable
