/*
 * Gson fills the user from key User; Parcelize makes it parcelable.
 */
package com.mivarex.browser.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserData(@SerializedName("User") val user: SharkUserFile) : Parcelable
