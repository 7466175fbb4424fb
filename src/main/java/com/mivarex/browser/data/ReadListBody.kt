/*
 * Parcelable holder for one string list, carried under the ReadList property.
 */
package com.mivarex.browser.data

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class ReadListBody(
    val ReadList: ArrayList<String>
): Parcelable
