package com.mivarex.browser.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DoodleResponse(
        @c("Doodle")
        val doodle: DoodleResponseBean
) : Parcelable
