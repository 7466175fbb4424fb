package com.mivarex.browser.data

import android.os.Parcelable
import b.h.c.a.c
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReasonBody(
    @c("Reason")
    val Reason: String
): Parcelable
