package com.mivarex.browser.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CmsConfig(
        @c("UpdateInterval")
        val UpdateInterval: Long,
        @c("AnnTimeout")
        val AnnTimeout: Long
) : Parcelable
