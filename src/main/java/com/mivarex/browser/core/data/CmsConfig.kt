/*
 * Carries two Long settings that Gson reads from UpdateInterval and AnnTimeout, and Parcelize lets
 * it pass between Android components.
 */
package com.mivarex.browser.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CmsConfig(
        @SerializedName("UpdateInterval")
        val UpdateInterval: Long,
        @SerializedName("AnnTimeout")
        val AnnTimeout: Long
) : Parcelable
