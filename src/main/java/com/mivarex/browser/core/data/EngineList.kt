/*
 * Gson maps the JSON key EngineList to a list of Engine values, and the wrapper can travel as a
 * Parcelable.
 */
package com.mivarex.browser.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EngineList(@SerializedName("EngineList") val engineList: ArrayList<Engine>) : Parcelable
