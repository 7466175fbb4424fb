package com.mivarex.browser.core.data

import android.os.Parcelable
import b.h.c.a.c
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CmsConfig(
        @c("UpdateInterval")
        val UpdateInterval: Long,
        @c("AnnTimeout")
        val AnnTimeout: Long
) : Parcelable
