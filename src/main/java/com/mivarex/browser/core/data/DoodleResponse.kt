package com.mivarex.browser.core.data

import android.os.Parcelable
import b.h.c.a.c
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DoodleResponse(
        @c("Doodle")
        val doodle: DoodleResponseBean
) : Parcelable
