package com.mivarex.browser.data

import android.os.Parcelable

import b.h.c.a.c

import kotlinx.android.parcel.Parcelize

/**
 * url is nullable, so readers must handle a null value.
 */
@Parcelize
class UrlList (
    @c("url") val url:String?
):Parcelable
