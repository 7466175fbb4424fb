/*
 * Wraps a single DoodleResponseBean under the JSON key Doodle, and Parcelize makes it Parcelable.
 */
package com.mivarex.browser.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DoodleResponse(
        @SerializedName("Doodle")
        val doodle: DoodleResponseBean
) : Parcelable
