/*
 * Describes one provider entry of an ad space, read from AdProvider, ProviderAdSpaceId and
 * Priority.
 */
package com.mivarex.browser.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * isAvailable has no JSON key and is a var, so it is changed after parsing.
 */
@Parcelize
class AdUnit(@SerializedName("AdProvider") val adProvider: Int, @SerializedName("ProviderAdSpaceId") val adProviderId: String,
             @SerializedName("Priority") val priority: Int, var isAvailable: Boolean = true): Parcelable
